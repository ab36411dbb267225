/*
 * Moves the ride wizard's detour up or down by one step of 5, clamped to the range 5 to 60. The
 * updated wizard is then saved and returned.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnDetourChanged(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnDetourChanged.OnDetourChangedParams>() {

    /**
     * MIN_DETOUR and MAX_DETOUR are public, so other code can read the bounds, while STEP stays
     * private.
     */
    companion object {
        const val MIN_DETOUR = 5
        const val MAX_DETOUR = 60
        private const val STEP = 5
    }

    class OnDetourChangedParams(
        val increased: Boolean
    )

    override suspend fun execute(params: OnDetourChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()

        /**
         * Only the bound on the moved side is applied. 55 increased gives 60 and 60 increased
         * stays 60, while 10 decreased gives 5 and 5 decreased stays 5.
         */
        val newDetour = when (params.increased) {
            true -> (wizard.detour + STEP).coerceAtMost(MAX_DETOUR)
            false -> (wizard.detour - STEP).coerceAtLeast(MIN_DETOUR)
        }

        val updatedWizard = wizard.copy(
            detour = newDetour
        )

        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
    }
}
