package com.elviren.settings.ui.start.ridesettings.driver

/**
 * The driver settings' submit button: saves the edited settings through the view model.
 */
internal class SubmitChangesAction(
    private val driverSettingsViewModel: DriverSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        driverSettingsViewModel.submitChanges()
    }
}
