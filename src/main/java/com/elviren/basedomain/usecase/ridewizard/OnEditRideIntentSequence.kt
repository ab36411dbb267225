/*
 * Rebuilds a round-trip ride wizard from two stored ride intents so the pair can be edited
 * together. The outwards intent is loaded first, and the return intent is loaded only if that
 * succeeds; either failure is returned unchanged and nothing else runs. The outwards intent
 * supplies the trip-wide settings, while the return intent supplies only its own route and times.
 * On success the assembled wizard is saved to the wizard repository and then returned.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType
import com.elviren.basedomain.model.ridewizard.isSharingCosts
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository

/**
 * Use case that takes both intent ids and yields a RideWizard in edit-sequence mode, with the
 * return trip switched on.
 */
class OnEditRideIntentSequence(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val vehicleRepository: VehicleRepository,
) : BaseUseCase<RideWizard, OnEditRideIntentSequence.OnEditSingleIntentParams>() {
    /**
     * Role, vehicle, seats, detour and all flags come only from the outwards intent, so any
     * differing values on the return intent are dropped. Null meeting points become empty
     * comments, and both end comments start blank. For an own vehicle, fresh details are fetched
     * by the vehicle id; if that lookup fails, the vehicle stored on the intent is used instead.
     */
    override suspend fun execute(params: OnEditSingleIntentParams): Either<Failure, RideWizard> =
        rideIntentRepository.getIntent(params.outwardsId).flatMapSuspend { outwardsIntent ->
            rideIntentRepository.getIntent(params.returnId).mapSuspend { returnIntent ->
                RideWizard(
                    role = outwardsIntent.role,
                    outwardsStartPoint = outwardsIntent.start,
                    outwardsTripStartComment = outwardsIntent.meetingPoint.orEmpty(),
                    outwardsEndPoint = outwardsIntent.end,
                    outwardsTripEndComment = "",
                    outwardsStopovers = outwardsIntent.stops,
                    outwardsRideType = RideType.Single(
                        outwardsIntent.departTime,
                        outwardsIntent.arrivalTime
                    ),
                    returnTripState = ReturnTripState.Enabled,
                    returnStartPoint = returnIntent.start,
                    returnTripStartComment = returnIntent.meetingPoint.orEmpty(),
                    returnEndPoint = returnIntent.end,
                    returnTripEndComment = "",
                    returnStopovers = returnIntent.stops,
                    returnRideType = RideType.Single(
                        returnIntent.departTime,
                        returnIntent.arrivalTime
                    ),
                    vehicleChoice = when (outwardsIntent.vehicleChoice) {
                        is VehicleChoiceType.OwnVehicle -> VehicleChoice.Own(
                            vehicleRepository.getVehicleDetails(
                                (outwardsIntent.vehicleChoice as VehicleChoiceType.OwnVehicle).vehicle?.id.orEmpty()
                            )
                                .getOrElse((outwardsIntent.vehicleChoice as VehicleChoiceType.OwnVehicle).vehicle)
                        )

                        else -> vehicleChoice(outwardsIntent)
                    },
                    freeSeats = freeSeats(outwardsIntent),
                    detour = outwardsIntent.maxDetourMinutes,
                    isAutoMatching = outwardsIntent.isAutoMatching,
                    isCostSharing = outwardsIntent.isSharingCosts(),
                    isBusinessTrip = outwardsIntent.isBusinessTrip,
                    wizardMode = WizardMode.EditSequence(
                        outwardsId = params.outwardsId,
                        returnId = params.returnId
                    ),
                    isLadiesOnly = outwardsIntent.isWomanOnlyTrip,

                    ).also {
                    // This side effect runs only when both intents loaded, and it finishes before
                    // the wizard is returned.
                    rideWizardRepository.setWizard(it)
                }
            }
        }


    /**
     * Ids of the outwards and return intents, which are also kept in the wizard mode.
     */
    class OnEditSingleIntentParams(
        val outwardsId: String,
        val returnId: String
    )

}
