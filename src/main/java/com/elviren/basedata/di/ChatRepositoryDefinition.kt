/*
 * Koin definition that assembles the chat repository from five dependencies resolved in the
 * calling scope: the user and auth DAOs, the chat client, the remote API service and the chat
 * database.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.ChatClient
import com.elviren.basedata.repository.ChatDb
import com.elviren.basedata.repository.ChatRepositoryImpl
import com.elviren.basedomain.repository.ChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatRepositoryDefinition : Function2<Scope, ParametersHolder, ChatRepository> {
    /**
     * Arguments are positional, so this order must match the implementation's constructor; each
     * get throws if its type has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRepository = ChatRepositoryImpl(
        scope.get<UserDao>(),
        scope.get<AuthDao>(),
        scope.get<ChatClient>(),
        scope.get<TwoGoApiService>(),
        scope.get<ChatDb>(),
    )
}
