/*
 * Marks a single message, by group id and numeric id, as read through the chat repository.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.ChatRepository

class SetMessageAsRead(
    private val chatRepository: ChatRepository,
) : BaseUseCase<Success, SetMessageAsRead.SetMessageAsReadParams>() {
    data class SetMessageAsReadParams(
        val groupId: String,
        val msgId: Int,
    )

    /**
     * The repository's Either is returned unchanged, Failure included; SetAllMessagesRead makes
     * this same call for each missed message.
     */
    override suspend fun execute(params: SetMessageAsReadParams): Either<Failure, Success> =
        chatRepository.setAsRead(params.groupId, params.msgId)
}
