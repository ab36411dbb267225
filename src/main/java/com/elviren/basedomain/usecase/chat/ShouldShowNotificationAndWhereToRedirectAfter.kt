/*
 * Decides whether an incoming message for a chat group should raise a notification by comparing
 * its group id with the current session group id stored by SetChatSessionId.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.right

class ShouldShowNotificationAndWhereToRedirectAfter(
    private val chatRepository: ChatRepository,
) : BaseUseCase<ShouldShowNotificationAndWhereToRedirectAfterResult, ShouldShowNotificationAndWhereToRedirectAfter.ShouldShowNotificationParams>() {
    data class ShouldShowNotificationParams(
        val chatGroupId: String,
    )

    override suspend fun execute(params: ShouldShowNotificationParams): Either<Failure, ShouldShowNotificationAndWhereToRedirectAfterResult> =
        if (chatRepository.getCurrentChatSessionGroupID() == params.chatGroupId) {
            ShouldShowNotificationAndWhereToRedirectAfterResult.NoNotification.right()
        } else {
            ShouldShowNotificationAndWhereToRedirectAfterResult.ShowNotification(
                params.chatGroupId
            ).right()
        }
}
