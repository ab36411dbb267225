/*
 * Builds OnDuplicateRide for Koin from three lookups in the calling scope: the ride wizard, ride
 * intent and vehicle repositories.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.usecase.ridewizard.OnDuplicateRide
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDuplicateRideFactory : Function2<Scope, ParametersHolder, OnDuplicateRide> {
  /**
   * Each repository is fetched on every invoke with no qualifier and no parameters. The
   * ParametersHolder argument only satisfies the Function2 shape and is never used.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnDuplicateRide = OnDuplicateRide(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    vehicleRepository = scope.get(VehicleRepository::class, null, null),
  )
}
