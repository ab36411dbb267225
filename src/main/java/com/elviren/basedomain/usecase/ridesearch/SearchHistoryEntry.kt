/*
 * Pairs the from and to addresses of a past ride search with their formatted display strings.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation

data class SearchHistoryEntry(
    val fromFormatted: String,
    val toFormatted: String,
    val from: AddressWithLocation,
    val to: AddressWithLocation
)
