/*
 * Holds the day and date strings for a subtitle; toDate may be absent.
 */
package com.elviren.ridewizard

data class SubtitleDetails(
    val days: String,
    val fromDate: String,
    val toDate: String?
)
