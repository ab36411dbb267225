/*
 * A departure time is either a Change holding old and new LocalDateTime, or the NoChange
 * singleton.
 */
package com.elviren.basedomain.usecase.alternatives

import java.time.LocalDateTime

sealed class DepartureTimeChange() {
    data class Change(val old: LocalDateTime, val new: LocalDateTime) : DepartureTimeChange()
    object NoChange : DepartureTimeChange()
}
