/*
 * Moshi-serialized response adding a nullable list of placeholder date strings to the recurrence
 * fields.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurrenceRemoteResponse(
    val recurringEnd: String? = null,
    val recurringStart: String? = null,
    val schedule: ScheduleRemote,
    val futurePlaceholderDates: List<String>?,
)
