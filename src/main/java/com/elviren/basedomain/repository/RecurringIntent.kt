/*
 * Groups a OneWayRideIntent with a Recurrence.Regular and a list of LocalDate values; only the
 * Regular subtype of Recurrence is accepted.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.Recurrence
import java.time.LocalDate

public data class RecurringIntent(
    val intent: OneWayRideIntent,
    val recurrence: Recurrence.Regular,
    val dates: List<LocalDate>,
)
