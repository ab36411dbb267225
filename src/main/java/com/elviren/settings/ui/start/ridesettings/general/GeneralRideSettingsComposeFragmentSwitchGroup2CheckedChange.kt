/*
 * Passes a second switch group's checked changes straight through to the stored Boolean callback.
 */
package com.elviren.settings.ui.start.ridesettings.general

class GeneralRideSettingsComposeFragmentSwitchGroup2CheckedChange constructor(
    private val onCheckedChange: (Boolean) -> Unit
) {
    operator fun invoke(
        checked: Boolean
    ) {
        onCheckedChange(checked)
    }
}
