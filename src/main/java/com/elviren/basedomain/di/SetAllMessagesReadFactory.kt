/*
 * Creates SetAllMessagesRead for Koin with the ChatRepository resolved from the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.chat.SetAllMessagesRead

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetAllMessagesReadFactory : (Scope, ParametersHolder) -> SetAllMessagesRead {
    /**
     * Resolution throws if the scope has no ChatRepository definition.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SetAllMessagesRead =
        SetAllMessagesRead(scope.get<ChatRepository>())
}
