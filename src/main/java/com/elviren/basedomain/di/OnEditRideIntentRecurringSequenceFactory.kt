/*
 * Builds OnEditRideIntentRecurringSequence for Koin from the scope's RideWizardRepository and
 * RideIntentRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentRecurringSequence
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnEditRideIntentRecurringSequenceFactory : Function2<Scope, ParametersHolder, OnEditRideIntentRecurringSequence> {
  /**
   * Unlike the other ride wizard edit factories here, this one resolves no VehicleRepository.
   * Caller parameters are not passed on.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnEditRideIntentRecurringSequence = OnEditRideIntentRecurringSequence(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
  )
}
