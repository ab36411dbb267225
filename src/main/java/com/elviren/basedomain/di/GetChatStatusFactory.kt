/*
 * Creates GetChatStatus for Koin from the ride-intent and chat repositories found in the calling
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.chat.GetChatStatus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetChatStatusFactory : (Scope, ParametersHolder) -> GetChatStatus {
    /**
     * Each invocation returns a new GetChatStatus instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetChatStatus =
        GetChatStatus(scope.get<RideIntentRepository>(),scope.get<ChatRepository>())
}
