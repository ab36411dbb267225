/*
 * Drives a password change form. Typed text goes into three state flows, which are combined with
 * the latest request result into one derived screen state, exposed as LiveData. Submitting sends
 * the new and current passwords to the change use case and records which current password was
 * tried. The result then goes back into the combined flow, so the current-password field can show
 * an error. One-off outcomes go out through a separate LiveData, and a success that redirects to
 * login/register navigates to that flow.
 */
package com.elviren.settings.ui.start.security.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.elviren.base_ui.R
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.ChangeUserPassword
import com.elviren.basedomain.util.isValidPassword
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.plus

class ChangePasswordViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val changePassword: ChangeUserPassword,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Each submit posts Loading first, then Success or Error from the result callback.
     */
    private val _sideEffects = MutableLiveData<ChangePasswordSideEffectState>()
    val sideEffects: LiveData<ChangePasswordSideEffectState> = _sideEffects.asLiveData()

    /**
     * These are null until the user first types, and the combine treats null the same as empty
     * text.
     */
    private val _currentPassword: MutableStateFlow<String?> = MutableStateFlow(null)
    private val _newPassword: MutableStateFlow<String?> = MutableStateFlow(null)
    private val _repeatNewPassword: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Replay of one with DROP_OLDEST keeps only the latest result. Seeding null lets combine emit
     * before any submit, because combine waits until every source has produced a value.
     */
    private val _changePasswordResultInner = MutableSharedFlow<Either<Failure, RedirectTo>?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).apply { tryEmit(null) }

    /**
     * Holds the current-password text of the last submit, so the wrong-old-password error shows
     * only while the field still holds that text.
     */
    private var passwordAttemptString: String = ""

    val screenState: LiveData<ChangePasswordScreenState> = combine(
        _currentPassword,
        _newPassword,
        _repeatNewPassword,
        _changePasswordResultInner
    )
    { currentPassword, newPassword, repeatNewPassword, changePasswordResult ->
        val newPasswordState: InputState = when (newPassword) {
            // A null or empty new password gets no state, which keeps the repeat field and the
            // button from becoming valid.
            null, "" -> InputState.None
            else -> if (newPassword.isValidPassword()) InputState.Valid
            else InputState.Error(R.string.password_wrong)
        }

        // The repeat field is judged only once the new password itself is valid; otherwise it
        // shows nothing.
        val repeatPasswordState: InputState = when (newPasswordState) {
            is InputState.Error -> InputState.None
            InputState.None -> InputState.None
            InputState.Valid -> {
                when (newPassword) {
                    null, "" -> InputState.None
                    // The repeat field is valid only if it equals the new password exactly; any
                    // difference, even one extra character, gives the mismatch error.
                    repeatNewPassword -> InputState.Valid
                    else -> InputState.Error(R.string.password_doesnt_match_with_new_password)
                }
            }
        }

        val currentPasswordState: InputState = when (changePasswordResult) {
            is Either.Left -> {
                // After a failed submit, editing the current password clears the error, and typing
                // the attempted text back brings the error back.
                if (currentPassword == passwordAttemptString) {
                    InputState.Error(R.string.old_password_is_wrong)
                } else {
                    InputState.None
                }
            }
            is Either.Right -> InputState.Valid
            // Null is the seeded value, seen before any submit.
            null -> InputState.None
        }
        // The button needs valid new and repeat fields, a non-empty current password and no
        // current-password error.
        ChangePasswordScreenState(
            currentPassword = currentPassword ?: "",
            currentPasswordState = currentPasswordState,
            newPassword = newPassword ?: "",
            newPasswordState = newPasswordState,
            repeatNewPassword = repeatNewPassword ?: "",
            repeatNewPasswordState = repeatPasswordState,
            buttonState = newPasswordState is InputState.Valid
                    && repeatPasswordState is InputState.Valid
                    && currentPasswordState !is InputState.Error
                    && !currentPassword.isNullOrEmpty(),
        )
    }.asLiveData(viewModelScope.coroutineContext)

    fun onResetPassword() = navigator.deepLinkNavigate(DeepLinkDestination.ForgotPassword)

    fun onCurrentPasswordChanged(text: String) {
        _currentPassword.value = text
    }

    fun onNewPasswordChanged(text: String) {
        _newPassword.value = text
    }

    fun onRepeatNewPasswordChanged(text: String) {
        _repeatNewPassword.value = text
    }

    fun onChangePassword() {
        _sideEffects.value = ChangePasswordSideEffectState.Loading
        // Captured before the call so the recorded attempt matches what was sent, even if the user
        // keeps typing meanwhile.
        val attemptedPassword = _currentPassword.value ?: ""
        changePassword(
            ChangeUserPassword.ChangePasswordParams(_newPassword.value ?: "", attemptedPassword),
            viewModelScope + ioContext
        ) { result ->
            passwordAttemptString = attemptedPassword
            // Emitting after recording the attempt makes the combine compare the field against
            // this submit's text.
            _changePasswordResultInner.tryEmit(result)
            if (result is Either.Right) {
                val redirectTo = result.b
                _sideEffects.value = ChangePasswordSideEffectState.Success
                // Only a ToLoginRegister redirect navigates; any other successful result just
                // posts Success.
                if (redirectTo is RedirectTo.ToLoginRegister) {
                    navigator.navigateToFlow(NavigationFlow.LoginReigsterFlow)
                }
            }
            // A failure posts Error here, while the combined state separately marks the
            // current-password field.
            result.onFailure {
                _sideEffects.value = ChangePasswordSideEffectState.Error
            }
        }
    }
}
