/*
 * Wraps three navigation action ids leaving the return-trip series step as argument-free
 * ActionOnlyNavDirections. They lead to the stopover step, the return-trip question and the return
 * ride time step, and the private constructor allows no instances.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReturnTripSeriesFragmentDirections private constructor() {
  companion object {
    fun actionReturnTripSeriesFragmentToStopoverFragmentReturnTrip():
        NavDirections = ActionOnlyNavDirections(R.id.action_returnTripSeriesFragment_to_stopoverFragmentReturnTrip)

    fun actionReturnTripSeriesFragmentToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripSeriesFragment_to_returnTripFragment)

    fun actionReturnTripSeriesFragmentToReturnRideTimeFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_returnTripSeriesFragment_to_returnRideTimeFragment)
  }
}
