/*
 * Request value pairing a userId with a list of following strings.
 */
package com.elviren.basedata.remote.model

data class FollowUserRemoteRequest(
    val userId: String,
    val following: List<String>
)
