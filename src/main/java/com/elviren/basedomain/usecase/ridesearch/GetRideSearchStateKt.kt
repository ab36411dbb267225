/*
 * Turns each stored from/to address pair into a SearchHistoryEntry holding both full-address
 * strings and the original addresses, keeping list order.
 */
@file:JvmName("GetRideSearchStateKt")

package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation
import kotlin.Pair

fun List<Pair<AddressWithLocation, AddressWithLocation>>.mapToHistoryEntries() = this.map {
    SearchHistoryEntry(
        fromFormatted = it.first.toFullAddress(),
        toFormatted = it.second.toFullAddress(),
        from = it.first,
        to = it.second,
    )
}
