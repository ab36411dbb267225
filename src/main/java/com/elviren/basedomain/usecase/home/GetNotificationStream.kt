package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.util.getLotteryStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * The number of entries the notification center would show, as a stream for the home screen's
 * bell: one per chat group with missed messages that belongs to a matched ride, plus one when the
 * lottery asks for the user's decision.
 */
class GetNotificationStream(
    private val chatRepository: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val rideIntentRepository: RideIntentRepository,
) {
    /** With a [scope], the count is shared in it among collectors and the latest is replayed. */
    fun execute(scope: CoroutineScope? = null): Flow<Int> {
        val chatCount = combine(
            chatRepository.getMissedMessagesStream(),
            rideIntentRepository.getMatchesFlow(),
        ) { messages, matches ->
            val matchIds = matches.getOrElse(emptyList()).map { it.matchId }.toSet()
            messages.map { it.groupId }.distinct().count { it in matchIds }
        }
        val lotteryCount = flow {
            val features = settingsRepository.getAvailableAccountFeatures().getOrElse(emptyList())
            emitAll(
                settingsRepository.getLotteryState().map { state ->
                    if (state.getLotteryStatus(features).shouldShow) 1 else 0
                }
            )
        }.onStart { emit(0) }
        val count = combine(chatCount, lotteryCount) { chats, lottery -> chats + lottery }
            .distinctUntilChanged()
        return scope?.let { count.shareIn(it, SharingStarted.WhileSubscribed(), replay = 1) } ?: count
    }
}
