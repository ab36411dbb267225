/*
 * Backs the registration screen, keeping the form values in private fields that the setters update
 * and re-validate, with each result published to its own LiveData. On creation it loads the
 * terms-of-use and privacy values into tosPrivacy. registerUser re-checks names and password and,
 * only if all pass, runs the registration use case in viewModelScope, posting Loading and then
 * Success or Error to registration. The email flag is never computed locally: it follows the
 * outcome of the last registration attempt. The remaining methods drive the already-registered
 * dialog and navigation to the login or forgot-password screens.
 */
package com.elviren.loginregister.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.left
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.loginregister.GetFormattedTouAndPrivacyUrl
import com.elviren.basedomain.usecase.loginregister.RegisterUserAndSendVerificationMail
import com.elviren.basedomain.util.isValidName
import com.elviren.basedomain.util.isValidPassword
import com.elviren.baseui.base.BaseViewModel
import com.elviren.loginregister.ui.login.LoginViewModel
import com.elviren.loginregister.ui.model.RegistrationUiModel
import com.elviren.loginregister.ui.model.TouPrivacyUI
import com.elviren.loginregister.ui.model.toUiModel
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class RegisterViewModel(
    private val registerUserAndSendVerificationMail: RegisterUserAndSendVerificationMail,
    coroutineContextProvider: CoroutineContextProvider,
    private val getFormattedTouAndPrivacyUrl: GetFormattedTouAndPrivacyUrl,
    private val navigator: Navigator
) :
    BaseViewModel(coroutineContextProvider) {

    private val _firstNameValidation: MutableLiveData<Boolean> = MutableLiveData()
    val firstNameValidation: LiveData<Boolean> = _firstNameValidation.asLiveData()

    private val _lastNameValidation: MutableLiveData<Boolean> = MutableLiveData()
    val lastNameValidation: LiveData<Boolean> = _lastNameValidation.asLiveData()

    /**
     * Set true after a successful registration and false after any failed one; setEmail puts it
     * back to true once the user edits the address.
     */
    internal val _emailValidation: MutableLiveData<Boolean> = MutableLiveData()
    val emailValidation: LiveData<Event<Boolean>> = _emailValidation.asEventLiveData()

    private val _passwordValidation: MutableLiveData<Either<LoginViewModel.ValidationUI, Unit>> = MutableLiveData()
    val passwordValidation: LiveData<Either<LoginViewModel.ValidationUI, Unit>> = _passwordValidation.asLiveData()

    private val _tosPrivacy: MutableLiveData<Resource<TouPrivacyUI>> = MutableLiveData()
    val tosPrivacy: LiveData<Resource<TouPrivacyUI>> = _tosPrivacy.asLiveData()

    private val _userRegisteredDialog: MutableLiveData<Boolean> = MutableLiveData()
    val userRegisteredDialog: LiveData<Boolean> = _userRegisteredDialog.asLiveData()

    /**
     * Blank until the matching setter runs, so a registerUser call before any input validates
     * empty strings.
     */
    private var firstName = ""
    private var lastName = ""
    private var password = ""
    private var email = ""
    private var referral = ""

    internal val _registration: MutableLiveData<Resource<RegistrationUiModel>> = MutableLiveData()
    val registration: LiveData<Event<Resource<RegistrationUiModel>>> = _registration.asEventLiveData()

    init {
        // Maps the use case result into a TouPrivacyUI that pairs the text resource with the tou
        // and privacy values, published through _tosPrivacy.
        executeUseCase(_tosPrivacy, {
            TouPrivacyUI(
                R.string.tou_and_privacy_text,
                it.tou,
                it.privacy
            )
        }) {
            getFormattedTouAndPrivacyUrl.execute(BaseUseCase.None())
        }
    }

    fun setUserReferral(referral: String) {
        this.referral = referral
    }

    fun registerUser() {
        // All three validators run before the check so every field's error state is published, not
        // only the first one that fails.
        val firstNameValidation = validateFirstName()
        val lastNameValidation = validateLastName()
        val passwordValidation = validatePassword()
        if (firstNameValidation and lastNameValidation and passwordValidation) {
            // Loading is posted before the use case starts. The email is sent as entered, since
            // nothing here checks it.
            _registration.value = Resource.Loading()
            registerUserAndSendVerificationMail(
                RegisterUserAndSendVerificationMail.RegisterParams(
                    email,
                    password,
                    firstName,
                    lastName,
                    referral
                ),
                viewModelScope
            ) {
                // A Right result carries the registered user, mapped to the UI model; the email
                // flag goes true.
                if (it is Either.Right) {
                    _registration.value = Resource.Success(it.b.toUiModel())
                    _emailValidation.value = true
                }
                // A Left result becomes an Error holding the failure, whatever its kind, and marks
                // the email as rejected.
                it.onFailure { failure ->
                    _registration.value = Resource.Error(failure = failure)
                    _emailValidation.value = false
                }
            }
        }
    }

    private fun validateFirstName(): Boolean {
        return firstName.isValidName().also { _firstNameValidation.value = it }
    }

    private fun validateLastName(): Boolean {
        return lastName.isValidName().also { _lastNameValidation.value = it }
    }

    private fun validatePassword(): Boolean {
        // A failed check wraps the password_wrong string resource in a Left so the view can show
        // it; a pass posts Right(Unit).
        return password.isValidPassword().also {
            if (it) {
                _passwordValidation.value = right(Unit)
            } else {
                _passwordValidation.value = left(LoginViewModel.ValidationUI(R.string.password_wrong))
            }
        }
    }

    fun setFirstName(firstName: String) {
        this.firstName = firstName
        validateFirstName()
    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
        validateLastName()
    }

    fun setEmail(email: String) {
        // Only a false flag, left by a failed registration, is reset. Example: after a failure,
        // typing a new address flips it to true and hides the error; a null or true flag is left
        // unchanged.
        val emailExists = _emailValidation.value == false
        if (emailExists) {
            _emailValidation.value = true
        }
        this.email = email
    }

    fun setPassword(password: String) {
        this.password = password
        // Validating on every change keeps the password error in step with the typed value.
        validatePassword()
    }

    fun onUserAlreadyExistsDismissed() {
        _userRegisteredDialog.value = false
    }

    fun onUserAlreadyExists() {
        _userRegisteredDialog.value = true
    }

    fun onNavigateToLogin() {
        // The dialog flag is cleared before navigating so it does not show again when this screen
        // comes back.
        _userRegisteredDialog.value = false
        navigator.navigateToDirection(RegisterFragmentDirections.actionRegisterFragmentToLoginFragment())
    }

    fun onResetPassword() {
        _userRegisteredDialog.value = false
        navigator.navigateToDirection(RegisterFragmentDirections.actionRegisterFragmentToForgotPasswordFragment())
    }
}
