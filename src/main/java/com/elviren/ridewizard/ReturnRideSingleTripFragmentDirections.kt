/*
 * Wraps three navigation action ids of the return-ride single-trip step as argument-free
 * ActionOnlyNavDirections. The private constructor leaves the companion functions as the only way
 * to build them, and the single-trip view model uses all three for its back and next routes.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReturnRideSingleTripFragmentDirections private constructor() {
  companion object {
    fun actionReturnRideSingleTripFragmentToStopoverFragmentReturnTrip():
        NavDirections = ActionOnlyNavDirections(R.id.action_returnRideSingleTripFragment_to_stopoverFragmentReturnTrip)

    fun
        actionReturnRideSingleTripFragmentToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnRideSingleTripFragment_to_returnTripFragment)

    fun actionReturnRideSingleTripFragmentToReturnRideTimeFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_returnRideSingleTripFragment_to_returnRideTimeFragment)
  }
}
