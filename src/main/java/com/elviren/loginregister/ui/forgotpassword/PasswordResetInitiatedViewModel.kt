/*
 * Backs a screen shown after a password reset has started. It exposes two LiveData streams of
 * Resource: the email address awaiting the reset, and the result of resending the reset email.
 * Each public method passes the base class's executeUseCase three things: a private
 * MutableLiveData to fill, a mapper for the use case result, and the use case call, which takes no
 * input.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.loginregister.GetEmailForInitiatedPasswordReset
import com.elviren.basedomain.usecase.loginregister.ResendPasswordResetEmail
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class PasswordResetInitiatedViewModel(
    private val resendPasswordResetEmail: ResendPasswordResetEmail,
    private val getEmailPendingPasswordReset: GetEmailForInitiatedPasswordReset,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Observers get read-only views, so only this view model writes to these holders.
     */
    private val _resentPasswordResetEmail = MutableLiveData<Resource<Unit>>()
    val resentPasswordResetEmail: LiveData<Resource<Unit>> = _resentPasswordResetEmail.asLiveData()

    private val _pendingEmailTrigger = MutableLiveData<Resource<String>>()
    val emailPendingPasswortReset: LiveData<Resource<String>> = _pendingEmailTrigger.asLiveData()
    /**
     * A null email from the use case is mapped to an empty string, so observers never receive a
     * null address.
     */
    fun getEmailPendingReset() {
        executeUseCase(
            _pendingEmailTrigger,
            mapper = { it.orEmpty() },
            useCase = { getEmailPendingPasswordReset.execute(BaseUseCase.None()) })
    }

    /**
     * The resend result carries no data; the mapper replaces it with Unit, so observers learn only
     * the Resource state.
     */
    fun resendVerificationMail() {
        executeUseCase(
            _resentPasswordResetEmail,
            mapper = { Unit },
            useCase = { resendPasswordResetEmail.execute(BaseUseCase.None()) }
        )
    }
}
