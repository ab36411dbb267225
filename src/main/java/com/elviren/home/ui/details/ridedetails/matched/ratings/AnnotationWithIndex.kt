/*
 * Holds an annotation string with its position and a new-entry flag.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

data class AnnotationWithIndex(
    val index: Int,
    val value: String,
    val isNew: Boolean
)
