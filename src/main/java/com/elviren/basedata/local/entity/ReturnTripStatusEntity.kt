/*
 * Holds one stored Boolean value with an id that defaults to 0.
 */
package com.elviren.basedata.local.entity

data class ReturnTripStatusEntity(
    val id: Int = 0,
    val value: Boolean,
)
