/*
 * Wires the add-vehicle prompt: used as an AndroidView update callback, it sets the layout's click
 * handler to deep-link from the fragment's navigation controller to the add-vehicle destination.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import androidx.navigation.fragment.findNavController
import com.elviren.baseui.views.CallToActionLayout
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo

internal class AddVehicleClickSetup(private val fragment: DriverSettingsComposeFragment) : (CallToActionLayout) -> Unit {
    override fun invoke(callToActionLayout: CallToActionLayout) {
        callToActionLayout.setOnCallToActionClicked {
            fragment.findNavController().deepLinkNavigateTo(DeepLinkDestination.AddVehicle)
        }
    }
}
