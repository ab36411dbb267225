/*
 * Builds the navigation actions from the free seats screen to the vehicle or detour screen. Each
 * action is an argument-free `NavDirections` wrapping a resource action id.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FreeSeatsFragmentDirections private constructor() {
  companion object {
    fun actionFreeSeatsFragmentToVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_freeSeatsFragment_to_vehicleFragment)

    fun actionFreeSeatsFragmentToDetourFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_freeSeatsFragment_to_detourFragment)
  }
}
