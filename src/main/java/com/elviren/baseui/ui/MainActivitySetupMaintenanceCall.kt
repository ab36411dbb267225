/*
 * Calls the maintenance telephone number through the activity's telephony manager.
 */
package com.elviren.baseui.ui

private class MainActivitySetupMaintenanceCall(
    private val activity: MainActivity,
    private val state: MaintenanceScreenState?
) : () -> Unit {
    override fun invoke() {
        // The state must be a non-null Maintenance, or the cast throws.
        activity.telephonyManager.callNumber(
            activity,
            (state as MaintenanceScreenState.Maintenance).telephoneNumber
        )
    }

}
