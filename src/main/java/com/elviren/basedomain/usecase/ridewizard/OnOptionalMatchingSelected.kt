/*
 * Reads the stored ride wizard, copies it with isAutoMatching set to the given selection and every
 * other field unchanged, saves the copy and returns it as a right value.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOptionalMatchingSelected(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOptionalMatchingSelected.OnOptionalMatchingSelectedParams>() {

    class OnOptionalMatchingSelectedParams(val isSelected: Boolean)

    override suspend fun execute(
        params: OnOptionalMatchingSelectedParams
    ): Either<Failure, RideWizard> {
        return rideWizardRepository.getWizard()
            .copy(isAutoMatching = params.isSelected)
            .let {
                // The copy is saved before it is returned, so the next getWizard call sees the new
                // flag.
                rideWizardRepository.setWizard(it)
                it.right()
            }
    }
}
