/*
 * Assembles the details shown for one matched ride. The match is loaded first, because its
 * intentId and matchId drive the later lookups. Account features and the ride intent are then
 * fetched in a chain of flatMapSuspend calls. Pending ratings and edit/delete options are read
 * with getOrElse, so when those lookups fail they fall back to empty defaults. The ride, its
 * formatted departure date, the options and the ride's past flag are returned together in a right
 * value.
 */
package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.right
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.ridedetails.DuplicateOption
import com.elviren.basedomain.repository.RatingForMatch
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.home.RideDeleteEditOptionsGetter
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.util.CustomDateTimeFormatters

class GetMatchedRideDetails(
    private val rideRepository: RideIntentRepository,
    private val rideDeleteEditOptionsGetter: RideDeleteEditOptionsGetter,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
    private val settings: SettingsRepository,
) : BaseUseCase<MatchedDetailsResponse, GetMatchedRideDetails.GetMatchedRideDetailsParams>() {
    override suspend fun execute(params: GetMatchedRideDetailsParams) = rideRepository.getMatch(params.rideId).flatMapSuspend { rideData ->
        settings.getAvailableAccountFeatures().flatMapSuspend {
            // The parking flag is true only when the account's feature list contains
            // ParkingPlaceReservation, and it is handed on to toMatchedRide.
            val isRemoteParkingFeatureEnabled = it.contains(Feature.ParkingPlaceReservation)
            // The intent is looked up by the match's intentId, not by params.rideId. If the
            // ratings lookup fails, unratedUserIds gets an empty list.
            rideRepository.getIntent(rideData.intentId).flatMapSuspend { intent ->
                val ratings =
                    rideRepository.getPendingRatingsForMatch(rideData.matchId).getOrElse(RatingForMatch(rideData.matchId, listOf())).ratings
                val ride = rideData.toMatchedRide(
                    intent,
                    isRemoteParkingFeatureEnabled,
                    unratedUserIds = ratings,
                )
                // If the options lookup fails, the fallback has no edit or delete options, a
                // DuplicateOption for the requested ride id and NoShareData.
                val editDeleteOptions = rideDeleteEditOptionsGetter.getEditAndDeleteOptionsForRide(
                    intent.recurringId,
                    intent.sequenceInfo,
                    intent.rideId,
                    intent.poolCarState
                ).map {
                    EditDeleteOptions(
                        it.editOption,
                        it.deleteOptions,
                        it.duplicateOption, intent.extractRideShareData(formattedDate = {
                            customDateTimeFormatters.formatDayNameShortAndMediumDate(it)
                        })
                    )
                }.getOrElse(
                    EditDeleteOptions(
                        listOf(),
                        listOf(),
                        DuplicateOption(params.rideId), RideShareData.NoShareData
                    )
                )
                // The header date applies the same formatter to the departure's local date only,
                // so the time of day is dropped.
                right(
                    MatchedDetailsResponse(
                        ride,
                        customDateTimeFormatters.formatDayNameShortAndMediumDate(ride.departure.toLocalDate()),
                        editDeleteOptions, ride.isPast
                    )
                )
            }
        }
    }

    data class GetMatchedRideDetailsParams(val rideId: String)
}
