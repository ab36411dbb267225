/*
 * Callback that accepts the deep-linked ride as driver, passing the fragment's ride id to its view
 * model.
 */
package com.elviren.alternatives.ui.sharedrides

import com.elviren.basedomain.model.core.Role

internal class AcceptAsDriverAction(
    private val fragment: SharedRideFromDeeplinkDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAcceptSharedRide(Role.Driver, fragment.args.rideId)
    }
}
