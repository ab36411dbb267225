package com.elviren.basedata.remote.model

/**
 * Body of the chat user creation call: the user's id, display name and email.
 */
data class CreateChatUserRequest(
    val userId: String,
    val userName: String,
    val userEmail: String
)
