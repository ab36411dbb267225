/*
 * Passes maximum-detour counts from the counter to the view model unchanged, ignoring them while
 * isNotEnabled is true.
 */
package com.elviren.settings.ui.start.ridesettings.driver

internal class MaximumDetourListener(
    private val isNotEnabled: Boolean,
    private val fragment: DriverSettingsComposeFragment
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (isNotEnabled) return
        fragment.viewModel.onMaximumDetourChanged(value)
    }
}
