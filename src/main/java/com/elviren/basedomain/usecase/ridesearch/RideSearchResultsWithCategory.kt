/*
 * Holds the driver, passenger and driver-or-passenger result groups together.
 */
package com.elviren.basedomain.usecase.ridesearch

/**
 * This is a plain class, not a data class, so instances compare by reference.
 */
class RideSearchResultsWithCategory(
    val driver: RideSearchByTimeSpan,
    val passenger: RideSearchByTimeSpan,
    val driverOrPassenger: RideSearchByTimeSpan,
)
