/*
 * Builds SendMessage for Koin from the ChatRepository and CustomDateTimeFormatters resolved in the
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.chat.SendMessage
import com.elviren.util.CustomDateTimeFormatters

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendMessageFactory : (Scope, ParametersHolder) -> SendMessage {
    /**
     * Repository first, formatters second, as the constructor takes them.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SendMessage =
        SendMessage(scope.get<ChatRepository>(),scope.get<CustomDateTimeFormatters>())
}
