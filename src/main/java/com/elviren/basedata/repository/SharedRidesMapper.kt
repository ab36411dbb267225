/*
 * Converts a list of community intents into shared rides one for one, in order, as a function
 * object that can be passed wherever a list mapper is expected.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.CommunityIntentRemote
import com.elviren.basedata.remote.model.toSharedRideDomain
import com.elviren.basedomain.usecase.alternatives.SharedRide

internal object SharedRidesMapper : (List<CommunityIntentRemote>) -> List<SharedRide> {
    override fun invoke(remoteNetworkIntents: List<CommunityIntentRemote>): List<SharedRide> =
        remoteNetworkIntents
            .map { remote ->
                remote.toSharedRideDomain()
            }
}
