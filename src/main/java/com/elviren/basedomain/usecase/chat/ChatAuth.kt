/*
 * Wraps a single authentication token string for chat.
 */
package com.elviren.basedomain.usecase.chat

data class ChatAuth(
    val authToken: String,
)
