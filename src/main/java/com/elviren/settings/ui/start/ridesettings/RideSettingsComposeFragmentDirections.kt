/*
 * Builds the navigation directions for leaving the ride settings menu. The private constructor
 * means the class cannot be instantiated; each companion function wraps one navigation-graph
 * action id in an ActionOnlyNavDirections with no arguments, and the menu's row click handlers
 * pass these to NavController.navigate.
 */
package com.elviren.settings.ui.start.ridesettings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class RideSettingsComposeFragmentDirections private constructor() {
  companion object {
    fun actionRideSettingsComposeFragmentToGeneralRideSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rideSettingsComposeFragment_to_generalRideSettingsComposeFragment)

    fun actionRideSettingsComposeFragmentToDriverSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rideSettingsComposeFragment_to_driverSettingsComposeFragment)

    fun actionRideSettingsComposeFragmentToPassengerSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rideSettingsComposeFragment_to_passengerSettingsComposeFragment)
  }
}
