/*
 * Builds the chat room state for a ride match. It checks the chat id and the current user, finds
 * the match whose matchId equals the chat id, and loads that chat's history. The chat members are
 * the driver plus the passengers, minus the current user, and the mapper uses them to turn raw
 * messages into chat messages. A ride that arrived more than 24 hours ago yields a Closed state
 * holding only the history; otherwise the live message stream is started and an Open state is
 * returned. An empty id, a missing login or a match that cannot be found all end in InitFailure.
 */
package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import java.time.LocalDateTime
import kotlinx.coroutines.flow.mapNotNull

class GetChatData(
    private val rideRepository: RideIntentRepository,
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    private val rawChatMessageToChatMessageMapper: RawChatMessageToChatMessageMapper
) : BaseUseCase<ChatRoomState, GetChatData.GetChatDataParams>() {
    override suspend fun execute(params: GetChatDataParams): Either<Failure, ChatRoomState> {
        // An empty id fails at once, before any repository is called.
        if (params.chatId.isEmpty()) return left(Failure.ChatFailure.InitFailure)

        val userId = when (val auth = authRepository.getCurrentAuth()) {
            is Either.Left -> return left(Failure.ChatFailure.InitFailure)
            is Either.Right -> auth.b.userId
        }

        // If the match list fails to load, it is refreshed once and read again; a second failure
        // ends in InitFailure just below.
        val matches = rideRepository.getMatches().let {
            if (it is Either.Left) {
                rideRepository.refresh()
                rideRepository.getMatches()
            } else {
                it
            }
        }
        val candidates = when (matches) {
            is Either.Left -> return left(Failure.ChatFailure.InitFailure)
            is Either.Right -> matches.b
        }

        val rawRide = candidates.find { it.matchId == params.chatId }?.let {
            it
        } ?: run {
            // A list that loads can still be stale, so a missing match causes one more refresh. If
            // the reload fails, it counts as an empty list, and a match that is still absent
            // returns InitFailure.
            rideRepository.refresh()
            rideRepository
                .getMatches()
                .getOrElse(emptyList())
                .find { it.matchId == params.chatId }
                ?: return left(Failure.ChatFailure.InitFailure)
        }

        val history = chatRepository.getChatHistory(params.chatId)

        return history.flatMapSuspend {
            // removeAll drops every entry with the user's id, whether that entry is the driver or
            // a passenger.
            val members = mutableListOf(rawRide.driver).apply {
                addAll(rawRide.passengers)
                removeAll { it.id == userId }
            }

            val mappedHistory = rawChatMessageToChatMessageMapper.mapMessages(
                members,
                userId,
                it
            )

            val rideEnd = rawRide.end.arrivalTime

            // A chat is closed once 24 hours have passed since the ride's arrival
            return@flatMapSuspend if (rideEnd.plusHours(24).isBefore(LocalDateTime.now())) {
                right(
                    ChatRoomState.Closed(
                        rawRide.intentId,
                        rideEnd,
                        mappedHistory
                    )
                )
            } else {
                // Only open chats start the stream. Incoming messages that the mapper turns into
                // null are dropped, and a failure from startChat is returned as it is.
                chatRepository.startChat(params.chatId).map { receiveMessagesFlow ->
                    val newMessageFlow = receiveMessagesFlow.mapNotNull { rawMessage ->
                        rawChatMessageToChatMessageMapper.mapRawChatMessageToRealOne(
                            rawMessage,
                            userId,
                            members
                        )
                    }

                    ChatRoomState.Open(
                        rawRide.intentId,
                        rideEnd,
                        mappedHistory,
                        newMessageFlow
                    )
                }
            }
        }
    }

    data class GetChatDataParams(
        val chatId: String,
    )
}
