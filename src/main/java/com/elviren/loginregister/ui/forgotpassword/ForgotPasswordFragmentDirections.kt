/*
 * Returns the action from the forgot-password screen to the reset-initiated screen as a
 * NavDirections value that carries no arguments.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    fun actionForgotPasswordFragmentToPasswordResetInitiatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_forgotPasswordFragment_to_passwordResetInitiatedFragment)
  }
}
