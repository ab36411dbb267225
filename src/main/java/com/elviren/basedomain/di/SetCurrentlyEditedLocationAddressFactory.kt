/*
 * Creates SetCurrentlyEditedLocationAddress, passing the LocationModificationRepository from the
 * Koin scope as its locationRepository argument and ignoring parameters.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.usecase.profile.SetCurrentlyEditedLocationAddress
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetCurrentlyEditedLocationAddressFactory = { scope: Scope, _: ParametersHolder ->
    SetCurrentlyEditedLocationAddress(locationRepository = scope.get<LocationModificationRepository>())
}
