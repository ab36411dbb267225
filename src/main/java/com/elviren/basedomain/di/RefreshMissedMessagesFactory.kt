/*
 * Creates RefreshMissedMessages for Koin with the ChatRepository resolved from the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.home.RefreshMissedMessages

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshMissedMessagesFactory : (Scope, ParametersHolder) -> RefreshMissedMessages {
    /**
     * A new instance is built on every call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RefreshMissedMessages =
        RefreshMissedMessages(scope.get<ChatRepository>())
}
