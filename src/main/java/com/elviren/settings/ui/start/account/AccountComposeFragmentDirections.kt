/*
 * Supplies NavDirections for the four actions that leave the account screen. The private
 * constructor prevents instances, so callers use the companion functions.
 */
package com.elviren.settings.ui.start.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class AccountComposeFragmentDirections private constructor() {
  companion object {
    /**
     * Each function wraps one action id in ActionOnlyNavDirections, which carries no arguments.
     */
    fun actionAccountComposeFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountComposeFragment_to_changePasswordFragment)

    fun actionAccountComposeFragmentToManageCompanyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountComposeFragment_to_manageCompanyFragment)

    fun actionAccountComposeFragmentToAssignCompanyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountComposeFragment_to_assignCompanyFragment)

    fun actionAccountComposeFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountComposeFragment_to_paymentFragment)
  }
}
