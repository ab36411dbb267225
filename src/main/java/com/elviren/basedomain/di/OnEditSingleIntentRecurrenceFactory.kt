/*
 * Builds OnEditSingleIntentRecurrence for Koin from three lookups in the calling scope: the ride
 * wizard, ride intent and vehicle repositories.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntentRecurrence
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnEditSingleIntentRecurrenceFactory : Function2<Scope, ParametersHolder, OnEditSingleIntentRecurrence> {
  /**
   * It resolves the same three types as OnEditSingleIntentFactory, each from its default
   * definition. The incoming ParametersHolder is ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnEditSingleIntentRecurrence = OnEditSingleIntentRecurrence(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    vehicleRepository = scope.get(VehicleRepository::class, null, null),
  )
}
