/*
 * Supplies the argument-free navigation action from the location modify screen back to the profile
 * screen. The class cannot be instantiated.
 */
package com.elviren.profile.myprofile.locations

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class LocationModifyFragmentDirections private constructor() {
  companion object {
    fun actionLocationModifyFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationModifyFragment_to_myProfileFragment)
  }
}
