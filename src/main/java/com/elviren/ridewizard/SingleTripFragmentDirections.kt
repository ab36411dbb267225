/*
 * Supplies the navigation actions that leave the single-trip screen. Each is an argument-free
 * ActionOnlyNavDirections that wraps an action id from the generated R class.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SingleTripFragmentDirections private constructor() {
  companion object {
    fun actionSingleTripFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_singleTripFragment_to_outwardsRideTimeFragment)

    fun actionSingleTripFragmentToRideTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_singleTripFragment_to_rideTypeFragment)
  }
}
