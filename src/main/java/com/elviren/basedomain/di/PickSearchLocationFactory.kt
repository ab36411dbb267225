/*
 * Builds a PickSearchLocation for Koin by looking up the default GeoRepository in the calling
 * scope. The parameters passed in are never read.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.PickSearchLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickSearchLocationFactory : Function2<Scope, ParametersHolder, PickSearchLocation> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PickSearchLocation = PickSearchLocation(
    geoRepository = scope.get(GeoRepository::class, null, null),
  )
}
