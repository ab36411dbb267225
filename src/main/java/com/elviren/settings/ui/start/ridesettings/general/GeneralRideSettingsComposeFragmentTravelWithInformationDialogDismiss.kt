/*
 * Hides the companies dialog by setting the shared showCompaniesDialog state to false, so
 * composables reading it recompose.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.runtime.MutableState

class GeneralRideSettingsComposeFragmentTravelWithInformationDialogDismiss constructor(
    private val showCompaniesDialog: MutableState<Boolean>
) {
    operator fun invoke() {
        showCompaniesDialog.value = false
    }
}
