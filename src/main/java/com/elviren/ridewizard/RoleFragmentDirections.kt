/*
 * Builds navigation actions from the role page that carry no arguments, each wrapping one action
 * id in ActionOnlyNavDirections.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RoleFragmentDirections private constructor() {
  companion object {
    /**
     * RoleViewModel.onNext uses this action for Driver and DriverOrPassenger, and uses
     * actionRoleFragmentToRideTypeFragment for Passenger.
     */
    fun actionRoleFragmentToStopoverFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_roleFragment_to_stopoverFragment)

    fun actionRoleFragmentToRideTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_roleFragment_to_rideTypeFragment)

    fun actionRoleFragmentToEndPointFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_roleFragment_to_endPointFragment)
  }
}
