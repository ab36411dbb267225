/*
 * Reads the current ride wizard and, based on its mode, either creates a new ride intent or
 * updates existing legs through the intent repository, mapping the repository result to a created
 * or updated result. Sequence edits first load the stored return leg, then update both legs in an
 * order chosen by departure time, and report the first failure.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import java.time.LocalDateTime

class OnCreateClicked(private val rideWizardRepository: RideWizardRepository,private val rideIntentCreationRepository: RideIntentRepository) :
    BaseUseCase<OnCreateClickedResult, BaseUseCase.None>() {

    /**
     * New and Duplicate return RideCreated with the created intent's data, every edit mode returns
     * RideUpdated with NoShareData, and any repository Left passes through map unchanged.
     */
    override suspend fun execute(params: None): Either<Failure, OnCreateClickedResult> {
        val wizard = rideWizardRepository.getWizard()
        return when (val editMode = wizard.wizardMode) {
           is WizardMode.EditSingle -> rideIntentCreationRepository.updateOutwardsLeg(editMode.intentId,wizard).map { OnCreateClickedResult.RideUpdated(RideShareData.NoShareData) }
            is WizardMode.EditSingleRecurrence -> rideIntentCreationRepository.updateOutwardsLeg(editMode.intentId,wizard).map { OnCreateClickedResult.RideUpdated(RideShareData.NoShareData) }
            WizardMode.New -> rideIntentCreationRepository.createIntent(wizard).map{OnCreateClickedResult.RideCreated(it.data)}
            WizardMode.Duplicate -> rideIntentCreationRepository.createIntent(wizard).map{OnCreateClickedResult.RideCreated(it.data)}
            is WizardMode.EditSequence -> rideIntentCreationRepository.getIntent(editMode.returnId).flatMapSuspend { updateRideSequence(wizard,it,editMode.outwardsId,editMode.returnId) }.map { OnCreateClickedResult.RideUpdated(RideShareData.NoShareData) }
            is WizardMode.EditRecurringSequence ->rideIntentCreationRepository.getRecurringIntent(editMode.returnId).flatMapSuspend { updateRideSequence(wizard,it.intent,editMode.outwardsId,editMode.returnId) }.map { OnCreateClickedResult.RideUpdated(RideShareData.NoShareData) }
        }
    }

    /**
     * Both updates always run, because the Pair is built eagerly, even if the first one fails. If
     * the wizard has no return ride type, the current time is used for the comparison.
     */
    private suspend fun updateRideSequence(wizard: RideWizard,oldReturnIntent: OneWayRideIntent,outwardsLegId: String,returnLegId: String): Either<Failure, Success> {
       // Which leg is updated first depends on whether the old return departs after the new return departure
       return if (oldReturnIntent.departTime.isAfter(wizard.returnRideType?.departure ?: LocalDateTime.now())) {
           // Example: old return at 18:00 and new return at 17:00 means the old one is after, so
           // the outwards leg is updated before the return leg.
           Pair(rideIntentCreationRepository.updateOutwardsLeg(outwardsLegId,wizard),rideIntentCreationRepository.updateReturnLeg(returnLegId,wizard))
        } else {
           Pair(rideIntentCreationRepository.updateReturnLeg(returnLegId,wizard), rideIntentCreationRepository.updateOutwardsLeg(outwardsLegId,wizard))
        }.toList().let {
            if (it.none { rideIntent -> rideIntent.isLeft }) {
                right(Success)
            }else{
                // The first Left in call order is returned, so the failure of the earlier update
                // wins.
                it.first { intent -> intent.isLeft  }
            }
        }
    }

}
