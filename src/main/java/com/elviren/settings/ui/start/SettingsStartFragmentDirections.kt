/*
 * Supplies the navigation actions that leave the settings start screen. Each one wraps an action
 * id from the settings navigation resources in an argument-free NavDirections, which the fragment
 * passes to navigate.
 */
package com.elviren.settings.ui.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

/**
 * The private constructor leaves the companion functions as the only entry point, so no instance
 * is created.
 */
class SettingsStartFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments bundle, so the
     * destination receives no values.
     */
    fun actionSettingsStartFragmentToRegionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_regionFragment)

    fun actionSettingsStartFragmentToNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_notificationsFragment)

    fun actionSettingsStartFragmentToSecurityComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_securityComposeFragment)

    fun actionSettingsStartFragmentToInfoComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_infoComposeFragment)

    fun actionSettingsStartFragmentToRideSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_rideSettingsComposeFragment)

    fun actionSettingsStartFragmentToHelpComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_helpComposeFragment)

    fun actionSettingsStartFragmentToAccountComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsStartFragment_to_accountComposeFragment)
  }
}
