/*
 * Builds an AddHomeLocation use case from a Koin scope by resolving its first-steps and location
 * modification repositories, ignoring any parameters passed in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.usecase.firststeps.AddHomeLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new AddHomeLocation, and the repositories come from whatever definitions
 * the scope holds.
 */
val AddHomeLocationFactory = { scope: Scope, _: ParametersHolder ->
    AddHomeLocation(
        firstStepsRepository = scope.get<FirstStepsRepository>(),
        locationRepository = scope.get<LocationModificationRepository>()
    )
}
