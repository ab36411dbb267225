/*
 * Forwards each switch checked change, unchanged, to the Boolean callback it was constructed with.
 */
package com.elviren.settings.ui.start.ridesettings.general

class GeneralRideSettingsComposeFragmentSwitchGroup1CheckedChange constructor(
    private val onCheckedChange: (Boolean) -> Unit
) {
    operator fun invoke(
        checked: Boolean
    ) = onCheckedChange(checked)
}
