/*
 * Exposes only one argument-less route, from the new-password screen to the success screen. The
 * private constructor leaves the companion as the single entry point.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class NewPasswordFragmentDirections private constructor() {
  companion object {
    fun actionNewPasswordFragmentToNewPasswordSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPasswordFragment_to_newPasswordSuccessFragment)
  }
}
