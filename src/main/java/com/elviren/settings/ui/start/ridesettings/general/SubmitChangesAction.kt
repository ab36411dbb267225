/*
 * Wraps a call to the view model's submitChanges as a no-argument function returning Unit.
 */
package com.elviren.settings.ui.start.ridesettings.general

internal class SubmitChangesAction(
    private val viewModel: GeneralRideSettingsViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.submitChanges()
    }
}
