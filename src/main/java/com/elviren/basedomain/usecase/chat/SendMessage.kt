/*
 * Validates an outgoing message, sends it through the chat repository and maps the sent message to
 * ChatMessage.Own with a display-formatted time.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.util.CustomDateTimeFormatters

class SendMessage(
    private val chatRepository: ChatRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters,
) : BaseUseCase<ChatMessage.Own, SendMessage.SendMessageParams>() {
    data class SendMessageParams(
        val chatGroupId: String,
        val msg: String,
    )

    override suspend fun execute(params: SendMessageParams): Either<Failure, ChatMessage.Own> {
        /**
         * Uses isEmpty, not isBlank: msg "" fails with InvalidMessage before the repository is
         * called, but "  " is sent.
         */
        if (params.msg.isEmpty() || params.chatGroupId.isEmpty()) {
            return Failure.ChatFailure.InvalidMessage.left()
        }
        return chatRepository.sendMessage(
            chatGroupId = params.chatGroupId,
            message = params.msg
        ).map {
            // Id and body pass through unchanged; only the time is reformatted.
            ChatMessage.Own(
                id = it.id,
                time = customDateTimeFormatters.formatOnlyMonthAndDayAndTime(it.time),
                body = it.body
            )
        }
    }
}
