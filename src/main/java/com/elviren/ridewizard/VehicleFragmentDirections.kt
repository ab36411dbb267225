/*
 * Navigation actions from the vehicle step to the return ride time, return trip, free seats and
 * outwards ride time destinations. Each factory wraps one action id in ActionOnlyNavDirections, so
 * no arguments travel with it. The private constructor leaves only the companion functions for
 * use.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class VehicleFragmentDirections private constructor() {
  companion object {
    fun actionVehicleFragmentToReturnRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleFragment_to_returnRideTimeFragment)

    fun actionVehicleFragmentToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleFragment_to_returnTripFragment)

    fun actionVehicleFragmentToFreeSeatsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleFragment_to_freeSeatsFragment)

    fun actionVehicleFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleFragment_to_outwardsRideTimeFragment)
  }
}
