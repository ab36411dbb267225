/*
 * Creates EndEditingLocation, handing it the LocationModificationRepository from the Koin scope as
 * its locationRepository argument; parameters are ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.usecase.profile.EndEditingLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EndEditingLocationFactory = { scope: Scope, _: ParametersHolder ->
    EndEditingLocation(locationRepository = scope.get<LocationModificationRepository>())
}
