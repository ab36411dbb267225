@file:JvmName("GetRideSearchStateKt")

package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation
import kotlin.Pair

/**
 * Each pair is start then end; list order is kept and the full address strings are built once per
 * entry.
 */
fun List<Pair<AddressWithLocation, AddressWithLocation>>.mapToHistoryEntries() = this.map {
    SearchHistoryEntry(
        fullStart = it.first.toFullAddress(),
        fullEnd = it.second.toFullAddress(),
        start = it.first,
        end = it.second,
    )
}
