/*
 * Checks a new password and, if it passes, submits it with the exchange id and rprq through the
 * ResetPasswordForUser use case. The password is cached by onPasswordValidaitonRequested, so a
 * later submit checks and sends that last value. Validation verdicts and reset progress go out
 * through two read-only LiveData streams.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.loginregister.ResetPasswordForUser
import com.elviren.basedomain.util.isValidPassword
import com.elviren.baseui.base.BaseViewModel
import com.elviren.loginregister.ui.login.LoginViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class NewPasswordViewModel(coroutineContextProvider: CoroutineContextProvider, private val resetPasswordForUser: ResetPasswordForUser) :
    BaseViewModel(coroutineContextProvider) {

    private val _passwordValidation = MutableLiveData<Either<LoginViewModel.ValidationUI, Unit>>()
    val passwordValidation: LiveData<Either<LoginViewModel.ValidationUI, Unit>> = _passwordValidation.asLiveData()

    private val _passwordResetResult = MutableLiveData<Resource<Unit>>()
    val passwordResetResult: LiveData<Resource<Unit>> = _passwordResetResult.asLiveData()

    /**
     * Holds the empty string until the first validation request, so a submit before any typing
     * checks an empty password.
     */
    private var password = ""

    fun onPasswordValidaitonRequested(password: String) {
        this.password = password
        validatePassword()
    }

    fun submitNewPassword(exchangeId: String, rprq: String) {
        // With an invalid password, submitting only publishes the validation error and the use
        // case never runs.
        if (validatePassword()) {
            executeUseCase(_passwordResetResult, {}) {
                resetPasswordForUser.execute(ResetPasswordForUser.ResetPasswordParams(password, exchangeId, rprq))
            }
        }
    }

    /**
     * Publishes either right(Unit) or a left carrying the password_wrong message on each call. It
     * returns the same verdict so that submitNewPassword can gate on it.
     */
    private fun validatePassword(): Boolean {
        val passwordIsValid = password.isValidPassword()
        if (passwordIsValid) {
            _passwordValidation.value = right(Unit)
        } else {
            _passwordValidation.value = left(LoginViewModel.ValidationUI(R.string.password_wrong))
        }
        return passwordIsValid
    }
}
