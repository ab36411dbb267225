package com.elviren.settings.ui.start.ridesettings.general

import android.content.Context
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.views.CallToActionLayout

/**
 * The return-trip switch: stores whether a return trip is planned by default.
 */
internal class ReturnTripCallback(
    private val fragment: GeneralRideSettingsComposeFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.viewModel.setReturnTripDefaultState(checked)
    }
}

/**
 * The cost-sharing switch: stores whether ride costs are shared.
 */
internal class CostSharingCallback(
    private val fragment: GeneralRideSettingsComposeFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.viewModel.setCostSharingState(checked)
    }
}

/**
 * Builds the call to action below the cost-sharing switch that asks for the PayPal e-mail, with
 * the given text.
 */
internal class PaypalEmailFactory(private val hint: String) : (Context) -> CallToActionLayout {
    override fun invoke(context: Context): CallToActionLayout {
        return CallToActionLayout(context).apply {
            setCallToActionText(hint)
        }
    }
}

/**
 * Runs as the AndroidView update block: a tap on the call to action opens the payment screen.
 */
internal class PaypalEmailUpdate(
    private val fragment: GeneralRideSettingsComposeFragment
) : (CallToActionLayout) -> Unit {
    override fun invoke(callToActionLayout: CallToActionLayout) {
        callToActionLayout.setOnCallToActionClicked {
            fragment.findNavController().navigate(
                GeneralRideSettingsComposeFragmentDirections.actionGeneralRideSettingsComposeFragmentToPaymentFragment()
            )
        }
    }
}
