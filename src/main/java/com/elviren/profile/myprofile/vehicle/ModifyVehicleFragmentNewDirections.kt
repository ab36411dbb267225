/*
 * Offers one argument-free NavDirections for a single action id; the private constructor allows
 * use only through the companion function.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class ModifyVehicleFragmentNewDirections private constructor() {
  companion object {
    fun actionEditVehicleFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editVehicleFragment_to_myProfileFragment)
  }
}
