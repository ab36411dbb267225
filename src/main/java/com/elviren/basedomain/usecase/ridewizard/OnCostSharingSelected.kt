/*
 * Sets the stored ride wizard's cost-sharing flag from the user's selection, then saves the
 * updated copy and returns it as a success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnCostSharingSelected(
    private val rideWizardRepository: RideWizardRepository
): BaseUseCase<RideWizard, OnCostSharingSelected.OnCostSharingSelectedParams>() {

    class OnCostSharingSelectedParams(
        val isSelected: Boolean
    )

    override suspend fun execute(params: OnCostSharingSelectedParams): Either<Failure, RideWizard> {
        val wizard: RideWizard = rideWizardRepository.getWizard()

        /**
         * The selection is taken as given: true turns cost sharing on and false turns it off,
         * whatever the wizard held before.
         */
        val isCarProvidedUpdated = params.isSelected

        val isCostFreeUpdated = when (wizard.isBusinessTrip) {
            true -> !params.isSelected
            false -> false
        }

        /**
         * Only isCostSharing changes, and copy carries every other wizard field over. The stored
         * wizard is replaced before the copy is returned.
         */
        val updatedWizard = wizard.copy(
            isCostSharing = isCarProvidedUpdated,
        )
        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
    }


}
