package com.elviren.profile.foreignprofile

/**
 * Outcome of blocking or unblocking another user; name is the person's full name for the message.
 */
sealed class BlockUnblockResult {
    data class Blocked(val name: String) : BlockUnblockResult()
    data class Unblocked(val name: String) : BlockUnblockResult()
}
