/*
 * Three singleton states: no messages, missed messages, or Unknown as a separate third case.
 */
package com.elviren.basedomain.model

sealed class MatchedRideMissedMessages {
    object NoMessages : MatchedRideMissedMessages()
    object Unknown : MatchedRideMissedMessages()
    object HasMissedMessages : MatchedRideMissedMessages()
}
