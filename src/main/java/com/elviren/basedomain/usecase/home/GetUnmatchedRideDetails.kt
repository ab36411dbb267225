/*
 * Loads one ride intent by id and builds the detail response for a ride that has no match yet. The
 * intent lookup, the account feature list and the edit/delete options are chained with
 * flatMapSuspend and map, so the first Failure stops the chain and is returned unchanged. On
 * success, the response combines the unmatched-ride model, the edit/delete options, share data
 * with a formatted date, and the trip duration split into hours and minutes.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.ridedetails.extractRideShareData
import com.elviren.basedomain.usecase.ridedetails.mapToUnmatchedRide
import com.elviren.basedomain.util.secondsToHours
import com.elviren.basedomain.util.secondsToMinutes
import com.elviren.util.CustomDateTimeFormatters
import java.time.temporal.ChronoUnit

class GetUnmatchedRideDetails(
    private val rideRepository: RideIntentRepository,
    private val rideDeleteEditOptionsGetter: RideDeleteEditOptionsGetter,
    private val settingsRepository: SettingsRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
) : BaseUseCase<UnmatchedRideDetailsResponse, GetUnmatchedRideDetails.GetUnmatchedRideDetailsParams>() {
    override suspend fun execute(params: GetUnmatchedRideDetailsParams): Either<Failure, UnmatchedRideDetailsResponse> {
        val ride = rideRepository.getIntent(intentId = params.id)

        return ride.flatMapSuspend { intent ->
            settingsRepository.getAvailableAccountFeatures().flatMapSuspend { features ->
                val enabled = features.contains(Feature.ParkingPlaceReservation)
                val unmatched = intent.mapToUnmatchedRide(isParkingEnabledRemotely = enabled)
                // The options come from the recurring id, sequence info, ride id and pool car
                // state. The value they produce becomes it in the map below.
                rideDeleteEditOptionsGetter.getEditAndDeleteOptionsForRide(
                    recurringIntentId = intent.recurringId,
                    sequenceInfo = intent.sequenceInfo,
                    intentId = intent.rideId,
                    poolCarState = intent.poolCarState,
                ).map {
                    // Counts the whole seconds from departure to arrival. The count is negative if
                    // arrival comes before departure.
                    val duration = ChronoUnit.SECONDS.between(intent.departTime, intent.arrivalTime).toInt()
                    val shareData = intent.extractRideShareData(
                        formattedDate = customDateTimeFormatters::formatDayNameShortAndMediumDate,
                    )
                    UnmatchedRideDetailsResponse(
                        duration = HoursMinutes(
                            hours = duration.secondsToHours(),
                            minutes = duration.secondsToMinutes(),
                        ),
                        rideWithEditAndDeleteOptions = it,
                        shareOptions = shareData,
                        ride = unmatched,
                    )
                }
            }
        }
    }

    /**
     * The id is passed straight to getIntent as the intent id.
     */
    data class GetUnmatchedRideDetailsParams(val id: String)
}
