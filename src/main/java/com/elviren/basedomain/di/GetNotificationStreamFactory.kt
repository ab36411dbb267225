/*
 * Creates GetNotificationStream for Koin from the chat, settings and ride-intent repositories
 * resolved in the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.home.GetNotificationStream

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetNotificationStreamFactory : (Scope, ParametersHolder) -> GetNotificationStream {
    /**
     * The order differs from the imports: chat, settings, then ride-intent, as the constructor
     * expects.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetNotificationStream =
        GetNotificationStream(scope.get<ChatRepository>(),scope.get<SettingsRepository>(),scope.get<RideIntentRepository>())
}
