/*
 * Holds one server validation error: object, field, constraint and message text.
 */
package com.elviren.basedata.repository.error

data class AppApiError(
    val forObject: String,
    val forField: String,
    val constraint: String,
    val text: String,
)
