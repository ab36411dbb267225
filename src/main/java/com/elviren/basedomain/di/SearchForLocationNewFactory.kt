/*
 * Builds SearchForLocationNew for Koin from the scope's GeoRepository and AuthRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.SearchForLocationNew
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchForLocationNewFactory : Function2<Scope, ParametersHolder, SearchForLocationNew> {
  /**
   * Both lookups use null qualifiers and no forwarded parameters. If either definition is missing,
   * Koin throws instead of building the use case.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SearchForLocationNew = SearchForLocationNew(
    geoRepository = scope.get(GeoRepository::class, null, null),
    authRepository = scope.get(AuthRepository::class, null, null),
  )
}
