/*
 * Remote travel summary that holds a duration and a length as integers.
 */
package com.elviren.basedata.remote.model

data class TravelSummary(
    val duration: Int,
    val length: Int,
)
