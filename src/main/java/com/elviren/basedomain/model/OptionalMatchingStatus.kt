/*
 * Holds whether optional matching applies: Unavailable carries no data, while Available sorts its
 * requests into pending, declined and accepted lists.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Person

sealed class OptionalMatchingStatus {
    object Unavailable : OptionalMatchingStatus()
    data class Available(
        val pending: List<Request>,
        val declined: List<Request>,
        val accepted: List<Request>,
    ) : OptionalMatchingStatus() {
        /**
         * Start and end are nullable, so a request may lack either waypoint.
         */
        data class Request(
            val intentId: String,
            val user: Person,
            val start: Waypoint.StartPoint?,
            val end: Waypoint.EndPoint?,
        )
    }
}
