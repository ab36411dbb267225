/*
 * Builds argument-free NavDirections for the two actions that leave the login screen, each
 * wrapping one navigation action id. The private constructor leaves the companion functions as the
 * only entry points.
 */
package com.elviren.loginregister.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class LoginFragmentDirections private constructor() {
  companion object {
    public fun actionLoginFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)

    public fun actionLoginFragmentToRegistrationCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_registrationCompleteFragment)
  }
}
