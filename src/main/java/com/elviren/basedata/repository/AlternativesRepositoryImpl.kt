/*
 * Fetches public-transport and Twogo alternatives for ride intents and keeps the latest remote
 * results in memory, so later lookups by id need no new list request.
 * getPublicTransportAlternatives fills the route cache that
 * getDetailedPublicTransportAlternativeById reads. getTwogoAlternativesForRideIntent fills both
 * Twogo caches that getTwogoAlternativeById and acceptTwogoAlternative read, so a list call must
 * come before any lookup. Work runs inside requestWithTry, which yields an Either. Accepting an
 * alternative updates the ride intent remotely, then reloads the user's intents and saves them
 * through rideDao.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.toBasicPublicTransportAlternativeDomain
import com.elviren.basedata.remote.model.toDetailedPublicTransportAlternativeDomain
import com.elviren.basedata.remote.model.PublicTransportRouteRemote
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.TwogoAlternativeRemoteResponse
import com.elviren.basedata.remote.model.toRideIntentRemoteRequest
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.usecase.alternatives.BasicPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.DetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.TwogoAlternative
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime

class AlternativesRepositoryImpl(
    internal val apiService: TwoGoApiService,
    private val dateTimeFormatters: CustomDateTimeFormatters,
    internal val localisationDao: LocalisationDao,
    private val rideDao: RideCache,
    internal val authDao: AuthDao
) : AlternativesRepository {

    /**
     * Routes from the latest getPublicTransportAlternatives call, replaced as a whole on each
     * successful call.
     */
    private val cachedAlternatives = mutableListOf<PublicTransportRouteRemote>()
    /**
     * Ids here are list indexes as strings, so the third alternative has id "2".
     */
    private val cachedTwogoAlternatives = mutableListOf<TwogoAlternative>()
    /**
     * Keyed by the same index as the domain id, so acceptTwogoAlternative can turn id "2" back
     * into key 2.
     */
    private val cachedTwogoRemoteAlternatives = mutableMapOf<Int, TwogoAlternativeRemoteResponse>()

    override suspend fun getDetailedPublicTransportAlternativeById(id: String): Either<Failure, DetailedPublicTransportAlternative> {
        // Reads only the cache: before any list call, or for an unknown id, this returns
        // ItemNotFound with no network request.
        val alternative = cachedAlternatives.find { it.id == id }
            ?: return left(Failure.ItemNotFound)

        return requestWithTry {
            // For each coordinate pair the lambda sends "lat,lon" in the current locale's language
            // and takes the first address; an empty result throws inside requestWithTry.
            alternative.toDetailedPublicTransportAlternativeDomain { lat, lon ->
                apiService.resolveCoordinatesToAddress(
                    lang = localisationDao.currentLocale.language,
                    latLong = "$lat,$lon"
                ).items.first().address.toDomainModel()
            }
        }
    }

    override suspend fun getTwogoAlternativeById(alternativeId: String): Either<Failure, TwogoAlternative> {
        return requestWithTry {
            // first throws when no id matches, so a missing id comes back through requestWithTry
            // rather than as ItemNotFound.
            cachedTwogoAlternatives.first { it.id ==  alternativeId }
        }
    }

    override suspend fun acceptTwogoAlternative(alternativeId: String): Either<Failure, Success> {
        return requestWithTry {
            // The id must parse as an integer index; a non-numeric id throws on toInt, and an
            // index that was never cached fails at !!.
            val remoteAlternativeResponse = (cachedTwogoRemoteAlternatives.get(alternativeId.toInt()))!!


            apiService.updateRideIntent(remoteAlternativeResponse.toRideIntentRemoteRequest())

            // Intents are fetched after the update, so the saved list reflects the accepted
            // alternative.
            val result = requestWithTry {
                val authInfo = authDao.getCurrentAuthInfoOrThrowException()

                val remoteRideIntents = apiService.getRideIntents(authInfo.userId)

                remoteRideIntents.parseResponse()
            }
            rideDao.saveIntents(result)
            Success
        }
    }

    override suspend fun getTwogoAlternativesForRideIntent(intentId: String): Either<Failure, List<TwogoAlternative>> {
        return requestWithTry {
            // The intent must already be cached locally; a null here throws before any network
            // call.
            val rideIntent = rideDao.getIntent(intentId)!!
            val response = apiService.getAlternativeByIntentId(
                intentId,
            ).parseResponse()

            response.mapIndexed { index, twogoAlternativeResponse ->
                cachedTwogoRemoteAlternatives[index] = twogoAlternativeResponse.alternative
                twogoAlternativeResponse.toDomainModel(rideIntent, index.toString())
            }.also { alternatives ->
                cachedTwogoAlternatives.clear()
                cachedTwogoAlternatives.addAll(alternatives)
            }
        }
    }

    override suspend fun getPublicTransportAlternatives(
        startCoordinates: String,
        endCoordinates: String,
        departureTime: LocalDateTime,
        arrivalTime: LocalDateTime
    ): Either<Failure, List<BasicPublicTransportAlternative>> {
        return requestWithTry {
            // Both times go through the zoned offset conversion and are then formatted as ISO 8601
            // strings.
            apiService.getPublicTransportAlternatives(
                lang = localisationDao.currentLocale.language,
                origin = startCoordinates,
                destination = endCoordinates,
                departureTime = dateTimeFormatters
                    .formatOffsetDateTimeToISO8601String(dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(departureTime)),
                arrivalTime = dateTimeFormatters
                    .formatOffsetDateTimeToISO8601String(dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(arrivalTime)),
            ).routes.apply {
                // The cache is refilled before the routes are mapped, so detail lookups use these
                // exact routes.
                cachedAlternatives.clear()
                cachedAlternatives.addAll(this)
            }.map { remote ->
                remote.toBasicPublicTransportAlternativeDomain()
            }
        }
    }
}
