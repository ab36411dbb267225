/*
 * Describes one pending match for an intent: start and end addresses, date and times as plain
 * strings, the person, and a rating that may be null.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.core.Person

data class OptionalMatchingDetails(
    val intentId: String,
    val startAddress: String,
    val date: String,
    val startTime: String,
    val endAddress: String,
    val endTime: String,
    val person: Person,
    val personRating: ProfileRating?
)
