/*
 * Turns the stream of missed chat messages into one chat notification per chat group of the user's
 * matched rides. execute needs a current auth and the list of matches, and returns either lookup's
 * Left unchanged. It then passes the message Flow and the rides to mapMessages, which wraps a
 * transformed Flow, so the grouping and title building rerun for each list the stream emits once
 * collected.
 */
package com.elviren.basedomain.usecase.notificationcenter

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.chat.RawChatMessage
import com.elviren.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class GetMissedChatNotifications(
    private val rideRepository: RideIntentRepository,
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
) : BaseUseCase<MissedNotificationsResult, None>() {

    /**
     * Auth is checked before anything else is read, and the missed-message stream is requested
     * before matches, so it is obtained even when getMatches then fails.
     */
    override suspend fun execute(params: None): Either<Failure, MissedNotificationsResult> =
        when (val auth = authRepository.getCurrentAuth()) {
            is Either.Left -> auth
            is Either.Right -> {
                val missedMessages = chatRepository.getMissedMessagesStream()
                when (val matches = rideRepository.getMatches()) {
                    is Either.Left -> matches
                    is Either.Right -> mapMessages(missedMessages, matches.b)
                }
            }
        }

    private fun mapMessages(
        missedChatNotifications: Flow<List<RawChatMessage>>,
        allRides: List<MatchedRideData>
    ): Either.Right<MissedNotificationsResult> {
        // Each emitted list is grouped by groupId in order of first appearance, with each group
        // sorted newest first. Groups whose ride or latest sender cannot be resolved are logged
        // and dropped, so an emission can map to an empty list.
        val data = missedChatNotifications.mapNotNull { missedChatMessages ->
            val missedMessagesAsNotifications =
                missedChatMessages.groupBy { it.groupId }
                    .mapValues { it.value.sortedByDescending { it.time } }
                    .map { groupedMessages ->
                        val chatGroupId = groupedMessages.key
                        val messageCount = groupedMessages.value.size
                        // groupBy never yields an empty group, so after the descending sort
                        // first() is the newest message; equal times keep their input order
                        // because the sort is stable.
                        val latestMessage = groupedMessages.value.first()
                        val lastMessageFromSenderId = latestMessage.senderId
                        val lastMessageFromMessageBody = latestMessage.body
                        val lastMessageFromMessageTime = latestMessage.time
                        // allRides is the snapshot fetched once in execute and is reused for every
                        // emission, so a match added later is not found here.
                        val matchedRide = allRides.firstOrNull { ride -> ride.matchId == chatGroupId }
                        if (matchedRide == null) {
                            AppLogger.d(
                                "$LOG_TAG chatGroupId: $chatGroupId " +
                                        "does not have a corresponding matched ride, continuing mapping"
                            )
                            null
                        } else {
                            // The latest sender must be the ride's driver or one of its
                            // passengers; that person's picture and full name become the
                            // notification's sender.
                            listOf(matchedRide.driver).plus(matchedRide.passengers)
                                .find { person ->
                                    person.id == lastMessageFromSenderId
                                }?.run {
                                    val chatPerson =
                                        ChatPerson(profilePictureUrl, name.fullName)
                                    // senders other than the author of the latest message
                                    val additionalPersonCount =
                                        groupedMessages.value
                                            .distinctBy { message -> message.senderId }
                                            .count { message -> message.senderId != id }
                                    // Example: newest from A and others from B, A and C gives
                                    // senders A, B, C, count 2 and title "<A's name> +2"; with no
                                    // other senders the title is the name and a space.
                                    val additionalPersons =
                                        if (additionalPersonCount == 0) "" else "+$additionalPersonCount"
                                    val notificationTitle =
                                        "${chatPerson.name} $additionalPersons"
                                    MissedNotification.Chat(
                                        chatGroupId = chatGroupId,
                                        messageCount = messageCount,
                                        lastMessageFrom = chatPerson,
                                        lastMessage = LastMessage(
                                            lastMessageFromMessageTime,
                                            lastMessageFromMessageBody
                                        ),
                                        notificationTitle = notificationTitle
                                    )
                                } ?: run {
                                AppLogger.d(
                                    "$LOG_TAG lastMessageFromSenderId: $lastMessageFromSenderId " +
                                            "does not have a corresponding person in the matched ride, continuing mapping"
                                )
                                null
                            }
                        }
                    }.filterNotNull()
            // Reversing puts the group whose first message came last in the emitted list at the
            // front.
            missedMessagesAsNotifications.reversed()
        }
        // The result is Right here; failures come only from execute's lookups.
        return MissedNotificationsResult(data).right()
    }

    companion object {
        private const val LOG_TAG = "GetMissedNotifications"
    }
}
