/*
 * Loads a single ride intent by id and, in the block passed to mapSuspend, turns it into a
 * RideWizard set up to edit that intent. The vehicle choice is resolved first. The wizard is then
 * built from the intent's fields, stored in the wizard repository and returned. It uses the
 * freeSeats and vehicleChoice functions declared beside the recurring variant.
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

/**
 * Populates a [RideWizard] with the current values of an existing single ride intent.
 */
class OnEditSingleIntent(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository,
    private val vehicleRepository: VehicleRepository,
) : BaseUseCase<RideWizard, OnEditSingleIntent.OnEditSingleIntentParams>() {

    override suspend fun execute(params: OnEditSingleIntentParams): Either<Failure, RideWizard> {
        return rideIntentRepository.getIntent(params.intentId).mapSuspend { intent ->
            val choiceType = intent.vehicleChoice
            // An own vehicle is refreshed from the repository, falling back to the stored one
            val choice = if (choiceType is VehicleChoiceType.OwnVehicle) {
                // The stored vehicle's id drives a fresh lookup. A missing stored vehicle gives an
                // empty id, and a failed lookup keeps the stored vehicle, which may be null.
                VehicleChoice.Own(
                    vehicleRepository.getVehicleDetails(choiceType.vehicle?.id.orEmpty())
                        .getOrElse(choiceType.vehicle)
                )
            } else {
                vehicleChoice(intent)
            }
            // Arguments are positional. The empty strings, nulls and empty list leave the other
            // wizard inputs blank, the return trip stays disabled, and the mode carries the id of
            // the intent being edited.
            val wizard = RideWizard(
                intent.role,
                intent.start,
                intent.meetingPoint.orEmpty(),
                intent.end,
                "",
                intent.stops,
                RideType.Single(intent.departTime, intent.arrivalTime),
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
                WizardMode.EditSingle(params.intentId),
            )
            // The wizard is stored before it is returned, so the repository and the caller hold
            // the same object.
            rideWizardRepository.setWizard(wizard)
            wizard
        }
    }

    class OnEditSingleIntentParams(val intentId: String)
}
