/*
 * Holds the one intent id a duplicate option refers to, compared by value.
 */
package com.elviren.basedomain.model.ridedetails

data class DuplicateOption(
    val intentId: String,
)
