/*
 * Assembles GetChatData for Koin from three repositories and the chat message mapper, all resolved
 * from the scope Koin passes in.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.chat.GetChatData
import com.elviren.basedomain.usecase.chat.RawChatMessageToChatMessageMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetChatDataFactory : (Scope, ParametersHolder) -> GetChatData {
    /**
     * The mapper is resolved like the repositories, so RawChatMessageToChatMessageMapper needs its
     * own definition reachable from this scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetChatData =
        GetChatData(scope.get<RideIntentRepository>(),scope.get<ChatRepository>(),scope.get<AuthRepository>(),scope.get<RawChatMessageToChatMessageMapper>())
}
