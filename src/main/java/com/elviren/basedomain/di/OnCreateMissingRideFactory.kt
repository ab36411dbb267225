/*
 * Builds OnCreateMissingRide for Koin, pairing the scope's RideWizardRepository with its
 * GeoRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridesearch.OnCreateMissingRide
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnCreateMissingRideFactory : Function2<Scope, ParametersHolder, OnCreateMissingRide> {
  /**
   * Both repositories come from the default, unqualified definitions. A missing definition makes
   * Koin throw when this runs.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnCreateMissingRide = OnCreateMissingRide(
    rideWizardRepository = scope.get(RideWizardRepository::class, null, null),
    geoRepository = scope.get(GeoRepository::class, null, null),
  )
}
