/*
 * Renders one title-and-subtitle switch row of the general ride settings, choosing its checked
 * state and change callback by the item's title string resource. An item with the return-trip
 * title reads isReturnTripEnabled and gets ReturnTripCallback. Every other title, not only the
 * cost-sharing one, falls through to hasCostSharing and CostSharingCallback. Below the
 * cost-sharing row, an AndroidView holding a PayPal email field may be added.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.base_ui.R

@Suppress("LongMethod")
internal class SwitchItemContent(
    private val settings: RideSettingsWithOptions,
    private val fragment: GeneralRideSettingsComposeFragment
) {

    @Composable
    operator fun invoke(
        item: StyledListItem.Switch.TitleSubtitle
    ) {
        val onNativeChange: (Boolean) -> Unit =
            if (item.title == R.string.activate_return_trip_by_default) {
                ReturnTripCallback(fragment)
            } else {
                CostSharingCallback(fragment)
            }

        Column {
            // The checked value uses the same title test as the callback, so a row's state and its
            // handler always come from the same setting.
            fragment.SwitchGroup(
                item = item,
                checked =
                    if (item.title == R.string.activate_return_trip_by_default) {
                        settings.getGeneralRideSettingsUI.isReturnTripEnabled
                    } else {
                        settings.getGeneralRideSettingsUI.hasCostSharing
                    },
                onCheckedChange = onNativeChange
            )

            // The PayPal e-mail field is only shown below an enabled cost sharing switch
            if (
                settings.getGeneralRideSettingsUI.isCostSharingEnabled &&
                    settings.getGeneralRideSettingsUI.hasCostSharing &&
                    item.title == R.string.cost_sharing_option_title
            ) {
                // Besides the switch being on, isCostSharingEnabled must also be true. Otherwise
                // the column holds only the switch.
                val hint = fragment.getString(R.string.cta_add_paypal_email)
                // The factory gets the hint, which is resolved before the factory is built. The
                // update step gets the fragment.
                AndroidView(
                    PaypalEmailFactory(hint),
                    Modifier.wrapContentHeight().fillMaxWidth().padding(top = 16.dp),
                    PaypalEmailUpdate(fragment)
                )
            }
        }
    }
}
