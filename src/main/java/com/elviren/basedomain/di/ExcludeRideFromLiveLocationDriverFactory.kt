/*
 * Builds an ExcludeRideFromLiveLocationDriver for Koin, using the scope's unqualified
 * LiveLocationNotificationRepository as its only dependency.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.ExcludeRideFromLiveLocationDriver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExcludeRideFromLiveLocationDriverFactory : Function2<Scope, ParametersHolder, ExcludeRideFromLiveLocationDriver> {
  /**
   * The repository is looked up anew on each call. If it has no definition, Koin's get throws
   * rather than returning null.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExcludeRideFromLiveLocationDriver = ExcludeRideFromLiveLocationDriver(
    liveLocationNotificationRepository = scope.get(LiveLocationNotificationRepository::class, null, null),
  )
}
