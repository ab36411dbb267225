/*
 * Holds the travel time of a route as a java.time.Duration.
 */
package com.elviren.basedomain.repository

import java.time.Duration

public data class RouteInfo(
    val travelTime: Duration,
)
