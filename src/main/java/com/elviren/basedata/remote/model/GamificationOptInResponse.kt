/*
 * Wraps the gamification block from the opt-in response, and that block is required.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamificationOptInResponse(
    val gamification: GamificationRemote
)
