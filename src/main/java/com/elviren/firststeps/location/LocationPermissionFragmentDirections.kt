/*
 * Supplies the one navigation action from the location-permission screen to the in-flow add-home
 * screen.
 */
package com.elviren.firststeps.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class LocationPermissionFragmentDirections private constructor() {
  companion object {
    fun actionLocationPermissionFragmentToAddHomeFragmentInFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationPermissionFragment_to_addHomeFragmentInFlow)
  }
}
