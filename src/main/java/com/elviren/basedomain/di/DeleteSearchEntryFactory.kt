/*
 * Builds a DeleteSearchEntry for Koin by looking up the default GeoRepository in the calling
 * scope. The parameters passed in are never read.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.DeleteSearchEntry
import com.elviren.basedomain.repository.GeoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteSearchEntryFactory : Function2<Scope, ParametersHolder, DeleteSearchEntry> {
  /**
   * Each call makes a new DeleteSearchEntry.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteSearchEntry = DeleteSearchEntry(
    geoRepository = scope.get(GeoRepository::class, null, null),
  )
}
