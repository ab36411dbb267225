/*
 * Creates PreviewLocation with the LocationRepository resolved from the Koin scope; the parameters
 * holder is ignored.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.usecase.profile.PreviewLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreviewLocationFactory = { scope: Scope, _: ParametersHolder ->
    PreviewLocation(locationRepository = scope.get<LocationRepository>())
}
