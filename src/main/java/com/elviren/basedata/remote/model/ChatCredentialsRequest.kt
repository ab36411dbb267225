package com.elviren.basedata.remote.model

/**
 * Body of the chat authentication call: the user whose chat credentials are requested.
 */
data class ChatCredentialsRequest(
    val userId: String
)
