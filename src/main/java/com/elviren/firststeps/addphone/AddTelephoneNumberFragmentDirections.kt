/*
 * Supplies the navigation action from the add-phone step to the profile-picture step as an
 * argument-free NavDirections built from an action id.
 */
package com.elviren.firststeps.addphone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class AddTelephoneNumberFragmentDirections private constructor() {
  companion object {
    fun actionAddTelephoneNumberFragmentToAddProfilePictureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addTelephoneNumberFragment_to_addProfilePictureFragment)
  }
}
