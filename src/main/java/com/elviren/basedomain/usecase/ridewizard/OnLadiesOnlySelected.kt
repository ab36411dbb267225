/*
 * Reads the stored ride wizard, copies it with only the ladies-only flag set to the given
 * selection, saves that copy through the repository and returns it as a right value, with no
 * branch that returns a failure.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnLadiesOnlySelected(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnLadiesOnlySelected.OnLadiesOnlySelectedParams>() {

    class OnLadiesOnlySelectedParams(val isSelected: Boolean)

    override suspend fun execute(
        params: OnLadiesOnlySelectedParams
    ): Either<Failure, RideWizard> {
        return rideWizardRepository.getWizard()
            .copy(isLadiesOnly = params.isSelected)
            .let {
                rideWizardRepository.setWizard(it)
                it.right()
            }
    }
}
