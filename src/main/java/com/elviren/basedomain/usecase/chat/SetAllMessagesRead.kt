/*
 * Marks as read every message the repository reports as missed in a group, with one setAsRead call
 * per message, and reports Success afterwards.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.ChatRepository

class SetAllMessagesRead(private val chatRepository: ChatRepository) :
    BaseUseCase<Success, SetAllMessagesRead.SetAllMessagesReadParams>() {
    data class SetAllMessagesReadParams(val groupId: String)

    override suspend fun execute(params: SetAllMessagesReadParams): Either<Failure, Success> {
        return chatRepository.getMissedMessages(params.groupId)
            .mapSuspend {
                // Calls run in list order, one after another; an empty list makes no calls and
                // still yields Success.
                it.forEach { chatMessage ->
                    chatRepository.setAsRead(params.groupId, chatMessage.id)
                }
                Success
            }
    }
}
