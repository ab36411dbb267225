/*
 * Builds the NavDirections for the two actions that leave the start screen. The register action
 * puts a referralId string into its argument bundle, while the login action carries no arguments.
 * The constructor is private, so these objects come only from the companion functions, which the
 * fragment's button listeners call.
 */
package com.elviren.loginregister.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.loginregister.R

class LoginRegisterStartFragmentDirections private constructor() {
  private data class ActionLoginRegisterStartToRegisterFragment(
    val referralId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginRegisterStart_to_registerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("referralId", this.referralId)
        return result
      }
  }

  companion object {
    public fun actionLoginRegisterStartToRegisterFragment(referralId: String = ""):
        NavDirections = ActionLoginRegisterStartToRegisterFragment(referralId)

    public fun actionLoginRegisterStartToLoginFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginRegisterStart_to_loginFragment2)
  }
}
