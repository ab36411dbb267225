package com.elviren.basedomain.usecase.chat

/**
 * Both fields are non-null, so each user must supply a picture URL string.
 */
data class ChatUser(
    val name: String,
    val profilePictureUrl: String
)
