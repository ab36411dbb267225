/*
 * Builds OnEditSingleIntent for Koin from three lookups in the calling scope: the ride wizard,
 * ride intent and vehicle repositories.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.ridewizard.OnEditSingleIntent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnEditSingleIntentFactory : Function2<Scope, ParametersHolder, OnEditSingleIntent> {
  /**
   * Repositories are resolved in argument order on every call, with no qualifier. Parameters
   * supplied at injection time are not used.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnEditSingleIntent = OnEditSingleIntent(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    vehicleRepository = scope.get(VehicleRepository::class, null, null),
  )
}
