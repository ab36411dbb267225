/*
 * Counts the ratings whose matchId appears among the current matches, once the current auth is
 * obtained, and returns that count as a right value.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.util.getOrThrow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetPendingRatingsCount(
    private val rideRepository: RideIntentRepository,
    private val authRepository: AuthRepository,
) : BaseUseCase<PendingRatingCount, None>() {

    /**
     * combine needs one emission from each flow before first() can return. For example, ratings
     * for A, B, C and matches A, C give a count of 2. An error thrown by getOrThrow or by either
     * flow becomes an empty list, so the result is a count of 0 rather than a failure.
     */
    override suspend fun execute(params: None): Either<Failure, PendingRatingCount> {
        // The auth value itself is unused here and serves only as the step the counting is chained
        // after.
        return authRepository.getCurrentAuth().flatMapSuspend { _ ->
            rideRepository.getRatingsFlow().combine(rideRepository.getMatchesFlow()) { ratings, matches ->
                ratings.getOrThrow().filter { rating ->
                    matches.getOrThrow().any { it.matchId == rating.matchId }
                }
            }.catch { emit(emptyList()) }.map { ratings ->
                PendingRatingCount(ratings.size).right()
            }.first()
        }
    }
}
