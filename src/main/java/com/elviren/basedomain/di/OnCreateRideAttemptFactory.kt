/*
 * Builds OnCreateRideAttempt by resolving four dependencies from a Koin scope: the location,
 * telephony and ride wizard repositories plus FeatureService.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.OnCreateRideAttempt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve top to bottom; if any definition is missing, Koin throws and no instance is
 * built.
 */
val OnCreateRideAttemptFactory = { scope: Scope, _: ParametersHolder ->
    OnCreateRideAttempt(
        locationRepository = scope.get<LocationRepository>(),
        telephonyRepository = scope.get<TelephonyRepository>(),
        rideWizardRepository = scope.get<RideWizardRepository>(),
        featureService = scope.get<FeatureService>()
    )
}
