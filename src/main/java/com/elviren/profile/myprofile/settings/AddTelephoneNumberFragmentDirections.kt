/*
 * Provides the navigation action from the add-telephone-number screen to the
 * verify-telephone-number screen, as argument-free NavDirections built in a companion object.
 */
package com.elviren.profile.myprofile.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class AddTelephoneNumberFragmentDirections private constructor() {
  companion object {
    public fun actionAddTelephoneNumberFragmentToVerifyTelephoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addTelephoneNumberFragment_to_verifyTelephoneNumberFragment)
  }
}
