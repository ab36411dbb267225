/*
 * Builds the argument-free navigation action from the welcome screen to the notification
 * permission screen; the private constructor keeps the class from being instantiated.
 */
package com.elviren.firststeps.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToNotificationPermissionFragment(): NavDirections =
      ActionOnlyNavDirections(
        R.id.action_welcomeFragment_to_notificationPermissionFragment)
  }
}
