/*
 * Supplies the navigation action from the notification-permission step to the location-permission
 * step as NavDirections with no arguments; the private constructor leaves only the companion
 * factory usable.
 */
package com.elviren.firststeps.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class NotificationPermissionFragmentDirections private constructor() {
  companion object {
    public fun actionNotificationPermissionFragmentToLocationPermissionFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_notificationPermissionFragment_to_locationPermissionFragment)
  }
}
