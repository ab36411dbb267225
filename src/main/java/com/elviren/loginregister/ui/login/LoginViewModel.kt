/*
 * Drives a login screen by holding the typed email and password, validating the password, and
 * running login only after a server health check. login publishes the check's progress to
 * healthCheck, and only an OK result switches to the main context to call loginInner, which
 * validates and then runs the login use case into loginResponse. onUnverifiedEmail reuses the
 * stored email to resend a verification mail into reactiveUser. Both use cases read the email and
 * password fields, so setEmail and setPassword must be called before they run.
 */
package com.elviren.loginregister.ui.login

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.HealthCheckRepository
import com.elviren.basedomain.repository.HealthCheckState
import com.elviren.basedomain.repository.onOK
import com.elviren.basedomain.usecase.loginregister.LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment
import com.elviren.basedomain.usecase.loginregister.SetLastRegistrationAndSendVerificationMail
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class LoginViewModel(
    private val login: LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment,
    private val setLastRegistrationAndSendVerificationMail: SetLastRegistrationAndSendVerificationMail,
    private val healthCheckRepository: HealthCheckRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    private val _passwordValidation = MutableLiveData<Either<ValidationUI, Unit>>()
    val passwordValidation: LiveData<Either<ValidationUI, Unit>> = _passwordValidation.asLiveData()

    private val _loginResponse = MutableLiveData<Resource<RedirectTo>>()
    val loginResponse: LiveData<Event<Resource<RedirectTo>>> = _loginResponse.asEventLiveData()

    private val _reactivateUser = MutableLiveData<Resource<Unit>>()
    val reactiveUser: LiveData<Resource<Unit>> = _reactivateUser.asLiveData()

    private val _healthCheck = MutableLiveData<Resource<Unit>>()
    val healthCheck: LiveData<Resource<Unit>> = _healthCheck.asLiveData()

    //initial value shows no errors in login ui.
    private var email = ""
    private var password = ""

    /**
     * Returns whether the password is non-empty and publishes the same result: Right(Unit) when
     * valid, or Left with the empty-password string resource otherwise. For example, an empty
     * password returns false and posts the error.
     */
    private fun validatePassword(): Boolean {
        (password.isNotEmpty()).let { isValid ->
            if (isValid)
                _passwordValidation.value = right(Unit)
            else
                _passwordValidation.value =
                    left(ValidationUI(com.elviren.base_ui.R.string.password_should_not_be_empty))

            return isValid
        }
    }

    fun login() {
        _healthCheck.value = Resource.Loading()

        viewModelScope.launch(ioContext) {
            val healthCheckState = healthCheckRepository.healthCheck().onOK {
                // loginInner runs on mainContext because validatePassword sets LiveData values
                // directly rather than posting them.
                launch(mainContext) {
                    loginInner()
                }
            }

            // This still runs on the IO context, so postValue is needed instead of setting value.
            // Success is published only for OK; a failed check is published as an Error.
            _healthCheck.postValue(
                if (healthCheckState is HealthCheckState.OK) Resource.Success(Unit) else Resource.Error()
            )
        }
    }

    @VisibleForTesting
    internal fun loginInner() {
        // An empty password stops here, so only the validation error is published and the use case
        // is never called.
        if (validatePassword()) {
            executeUseCase(
                liveData = _loginResponse,
                mapper = { it },
                useCase = {
                    login.execute(
                        params = LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment.LoginParams(
                            email = email, password = password
                        )
                    )
                }
            )
        }
    }

    fun onUnverifiedEmail() {
        // Resends verification for the currently stored email. The mapper discards the result, so
        // reactiveUser carries only the request's state.
        executeUseCase(
            liveData = _reactivateUser,
            mapper = {},
            useCase = {
                setLastRegistrationAndSendVerificationMail.execute(
                    params = SetLastRegistrationAndSendVerificationMail.Params(
                        email
                    )
                )
            }
        )
    }

    fun cancelLogin() {
        // Cancels every child job of viewModelScope, including a pending health check and the
        // loginInner launch it would start.
        viewModelScope.coroutineContext.cancelChildren()
    }

    fun setPassword(password: String) {
        this.password = password
        // Validating on each change shows or clears the error as the user types.
        validatePassword()
    }

    fun setEmail(email: String) {
        this.email = email
    }

    /**
     * errorText holds a string resource id.
     */
    data class ValidationUI(val errorText: Int)
}
