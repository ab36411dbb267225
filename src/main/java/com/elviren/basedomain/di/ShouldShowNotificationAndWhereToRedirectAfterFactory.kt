/*
 * Builds a ShouldShowNotificationAndWhereToRedirectAfter whose only dependency, ChatRepository,
 * comes from the resolving Koin scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.usecase.chat.ShouldShowNotificationAndWhereToRedirectAfter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShouldShowNotificationAndWhereToRedirectAfterFactory : Function2<Scope, ParametersHolder, ShouldShowNotificationAndWhereToRedirectAfter> {
    /**
     * The parameters holder is unused, so the repository can be swapped only through the scope's
     * own definitions, not at injection time.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShouldShowNotificationAndWhereToRedirectAfter =
        ShouldShowNotificationAndWhereToRedirectAfter(
            chatRepository = scope.get<ChatRepository>(),
        )
}
