/*
 * Holds date-grouped ride results split by time span, plus an all list.
 */
package com.elviren.basedomain.usecase.ridesearch

data class RideSearchByTimeSpan(
    val earlierThan24Hours: List<RideSearchGroupingByDate>,
    val present: List<RideSearchGroupingByDate>,
    val laterThan24Hours: List<RideSearchGroupingByDate>,
    val all: List<RideSearchGroupingByDate>
)
