/*
 * Callback that accepts the deep-linked ride as passenger, passing the fragment's ride id to its
 * view model.
 */
package com.elviren.alternatives.ui.sharedrides

import com.elviren.basedomain.model.core.Role

internal class AcceptAsPassengerAction(
    private val fragment: SharedRideFromDeeplinkDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAcceptSharedRide(Role.Passenger, fragment.args.rideId)
    }
}
