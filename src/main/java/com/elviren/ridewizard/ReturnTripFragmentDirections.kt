/*
 * Wraps the six navigation action ids leaving the return-trip question as argument-free
 * ActionOnlyNavDirections. They lead back to the outward ride time step or forward to the
 * stopover, single-trip, series, vehicle and additional information steps. Which one applies is
 * decided by the caller. The private constructor leaves the companion functions as the only entry
 * point.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReturnTripFragmentDirections private constructor() {
  companion object {
    fun actionReturnTripFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_outwardsRideTimeFragment)

    fun
        actionReturnTripFragmentToStopoverFragmentReturnTrip(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_stopoverFragmentReturnTrip)

    fun actionReturnTripFragmentToReturnRideSingleTripFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_returnRideSingleTripFragment)

    fun
        actionReturnTripFragmentToReturnTripSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_returnTripSeriesFragment)

    fun
        actionReturnTripFragmentToVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_vehicleFragment)

    fun
        actionReturnTripFragmentToAdditionalInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripFragment_to_additionalInformationFragment)
  }
}
