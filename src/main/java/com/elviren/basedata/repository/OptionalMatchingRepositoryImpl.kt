/*
 * Records a passenger's accept or decline decision on another intent through the API. Each call
 * goes through `requestWithTry`, which wraps the outcome in `Either<Failure, Success>`. The two
 * methods differ only in the boolean sent in the request body.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.DecisionRemoteRequest
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.OptionalMatchingRepository

class OptionalMatchingRepositoryImpl(private val apiService: TwoGoApiService) : OptionalMatchingRepository {
    override suspend fun confirmMatchForUser(userId: String, ownIntentId: String, otherIntentId: String): Either<Failure, Success> = requestWithTry {
        // The second parameter keeps its default value
        apiService.setDecisionForIntent(ownIntentId, body = DecisionRemoteRequest("passenger", otherIntentId, true))
        Success
    }

    override suspend fun declineMatchForUser(userId: String, ownIntentId: String, otherIntentId: String): Either<Failure, Success> = requestWithTry {
        // The second parameter keeps its default value
        apiService.setDecisionForIntent(ownIntentId, body = DecisionRemoteRequest("passenger", otherIntentId, false))
        Success
    }
}
