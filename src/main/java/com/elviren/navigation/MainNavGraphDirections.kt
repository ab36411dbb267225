/*
 * Supplies NavDirections factories for the global actions of the main navigation graph, all
 * reached through the companion object. Every action except chat wraps a resource action id in
 * ActionOnlyNavDirections, which carries no arguments. The chat action returns a private data
 * class that carries its groupId in a Bundle. Callers pass the result to NavController.navigate,
 * for example through navigateSafe.
 */
package com.elviren.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class MainNavGraphDirections private constructor() {
  companion object {
    public fun actionGlobalHomeFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_home_flow)

    public fun actionGlobalRideSearchFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ride_search_flow)

    public fun actionGlobalNotificationcenter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_notificationcenter)

    public fun actionGlobalProfileFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_profile_flow)

    /**
     * The only action here that takes an argument.
     */
    public fun actionGlobalChat(groupId: String): NavDirections = ActionGlobalChat(groupId)

    public fun actionGlobalRidewizardFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_ridewizard_flow)

    public fun actionGlobalLoginregisterFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_loginregister_flow)

    public fun actionGlobalSettingsFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_flow)

    public fun actionGlobalFirststepsFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_firststeps_flow)

    public fun actionGlobalSiteassignmentFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_siteassignment_flow)
  }

  /**
   * As a data class, two instances with the same groupId compare equal.
   */
  private data class ActionGlobalChat(
    val groupId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_chat

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is the literal "groupId", which the destination reads back.
        result.putString("groupId", this.groupId)
        return result
      }
  }
}
