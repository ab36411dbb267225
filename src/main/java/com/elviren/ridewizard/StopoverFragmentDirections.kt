/*
 * Navigation actions out of the stopover step, each wrapping an action id with no arguments; the
 * class itself cannot be instantiated.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class StopoverFragmentDirections private constructor() {
  companion object {
    fun actionStopoverFragmentToRideTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopoverFragment_to_rideTypeFragment)

    fun actionStopoverFragmentToRoleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopoverFragment_to_roleFragment)
  }
}
