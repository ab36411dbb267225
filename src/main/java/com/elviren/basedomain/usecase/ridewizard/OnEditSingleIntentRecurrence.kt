/*
 * Loads a recurring ride intent and builds a RideWizard for editing it. It follows the same steps
 * as the single-intent use case, but with a Recurrence ride type and an EditSingleRecurrence mode.
 * The two top-level functions map a OneWayRideIntent's VehicleChoiceType onto wizard values:
 * freeSeats gives the seat count and vehicleChoice gives the VehicleChoice. Both use cases call
 * them.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType
import com.elviren.basedomain.model.ridewizard.isSharingCosts
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent

/**
 * Populates a [RideWizard] from an existing recurring ride intent.
 */
class OnEditSingleIntentRecurrence(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val vehicleRepository: VehicleRepository,
) : BaseUseCase<RideWizard, OnEditSingleIntentRecurrence.OnEditSingleIntentParams>() {

    override suspend fun execute(params: OnEditSingleIntentParams): Either<Failure, RideWizard> {
        return rideIntentRepository.getRecurringIntent(params.intentId).mapSuspend { recurring ->
            val intent = recurring.intent
            val recurrence = recurring.recurrence
            // The series end becomes the start of the end date's day, so a given end date yields
            // 00:00 on that date. A missing end date leaves seriesEnd null.
            val rideType = RideType.Recurrence(
                departure = intent.departTime,
                arrival = intent.arrivalTime,
                seriesEnd = recurrence.endDate?.atStartOfDay(),
                days = recurrence.selectedDays,
            )
            val choiceType = intent.vehicleChoice
            // An own vehicle is refreshed from the repository, falling back to the stored one
            val choice = if (choiceType is VehicleChoiceType.OwnVehicle) {
                VehicleChoice.Own(
                    vehicleRepository.getVehicleDetails(choiceType.vehicle?.id.orEmpty())
                        .getOrElse(choiceType.vehicle)
                )
            } else {
                // This branch is reached only for the none, pool and rental choices, which
                // vehicleChoice maps without a repository call.
                vehicleChoice(intent)
            }
            // Apart from the ride type and the mode, which records the recurring intent's id, this
            // matches the single-intent wizard.
            val wizard = RideWizard(
                intent.role,
                intent.start,
                intent.meetingPoint.orEmpty(),
                intent.end,
                "",
                intent.stops,
                rideType,
                null,
                "",
                null,
                "",
                emptyList(),
                null,
                ReturnTripState.Disabled,
                choice,
                freeSeats(intent),
                intent.maxDetourMinutes,
                intent.isAutoMatching,
                intent.isSharingCosts(),
                intent.isBusinessTrip,
                intent.isWomanOnlyTrip,
                WizardMode.EditSingleRecurrence(params.intentId),
            )
            rideWizardRepository.setWizard(wizard)
            wizard
        }
    }

    class OnEditSingleIntentParams(val intentId: String)
}

/**
 * The when is used as an expression without an else, so it must cover every VehicleChoiceType
 * case. No vehicle, and an own choice without a stored vehicle, both give 1 seat. An own vehicle
 * with seatsCount 4 gives 4, and a pool choice gives its numOfSeats.
 */
fun freeSeats(intent: OneWayRideIntent): Int = when (val vehicleChoice = intent.vehicleChoice) {
    VehicleChoiceType.None -> 1
    is VehicleChoiceType.OwnVehicle -> vehicleChoice.vehicle?.seatsCount ?: 1
    is VehicleChoiceType.PoolVehicle -> vehicleChoice.numOfSeats
    is VehicleChoiceType.RentVehicle -> vehicleChoice.vehicle.seatsCount
}

/**
 * No vehicle maps to an own choice with a null vehicle. A rental keeps only its description and
 * license plate, not the whole vehicle.
 */
fun vehicleChoice(intent: OneWayRideIntent): VehicleChoice = when (val vehicleChoice = intent.vehicleChoice) {
    VehicleChoiceType.None -> VehicleChoice.Own(null)
    is VehicleChoiceType.OwnVehicle -> VehicleChoice.Own(vehicleChoice.vehicle)
    is VehicleChoiceType.PoolVehicle -> VehicleChoice.Pool
    is VehicleChoiceType.RentVehicle -> VehicleChoice.Rental(
        vehicleChoice.vehicle.description, vehicleChoice.vehicle.licensePlate
    )
}
