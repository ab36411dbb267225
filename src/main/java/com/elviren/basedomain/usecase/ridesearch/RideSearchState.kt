/*
 * Read-only snapshot of a ride search: chosen addresses, requested time with preformatted texts, a
 * departure flag and past searches.
 */
package com.elviren.basedomain.usecase.ridesearch

import java.time.LocalDateTime

data class RideSearchState(
    val startAddress: AddressWithValue?,
    val endAddress: AddressWithValue?,
    val dateTime: LocalDateTime,
    val formattedDateShort: String,
    val formattedDateLong: String,
    val formattedTime: String,
    val isDeparture: Boolean,
    val searchHistory: List<SearchHistoryEntry>
)
