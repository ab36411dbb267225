/*
 * Builds OnEditRideIntentSequence for Koin from three lookups in the calling scope: the ride
 * wizard, ride intent and vehicle repositories.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.ridewizard.OnEditRideIntentSequence
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnEditRideIntentSequenceFactory : Function2<Scope, ParametersHolder, OnEditRideIntentSequence> {
  /**
   * Each lookup uses the default definition with null parameters, so the ParametersHolder is
   * ignored. A missing definition makes Koin throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnEditRideIntentSequence = OnEditRideIntentSequence(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    vehicleRepository = scope.get(VehicleRepository::class, null, null),
  )
}
