/*
 * Clears the same kind of showCompaniesDialog flag from the nested dialog; calling it again leaves
 * the flag false.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.runtime.MutableState

class GeneralRideSettingsComposeFragmentTravelWithInformationNestedDialogDismiss constructor(
    private val showCompaniesDialog: MutableState<Boolean>
) {
    operator fun invoke() {
        showCompaniesDialog.value = false
    }
}
