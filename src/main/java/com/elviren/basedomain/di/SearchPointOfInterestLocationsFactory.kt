/*
 * Creates SearchPointOfInterestLocations with the LocationRepository bound in the Koin scope,
 * naming that type explicitly for the lookup; parameters are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.SearchPointOfInterestLocations

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchPointOfInterestLocationsFactory = {
    scope: Scope, _: ParametersHolder -> SearchPointOfInterestLocations(scope.get<LocationRepository>())
}
