/*
 * Supplies the navigation directions from the general ride settings screen to the payment screen,
 * using one fixed action id.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

/**
 * The private constructor blocks instances, so callers reach the action only through the
 * companion.
 */
class GeneralRideSettingsComposeFragmentDirections private constructor() {
    companion object {
        fun actionGeneralRideSettingsComposeFragmentToPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(actionId = R.id.action_generalRideSettingsComposeFragment_to_paymentFragment)
    }
}
