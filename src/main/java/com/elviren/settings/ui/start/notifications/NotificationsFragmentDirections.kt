/*
 * Creates navigation requests that leave the notifications screen. Each one wraps a fixed action
 * id and passes no arguments.
 */
package com.elviren.settings.ui.start.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

/**
 * The private constructor means callers can only use the companion factories.
 */
class NotificationsFragmentDirections private constructor() {
  companion object {
    fun actionNotificationsFragmentToRideUpdatesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_rideUpdatesFragment)

    fun actionNotificationsFragmentToRideIntentUpdatesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_rideIntentUpdatesFragment)

    fun actionNotificationsFragmentToRideSuggestionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_rideSuggestionsFragment)

    fun actionNotificationsFragmentToCommunityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_communityFragment)
  }
}
