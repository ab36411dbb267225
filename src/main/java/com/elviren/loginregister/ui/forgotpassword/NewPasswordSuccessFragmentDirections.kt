/*
 * Wraps the navigation action from the password-success screen to login as an argument-free
 * NavDirections; only the companion factory can be called.
 */
package com.elviren.loginregister.ui.forgotpassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class NewPasswordSuccessFragmentDirections private constructor() {
  companion object {
    fun actionNewPasswordSuccessFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newPasswordSuccessFragment_to_loginFragment)
  }
}
