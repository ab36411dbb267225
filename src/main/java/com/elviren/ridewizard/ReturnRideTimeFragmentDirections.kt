/*
 * Wraps four navigation action ids leaving the return ride time step as argument-free
 * ActionOnlyNavDirections. The targets are the series step, the single-trip step, the vehicle step
 * and the additional information step. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReturnRideTimeFragmentDirections private constructor() {
  companion object {
    fun actionReturnRideTimeFragmentToReturnTripSeriesFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_returnRideTimeFragment_to_returnTripSeriesFragment)

    fun
        actionReturnRideTimeFragmentToReturnRideSingleTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnRideTimeFragment_to_returnRideSingleTripFragment)

    fun actionReturnRideTimeFragmentToVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnRideTimeFragment_to_vehicleFragment)

    fun
        actionReturnRideTimeFragmentToAdditionalInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnRideTimeFragment_to_additionalInformationFragment)
  }
}
