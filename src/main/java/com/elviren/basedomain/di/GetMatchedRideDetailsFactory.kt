/*
 * Builds GetMatchedRideDetails for Koin from four lookups in the calling scope: the ride intent
 * repository, the delete/edit options getter, the date-time formatters and the settings
 * repository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.home.RideDeleteEditOptionsGetter
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its type, a function from Scope and ParametersHolder to the use case, fits Koin's definition
 * lambda, so the object itself can be registered.
 */
internal object GetMatchedRideDetailsFactory : Function2<Scope, ParametersHolder, GetMatchedRideDetails> {
  /**
   * Lookups run in argument order, with a null qualifier and no forwarded parameters, so the
   * ParametersHolder given here is ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetMatchedRideDetails = GetMatchedRideDetails(
    rideRepository = scope.get(RideIntentRepository::class, null, null),
    rideDeleteEditOptionsGetter = scope.get(RideDeleteEditOptionsGetter::class, null, null),
    customDateTimeFormatters = scope.get(CustomDateTimeFormatters::class, null, null),
    settings = scope.get(SettingsRepository::class, null, null),
  )
}
