/*
 * Opens email composition to the maintenance mailTo address. The state must be a non-null
 * Maintenance, or the cast throws.
 */
package com.elviren.baseui.ui

private class MainActivitySetupMaintenanceEmail(
    private val activity: MainActivity,
    private val state: MaintenanceScreenState?
) : () -> Unit {
    override fun invoke() {
        activity.emailManager.composeEmail(activity, (state as MaintenanceScreenState.Maintenance).mailTo)
    }

}
