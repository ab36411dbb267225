/*
 * Navigation directions from the completion screen; its single action leads to the login screen
 * and passes no arguments.
 */
package com.elviren.loginregister.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class RegistrationCompleteFragmentDirections private constructor() {
  companion object {
    fun actionRegistrationCompleteFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_registrationCompleteFragment_to_loginFragment)
  }
}
