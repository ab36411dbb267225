/*
 * Builds GetMissedChatNotifications for Koin from the ride-intent, chat and auth repositories
 * resolved from the scope Koin supplies.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.notificationcenter.GetMissedChatNotifications

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetMissedChatNotificationsFactory : (Scope, ParametersHolder) -> GetMissedChatNotifications {
    /**
     * scope.get throws, rather than returning null, when a repository has no definition.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetMissedChatNotifications =
        GetMissedChatNotifications(scope.get<RideIntentRepository>(),scope.get<ChatRepository>(),scope.get<AuthRepository>())
}
