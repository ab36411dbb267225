/*
 * Builds GetUserUpcomingRides for Koin from five lookups in the calling scope: RideTimeChecker and
 * the chat, settings, ride intent and user repositories. None of them is cached here.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.home.GetUserUpcomingRides
import com.elviren.basedomain.usecase.home.RideTimeChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses the same dependency list as GetUserPastRidesFactory.
 */
internal object GetUserUpcomingRidesFactory : Function2<Scope, ParametersHolder, GetUserUpcomingRides> {
  /**
   * The arguments are named, so their order here does not have to match the constructor. Each get
   * uses a null qualifier and null parameters, and the incoming ParametersHolder is ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserUpcomingRides = GetUserUpcomingRides(
    rideTimeChecker = scope.get(RideTimeChecker::class, null, null),
    chatRepository = scope.get(ChatRepository::class, null, null),
    settingsRepository = scope.get(SettingsRepository::class, null, null),
    rideIntentRepository = scope.get(RideIntentRepository::class, null, null),
    userRepository = scope.get(UserRepository::class, null, null),
  )
}
