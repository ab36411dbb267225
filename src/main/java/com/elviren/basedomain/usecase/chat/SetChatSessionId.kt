/*
 * Stores the given group id as the current chat session;
 * ShouldShowNotificationAndWhereToRedirectAfter compares incoming group ids against this value.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.right

class SetChatSessionId(
    private val chatRepository: ChatRepository,
) : BaseUseCase<Success, SetChatSessionId.SetChatSessionIdParams>() {
    data class SetChatSessionIdParams(
        val groupId: String
    )

    override suspend fun execute(params: SetChatSessionIdParams): Either<Failure, Success> {
        chatRepository.setCurrentChatSessionGroupID(params.groupId)
        /**
         * Always returns Success once the repository call has returned, whatever group id was
         * passed.
         */
        return Success.right()
    }
}
