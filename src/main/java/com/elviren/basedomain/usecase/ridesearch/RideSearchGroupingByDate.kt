/*
 * Pairs a date label with the formatted ride results under it.
 */
package com.elviren.basedomain.usecase.ridesearch

data class RideSearchGroupingByDate(
    val groupedDate: String,
    val list: List<RideSearchResultFormatted>
)
