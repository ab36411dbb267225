package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The backend model of a campaign
 */
@JsonClass(generateAdapter = true)
data class CampaignRemote(
    val startDate: OffsetDateTime,
    val expirationDate: OffsetDateTime,
    val message: String,
    val channel: String,
    val subject: String,
    val type: String
)
