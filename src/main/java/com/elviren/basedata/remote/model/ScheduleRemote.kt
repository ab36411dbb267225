/*
 * Remote schedule entry in which frequency is required and weekday and until may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleRemote(
    val weekday: String?,
    val until: String?,
    val frequency: String
)
