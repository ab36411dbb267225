/*
 * Passes carpool slider values to the view model truncated to Int, so 3.0 becomes 3; ignored while
 * isNotEnabled.
 */
package com.elviren.settings.ui.start.ridesettings.driver

internal class CarpoolSliderListener(
    private val isNotEnabled: Boolean,
    private val fragment: DriverSettingsComposeFragment
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (isNotEnabled) return
        fragment.viewModel.onCarpoolSliderChanged(value.toInt())
    }
}
