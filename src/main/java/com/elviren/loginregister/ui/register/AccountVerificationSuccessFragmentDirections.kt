/*
 * Supplies navigation directions for leaving the verification success screen: one argument-free
 * action to the login fragment, built from its action ID.
 */
package com.elviren.loginregister.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

public class AccountVerificationSuccessFragmentDirections private constructor() {
  public companion object {
    public fun actionAccountVerificaitonSuccessFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountVerificaitonSuccessFragment_to_loginFragment)
  }
}
