/*
 * Builds CheckIfHomeAddressPresentAfterLogin with the LocationRepository resolved from a Koin
 * scope; Koin throws at call time if that definition is missing.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.home.CheckIfHomeAddressPresentAfterLogin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckIfHomeAddressPresentAfterLoginFactory = { scope: Scope, _: ParametersHolder ->
    CheckIfHomeAddressPresentAfterLogin(locationRepository = scope.get<LocationRepository>())
}
