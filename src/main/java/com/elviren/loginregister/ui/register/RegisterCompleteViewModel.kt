/*
 * Drives the registration-complete screen through two LiveData streams of Resource values: one
 * holds the email still awaiting verification, the other holds the result of resending the
 * verification mail. Each public method passes BaseViewModel.executeUseCase three things: a target
 * MutableLiveData, a mapper from the domain result to the UI value, and a lambda that calls the
 * use case with BaseUseCase.None() as its parameter. The two methods share no state and can be
 * called in any order.
 */
package com.elviren.loginregister.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.usecase.loginregister.GetEmailPendingVerification
import com.elviren.basedomain.usecase.loginregister.SendVerificationMail
import com.elviren.baseui.base.BaseViewModel
import com.elviren.loginregister.ui.model.RegistrationUiModel
import com.elviren.loginregister.ui.model.toUiModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class RegisterCompleteViewModel(
        private val sendVerificationMail: SendVerificationMail,
        private val getEmailPendingVerification: GetEmailPendingVerification,
        coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {
    private val _resendVerificationMail = MutableLiveData<Resource<RegistrationUiModel>>()
    val resendVerificationMail: LiveData<Resource<RegistrationUiModel>> = _resendVerificationMail.asLiveData()

    private val _pendingEmailTrigger = MutableLiveData<Resource<String>>()
    val emailPendingActivation: LiveData<Resource<String>> = _pendingEmailTrigger.asLiveData()

    fun getEmailPendingVerification() {
        executeUseCase(
                _pendingEmailTrigger,
                { it?.email.orEmpty() },
                {
                    getEmailPendingVerification.execute(
                            BaseUseCase.None()
                    )
                }
        )
    }

    /**
     * Its mapper turns the returned Registration into a RegistrationUiModel before it reaches the
     * resendVerificationMail stream.
     */
    fun resendVerificationMail() {
        executeUseCase(
                _resendVerificationMail,
                Registration::toUiModel,
                { sendVerificationMail.execute(BaseUseCase.None()) }
        )
    }
}
