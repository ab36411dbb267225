/*
 * Moshi-serialized request holding optional start and end strings and a required schedule.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurrenceRemoteRequest(
    val recurringEnd: String? = null,
    val recurringStart: String? = null,
    val schedule: ScheduleRemote,
)
