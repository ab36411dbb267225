/*
 * Wraps a NavController so callers can move between the app's flows, follow deep links and go back
 * without handling navigation actions themselves. init stores the controller and the owner's
 * lifecycle scope, and it must run before any other call because both fields are lateinit.
 * navigateToFlow turns a NavigationFlow into generated global directions and navigates inside a
 * main-thread coroutine. The other methods call the controller straight away.
 */
package com.elviren.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Navigator {

    /**
     * Set only by init; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var lifeCycleScope: LifecycleCoroutineScope

    /**
     * Safely do [navDirections].
     */
    fun navigateToDirection(navDirections: NavDirections) {
        navController.navigateSafe(navDirections)
    }

    /**
     * Navigate to another flow,
     * [flow] the flow to navigate to,
     * [clearBackStack] clear backstack
     */
    fun navigateToFlow(
        flow: NavigationFlow,
        clearBackStack: Boolean = false
    ) {
        // Runs on the main dispatcher in the owner's lifecycle scope, so navigation happens after
        // this call returns and is dropped if that scope is cancelled first.
        lifeCycleScope.launch(Dispatchers.Main) {
            val directions = when (flow) {
                NavigationFlow.LoginReigsterFlow -> MainNavGraphDirections.actionGlobalLoginregisterFlow()
                is NavigationFlow.HomeScreenFlow -> MainNavGraphDirections.actionGlobalHomeFlow()
                NavigationFlow.ProfileFlow -> MainNavGraphDirections.actionGlobalProfileFlow()
                NavigationFlow.SettingsFlow -> MainNavGraphDirections.actionGlobalSettingsFlow()
                NavigationFlow.FirstStepsFlow -> MainNavGraphDirections.actionGlobalFirststepsFlow()
                NavigationFlow.SiteAssignmentFlow -> MainNavGraphDirections.actionGlobalSiteassignmentFlow()
                is NavigationFlow.Chat -> MainNavGraphDirections.actionGlobalChat(flow.groupId)
                NavigationFlow.NotificationCenter -> MainNavGraphDirections.actionGlobalNotificationcenter()
                NavigationFlow.RideSearch -> MainNavGraphDirections.actionGlobalRideSearchFlow()
                NavigationFlow.RideWizard -> MainNavGraphDirections.actionGlobalRidewizardFlow()
            }

            if (clearBackStack) {
                // Pops up to and including the graph's own entry, which empties the back stack
                // before the navigate below adds the new flow.
                navController.popBackStack(navController.graph.id, true)
            }
            navController.navigate(directions)
        }
    }

    /**
     * navigate to a deeplink
     * the available DeepLinkDestinations can be found here: [DeepLinkDestination]
     */
    fun deepLinkNavigate(deepLinkDestination: DeepLinkDestination) {
        navController.deepLinkNavigateTo(deepLinkDestination)
    }

    /**
     * handles possible deeplinkIntents
     */
    fun handleDeepLink(intent: Intent?) {
        navController.handleDeepLink(intent)
    }

    fun navigateUp() {
        navController.navigateUp()
    }

    /**
     * try to navigateUp. If it fails just close the activity
     */
    fun navigateUpOrFinish(activity: AppCompatActivity) {
        // popBackStack returns false when nothing could be popped, for example on the last
        // destination, and then the activity is closed instead.
        if (navController.popBackStack().not()) {
            activity.finish()
        }
    }

    /**
     * init the [Navigator] to be ready to use
     * [Navigator] will not work without it
     */
    fun init(navController: NavController, lifecycleOwner: LifecycleOwner) {
        this.navController = navController
        this.lifeCycleScope = lifecycleOwner.lifecycleScope
    }


    companion object {
        private const val LOG_TAG = "Navigator"
    }
}
