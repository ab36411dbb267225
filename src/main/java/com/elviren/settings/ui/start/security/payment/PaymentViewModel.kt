/*
 * Backs a screen where the user enters, validates, saves or deletes a payment username. Text
 * reaches onTextChanged, which copies it to the displayed field and to a state flow. A debounced
 * collector started in init validates the latest flow value and sets the field state and whether
 * submit is enabled. Init also loads any stored username and routes it through onTextChanged, so a
 * loaded value is validated like typed text. Submit persists the last text in the flow, delete
 * clears all input state, and the info action publishes a link as an event.
 */
package com.elviren.settings.ui.start.security.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onRight
import com.elviren.basedomain.usecase.settings.DeleteUserPaymentEmail
import com.elviren.basedomain.usecase.settings.GetPayPalMeInfoLink
import com.elviren.basedomain.usecase.settings.GetUserPaymentUsername
import com.elviren.basedomain.usecase.settings.PersistUserPaymentEmail
import com.elviren.basedomain.usecase.settings.ValidatePayment
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.InputState
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PaymentViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getUserPaymentEmail: GetUserPaymentUsername,
    private val validatePaymentEmail: ValidatePayment,
    private val persistUserPaymentEmail: PersistUserPaymentEmail,
    private val deleteUserPaymentEmail: DeleteUserPaymentEmail,
    private val getPayPalMeInfoLink: GetPayPalMeInfoLink

) : BaseViewModel(coroutineContextProvider) {

    /**
     * True while a stored username exists: it is set after a non-empty username loads or a persist
     * succeeds, and cleared after a successful delete.
     */
    private val _deleteEmailBtn: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val deleteEmailBtn: LiveData<Boolean> = _deleteEmailBtn.asLiveData()

    private val _deleteEmail: MutableLiveData<Resource<Success>> =
        MutableLiveData()
    val deleteEmail: LiveData<Event<Resource<Success>>> =
        _deleteEmail.asEventLiveData()

    private val _inputFieldState: MutableLiveData<InputState> =
        MutableLiveData(InputState.None)
    val inputFieldState: LiveData<InputState> = _inputFieldState.asLiveData()

    private val _inputFieldTextState: MutableLiveData<String> =
        MutableLiveData("")

    val inputFieldTextState: LiveData<String> = _inputFieldTextState.asLiveData()


    private val _persistResult: MutableLiveData<Resource<Unit>> =
        MutableLiveData()
    val persistResult: LiveData<Resource<Unit>> = _persistResult.asLiveData()

    private val _infoLinkData: MutableLiveData<String> = MutableLiveData()
    val infoLinkData: LiveData<Event<String>> = _infoLinkData.asEventLiveData()

    /**
     * Whether submit is enabled: every text change clears it, and only a successful validation of
     * the debounced text sets it again.
     */
    private val _btnState: MutableLiveData<Boolean> =
        MutableLiveData(false)
    val btnState: LiveData<Boolean> = _btnState.asLiveData()

    /**
     * Starts null so that filterNotNull stops validation from running before any text arrives; it
     * also supplies the value sent on submit.
     */
    private val _text: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        getUserPaymentEmail.invoke(BaseUseCase.None()) { result ->
            result.onRight {
                // An empty stored username resets the field directly instead of going through
                // onTextChanged, so no validation is started for it.
                if (it.username.isEmpty()) {
                    _inputFieldState.value = InputState.None
                    _inputFieldTextState.value = ""
                    _deleteEmailBtn.value = false
                } else {
                    _deleteEmailBtn.value = true
                    _inputFieldState.value = InputState.None
                    onTextChanged(it.username)
                }
            }
        }

        // Validate the entered username once typing has paused
        _text.debounce(500)
            .filterNotNull()
            .onEach {
                // Only the last value after 500 ms without a newer one is validated: typing "ab"
                // and then "abc" within that window validates just "abc". A StateFlow drops a
                // value equal to its current one, so entering the same text again starts no new
                // check.
                validatePaymentEmail(ValidatePayment.GetUserPaymentUsernameParams(it)) {

                    it.onRight {
                        _inputFieldState.value = InputState.Valid
                        _btnState.value = true
                    }
                    it.onFailure {
                        val error = when (it) {
                            // A blank input shows no error message, only the neutral field state.
                            Failure.PaymentFailure.EmptyUsername -> InputState.None
                            Failure.PaymentFailure.TooLong -> InputState.Error(R.string.paypal_me_too_long)
                            Failure.PaymentFailure.MissingMandatoryLetter -> InputState.Error(R.string.paypal_me_missing_letter)
                            Failure.PaymentFailure.ContainsSpecialCharacters -> InputState.Error(R.string.paypal_me_special_characters)
                            else -> InputState.Error(R.string.something_went_wrong)
                        }
                        _inputFieldState.value = error
                        if (error is InputState.Valid) {
                            _btnState.value = true
                        } else {
                            _btnState.value = false
                        }

                    }


                }
            }
            .launchIn(viewModelScope)
    }

    fun onDeleteEmailClicked() {
        _deleteEmail.value = Resource.Loading()
        deleteUserPaymentEmail(BaseUseCase.None()) {
            it.onRight {
                // Clears the displayed text, the text sent for validation and the field state,
                // and disables submit.
                _inputFieldState.value = InputState.None
                _inputFieldTextState.value = ""
                // Emptying the flow as well means the debounced collector receives the empty value
                // and validates it after 500 ms.
                _text.value = ""
                _btnState.value = false
                _deleteEmailBtn.value = false
                _deleteEmail.value = Resource.Success(Success)
            }
            it.onFailure {
                _deleteEmail.value = Resource.Error(failure = it)
            }
        }

    }


    fun onTextChanged(text: String) {
        // Submit stays disabled until the debounced validation of this text succeeds.
        _btnState.value = false
        _text.value = text
        _inputFieldTextState.value = text

    }

    fun onSubmitClicked() {

        _persistResult.value = Resource.Loading()
        // Sends the last text in the flow, or an empty string if none was ever entered; on success
        // the delete action becomes available.
        persistUserPaymentEmail(
            PersistUserPaymentEmail.PersistUserPaymentEmailParams(
                _text.value ?: ""
            )
        ) {
            it.onRight {
                _deleteEmailBtn.value = true
                _persistResult.value = Resource.Success(Unit)
            }
            it.onFailure {
                _persistResult.value = Resource.Error(failure = it)
            }
        }

    }

    fun onWhatIsClicked() {
        // Only a success publishes the link; a failure leaves infoLinkData unchanged.
        getPayPalMeInfoLink(BaseUseCase.None()) {
            it.onRight {
                _infoLinkData.value = it.link
            }
        }

    }
}
