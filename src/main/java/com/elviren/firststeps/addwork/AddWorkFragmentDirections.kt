/*
 * Supplies action-only navigation directions from the add-work step to the telephone-number and
 * profile-picture steps; the private constructor leaves the companion functions as the only way
 * in.
 */
package com.elviren.firststeps.addwork

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class AddWorkFragmentDirections private constructor() {
  companion object {
    fun actionAddWorkFragmentToAddTelephoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addWorkFragment_to_addTelephoneNumberFragment)

    fun actionAddWorkFragmentToAddProfilePictureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addWorkFragment_to_addProfilePictureFragment)
  }
}
