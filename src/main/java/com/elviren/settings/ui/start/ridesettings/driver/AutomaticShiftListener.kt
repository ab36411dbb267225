/*
 * Passes automatic-shift switch changes to the fragment's view model, ignoring them whenever the
 * captured isNotEnabled is true.
 */
package com.elviren.settings.ui.start.ridesettings.driver

internal class AutomaticShiftListener(
    private val isNotEnabled: Boolean,
    private val fragment: DriverSettingsComposeFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (isNotEnabled) return
        fragment.viewModel.onAutomaticShiftChanged(enabled)
    }
}
