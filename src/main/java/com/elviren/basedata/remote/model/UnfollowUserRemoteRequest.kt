/*
 * Moshi request body naming a user and the list of ids under unfollowing.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnfollowUserRemoteRequest(
    val userId:String,
    val unfollowing:List<String>
)
