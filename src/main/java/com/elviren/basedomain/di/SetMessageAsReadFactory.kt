/*
 * Creates SetMessageAsRead for Koin from the ChatRepository resolved in the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.chat.SetMessageAsRead

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetMessageAsReadFactory : (Scope, ParametersHolder) -> SetMessageAsRead {
    /**
     * Each call constructs a separate instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SetMessageAsRead =
        SetMessageAsRead(scope.get<ChatRepository>())
}
