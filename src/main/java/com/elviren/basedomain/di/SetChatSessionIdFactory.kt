/*
 * Builds SetChatSessionId for Koin around the ChatRepository found in the scope Koin passes in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.chat.SetChatSessionId

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetChatSessionIdFactory : (Scope, ParametersHolder) -> SetChatSessionId {
    /**
     * Returns a new instance per call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SetChatSessionId =
        SetChatSessionId(scope.get<ChatRepository>())
}
