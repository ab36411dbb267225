/*
 * Builds CreateSavedLocation from two location repositories resolved out of a Koin scope, ignoring
 * any parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.profile.CreateSavedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The modification repository goes to the parameter named locationCreationRepository; named
 * arguments keep the two similarly typed repositories on the intended parameters.
 */
val CreateSavedLocationFactory = { scope: Scope, _: ParametersHolder ->
    CreateSavedLocation(
        locationCreationRepository = scope.get<LocationModificationRepository>(),
        locationRepository = scope.get<LocationRepository>()
    )
}
