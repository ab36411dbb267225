package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import kotlinx.coroutines.flow.map

class GetChatStatus(
    private val rideRepository: RideIntentRepository,
    val chatRepository: ChatRepository
) : BaseUseCase<ChatStatus, GetChatStatus.GetChatStatusParams>() {

    override suspend fun execute(params: GetChatStatusParams): Either<Failure, ChatStatus> {
        val matchData = rideRepository
            .getMatch(params.rideId)
        // A Failure from getMatch is returned as is, and the chat repository is then never
        // queried.
        return matchData.flatMapSuspend { ride ->
            val matchId = ride.matchId
            // The stream is taken before the history is loaded
            val missedMessages = chatRepository.getMissedMessagesStream()
            chatRepository
                .getChatHistory(ride.matchId)
                .mapSuspend {
                    // The loaded history itself is unused: it only decides whether a ChatStatus or
                    // the history's Failure comes back. Each emission of the stream counts only
                    // messages whose groupId equals this ride's matchId.
                    ChatStatus(
                        missedMessages
                            .map { messages -> messages.count { it.groupId == matchId } },
                        ride.intentId,
                        ride.matchId
                    )
                }
        }
    }

    data class GetChatStatusParams(val rideId: String)
}
