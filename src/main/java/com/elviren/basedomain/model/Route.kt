/*
 * Pairs a list of stop locations with a polyline string, compared by value.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Location

data class Route(val stops: List<Location>, val polyline: String)
