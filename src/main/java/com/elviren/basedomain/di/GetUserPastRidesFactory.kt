/*
 * Builds GetUserPastRides for Koin from five lookups in the calling scope: RideTimeChecker and the
 * chat, settings, ride intent and user repositories. All five are resolved each time invoke runs.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.home.GetUserPastRides
import com.elviren.basedomain.usecase.home.RideTimeChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Asks the scope for the same five dependency types as GetUserUpcomingRidesFactory.
 */
internal object GetUserPastRidesFactory : Function2<Scope, ParametersHolder, GetUserPastRides> {
  /**
   * Every get resolves the default definition and passes null parameters, so nothing the caller
   * supplies reaches these dependencies. If any type has no definition, Koin throws before the use
   * case is built.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserPastRides = GetUserPastRides(
    rideTimeChecker = scope.get(RideTimeChecker::class, null, null),
    chatRepository = scope.get(ChatRepository::class, null, null),
    settingsRepository = scope.get(SettingsRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    userRepository = scope.get(UserRepository::class, null, null),
  )
}
