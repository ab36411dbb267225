/*
 * Holds ride search results split into past, present and future lists.
 */
package com.elviren.basedomain.usecase.ridesearch

data class PastPresentFutureRides(
    val past: List<RideSearchResult>,
    val present: List<RideSearchResult>,
    val future: List<RideSearchResult>
)
