/*
 * Pairs an optional place name with its coordinates for a point.
 */
package com.elviren.basedata.remote.model

data class PlaceRemote(
    val name: String?,
    val location: Position,
)
