/*
 * Sends a create-ride-intent request for the wizard's outward ride type, then refreshes the stored
 * intents and records which of them are new. It first reads the current user and the stored
 * intents, then calls the recurrence or single endpoint. Only a single ride yields share data.
 * After the create call it awaits the intent refetch and starts the match, recurrence and rating
 * stores in the given scope without awaiting them.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.repository.RideCreationResult
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class CreateIntentBlock(
    private val impl: RideIntentRepositoryImpl,
    private val wizard: RideWizard,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): RideCreationResult {
        val userId = impl.authDao.getCurrentAuthInfoOrThrowException().userId
        // This snapshot is taken before the create call so that the later set difference can pick
        // out the new intents; if the read fails it becomes an empty list, so every fetched intent
        // counts as new.
        val oldRides = impl.rideDao.intents.first().getOrElse(emptyList())
        val intentRequest = impl.createRideIntentRemoteRequest(wizard, userId)
        // A null outward type throws here, before either create call.
        val type = wizard.outwardsRideType ?: error("Invalid state")

        val rideCreationResult = when (type) {
            is RideType.Recurrence -> {
                impl.apiService.createRideIntentRecurrence(intentRequest).parseResponse()
                RideCreationResult(RideShareData.NoShareData)
            }
            is RideType.Single -> {
                val ride = impl.apiService.createRideIntent(intentRequest).parseResponse()
                RideCreationResult(impl.rideShareData(ride))
            }
        }
        val rides = scope.async { requestWithTry { impl.fetchRideIntents(userId) } }

        scope.launch { impl.storeMatches(userId) }
        scope.launch { impl.storeRecurrences(userId) }
        scope.launch { impl.storeRatings(userId) }

        val ridesResult = rides.await()
        val intents = ridesResult.getOrElse(emptyList())
        impl.rideDao.saveIntents(ridesResult)

        // Rides absent from the intents stored before creation are the newly created ones
        val rideIntent = intents.subtract(oldRides).toList()
        impl.rideDao.saveLastCreatedRides(rideIntent)
        return rideCreationResult
    }
}
