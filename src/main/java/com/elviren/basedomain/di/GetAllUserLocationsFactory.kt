/*
 * Creates GetAllUserLocations with the LocationRepository resolved from the Koin scope, producing
 * a new instance each call and ignoring parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.profile.GetAllUserLocations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAllUserLocationsFactory = { scope: Scope, _: ParametersHolder ->
    GetAllUserLocations(locationRepository = scope.get<LocationRepository>())
}
