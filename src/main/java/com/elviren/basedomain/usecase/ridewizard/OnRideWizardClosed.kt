/*
 * Resets the stored ride wizard when the wizard is closed and returns what reset gives back.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRideWizardClosed(
  private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, BaseUseCase.None>() {

  override suspend fun execute(params: BaseUseCase.None): Either<Failure, RideWizard> {

    // This path never yields a Left, so callers always receive the reset wizard.
    return rideWizardRepository.reset().right()
  }
}
