/*
 * Builds a SaveSearchLocation for Koin by looking up the default GeoRepository in the calling
 * scope. The parameters passed in are never read.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.SaveSearchLocation
import com.elviren.basedomain.repository.GeoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveSearchLocationFactory : Function2<Scope, ParametersHolder, SaveSearchLocation> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSearchLocation = SaveSearchLocation(
    geoRepository = scope.get(GeoRepository::class, null, null),
  )
}
