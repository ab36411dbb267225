/*
 * Creates a new single-ride wizard from a role, two addresses and one time. It estimates the other
 * end of the trip from the travel time GeoRepository returns, padded by 35 %, then saves the
 * wizard to the repository and returns it. If the travel-time call fails, the end time is left
 * null. The repository's current wizard is copied with the listed fields replaced.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.WizardMode

import java.time.Duration
import java.time.LocalDateTime

class OnCreateMissingRide(
    private val rideWizardRepository: RideWizardRepository,
    private val geoRepository: GeoRepository
) : BaseUseCase<RideWizard, OnCreateMissingRide.OnCreateMissingRideParams>() {
    override suspend fun execute(params: OnCreateMissingRideParams): Either<Failure, RideWizard> {

        val (startLocation, endLocation) = listOf(params.startAddress, params.endAddress).map { it.location }
        // Yields a (start, end) pair. If the travel-time call fails it falls back to (time, null),
        // even when time was meant as the arrival.
        val (startTime, endTime) = geoRepository.getTravelTime(startLocation, endLocation, emptyList())
            .map {
                // Estimated travel time plus 35 %
                val duration = Duration.ofSeconds((it.travelTime.seconds * 1.35).toLong())
                // For a departure, time is the start. For example, a 1000 s estimate becomes 1350
                // s, so 10:00 gives 10:22:30, and toLong drops any fraction of a second.
                if (params.isDeparture) {
                    params.time to params.time.plus(duration)
                } else {
                    params.time.minus(duration) to params.time
                }
            }.getOrElse(params.time to null)

        // The outbound leg runs from start to end. The return-trip addresses are reversed, the
        // return trip is disabled and the mode is set to New.
        val newRide = rideWizardRepository.getWizard().copy(
            params.role,
            params.startAddress,
            "",
            params.endAddress,
            "",
            emptyList(),
            RideType.Single(startTime, endTime),
            params.endAddress,
            "",
            params.startAddress,
            "",
            emptyList(),
            null,
            ReturnTripState.Disabled,
            wizardMode = WizardMode.New
        )

        rideWizardRepository.setWizard(newRide)
        return right(newRide)
    }

    data class OnCreateMissingRideParams(
        val role: Role,
        val startAddress: AddressWithLocation,
        val endAddress: AddressWithLocation,
        val time: LocalDateTime,
        val isDeparture: Boolean
    )
}
