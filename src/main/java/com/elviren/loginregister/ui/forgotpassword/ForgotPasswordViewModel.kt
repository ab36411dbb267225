/*
 * Holds the email most recently passed in by the fragment and, when resetPassword is called, runs
 * the InitiatePasswordReset use case with it. The result LiveData is given to executeUseCase and
 * exposed to the fragment as an event stream.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.usecase.loginregister.InitiatePasswordReset
import com.elviren.baseui.base.BaseViewModel
import com.elviren.loginregister.ui.login.LoginViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData

class ForgotPasswordViewModel (
  coroutineContextProvider: CoroutineContextProvider,
  private val initiatePasswordReset: InitiatePasswordReset,
) : BaseViewModel(coroutineContextProvider) {
  private val _emailValidationTrigger = MutableLiveData<Either<LoginViewModel.ValidationUI, Unit>>()
  val emailValidation = _emailValidationTrigger.asLiveData()

  private val _passwordResetResult = MutableLiveData<Resource<Unit>>()
  /**
   * The fragment reads this with observeEventResource, so it handles each result as a one-time
   * event.
   */
  val passwordResetResult = _passwordResetResult.asEventLiveData()

  /**
   * This value is replaced on every setEmail call and read when resetPassword runs, not when the
   * button was set up.
   */
  private var email = ""

  fun setEmail(email: String) {
    this.email = email
  }

  fun resetPassword() {
    executeUseCase(_passwordResetResult, {}) {
      initiatePasswordReset.execute(InitiatePasswordReset.InitiatePasswordResetParams(email))
    }
  }
}
