/*
 * Builds a new ride wizard from an existing ride intent so the user can duplicate that ride. It
 * loads the intent by id, copies its route, vehicle and option flags, and moves the times one day
 * later. It turns the return trip off, stores the wizard in the wizard repository and returns it.
 * A failed intent lookup passes through without anything being stored.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType
import com.elviren.basedomain.model.ridewizard.isSharingCosts
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository

/**
 * Needs all three repositories: intents are read, vehicle details are refreshed, and the finished
 * wizard is written.
 */
class OnDuplicateRide(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val vehicleRepository: VehicleRepository,
) : BaseUseCase<RideWizard, OnDuplicateRide.OnDuplicateRideParams>() {

    /**
     * The whole wizard is built inside mapSuspend, so the vehicle lookup and setWizard run only
     * when getIntent succeeds.
     */
    override suspend fun execute(params: OnDuplicateRideParams): Either<Failure, RideWizard> =
        rideIntentRepository.getIntent(params.intentId).mapSuspend { intent ->
            val role = intent.role
            val startAddress = intent.start
            val meetingPointAddress = intent.meetingPoint.orEmpty()
            val endAddress = intent.end
            val stopsAddresses = intent.stops
            // Both times move forward one day while keeping their clock time, so a ride departing
            // at 08:00 is offered again at 08:00 the next day.
            val rideType = RideType.Single(
                departure = intent.departTime.plusDays(1),
                arrival = intent.arrivalTime.plusDays(1)
            )
            // The return trip is disabled. Its start and end are still filled with the outwards
            // end and start, in reverse order, with no meeting point, stops or ride type.
            val returnTripState = ReturnTripState.Disabled
            val outwardsReturnStartAddress = intent.end
            val outwardsReturnEndAddress = intent.start
            val outwardsReturnMeetingPointAddress = ""
            val outwardsReturnStopsAddresses = emptyList<AddressWithLocation>()
            val returnTripType: RideType? = null
            val vehicleChoice = when (val choice = intent.vehicleChoice) {
                is VehicleChoiceType.OwnVehicle -> {
                    // A missing vehicle on the intent gives an empty id, which is still passed to
                    // the vehicle lookup.
                    val vehicleId = choice.vehicle?.id.orEmpty()
                    // Fetches current vehicle details. If the lookup fails, it falls back to the
                    // vehicle object already stored on the intent.
                    val vehicle = vehicleRepository.getVehicleDetails(vehicleId)
                        .getOrElse(choice.vehicle)
                    VehicleChoice.Own(vehicle)
                }
                else -> vehicleChoice(intent)
            }
            val freeSeats = freeSeats(intent)
            val maxPickupTime = intent.maxDetourMinutes
            val allowBooking = intent.isAutoMatching
            val sharingCosts = intent.isSharingCosts()
            val businessRide = intent.isBusinessTrip
            val womenOnlyRide = intent.isWomanOnlyTrip
            val mode = WizardMode.Duplicate
            // The two unnamed empty-string arguments fill the positional slots after each end
            // point.
            val wizard = RideWizard(
                role = role,
                outwardsStartPoint = startAddress,
                outwardsTripStartComment = meetingPointAddress,
                outwardsEndPoint = endAddress,
                "",
                outwardsStopovers = stopsAddresses,
                outwardsRideType = rideType,
                returnStartPoint = outwardsReturnStartAddress,
                returnTripStartComment = outwardsReturnMeetingPointAddress,
                returnEndPoint = outwardsReturnEndAddress,
                "",
                returnStopovers = outwardsReturnStopsAddresses,
                returnRideType = returnTripType,
                returnTripState = returnTripState,
                vehicleChoice = vehicleChoice,
                freeSeats = freeSeats,
                detour = maxPickupTime,
                isAutoMatching = allowBooking,
                isCostSharing = sharingCosts,
                isBusinessTrip = businessRide,
                isLadiesOnly = womenOnlyRide,
                wizardMode = mode
            )
            // The wizard is stored before it is returned, so the stored copy and the result are
            // the same object.
            rideWizardRepository.setWizard(wizard)
            wizard
        }

    class OnDuplicateRideParams(
        val intentId: String,
    )
}
