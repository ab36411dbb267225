/*
 * Contract for fetching travel alternatives. Public-transport options are listed for a route and a
 * departure and arrival time, and any one of them can be fetched in detail by its id. Twogo
 * alternatives are looked up per ride intent or by id, and accepted by id. Every call suspends and
 * reports errors as the Failure side of Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.alternatives.BasicPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.DetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.TwogoAlternative

import java.time.LocalDateTime

interface AlternativesRepository {
    suspend fun getPublicTransportAlternatives(
        fromLocation: String,
        toLocation: String,
        departure: LocalDateTime,
        arrival: LocalDateTime,
    ): Either<Failure, List<BasicPublicTransportAlternative>>

    suspend fun getDetailedPublicTransportAlternativeById(id: String): Either<Failure, DetailedPublicTransportAlternative>

    suspend fun getTwogoAlternativesForRideIntent(intentId: String): Either<Failure, List<TwogoAlternative>>

    suspend fun acceptTwogoAlternative(alternativeId: String): Either<Failure, Success>

    suspend fun getTwogoAlternativeById(alternativeId: String): Either<Failure, TwogoAlternative>
}
