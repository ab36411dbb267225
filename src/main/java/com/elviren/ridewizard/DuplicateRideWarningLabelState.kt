/*
 * Models whether the duplicate-ride warning shows; when visible it carries a pair of date-times.
 */
package com.elviren.ridewizard

import java.time.LocalDateTime

sealed class DuplicateRideWarningLabelState {
    data object NotVisible : DuplicateRideWarningLabelState()
    data class Visible(val dates: Pair<LocalDateTime, LocalDateTime>) : DuplicateRideWarningLabelState()
}
