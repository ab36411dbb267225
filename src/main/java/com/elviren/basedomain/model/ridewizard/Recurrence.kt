/*
 * Either no repetition, or repetition on the chosen weekdays until an optional end date.
 */
package com.elviren.basedomain.model.ridewizard

import java.time.LocalDate

sealed class Recurrence {

    object None : Recurrence()

    data class Regular(
        val selectedDays: List<Weekday>,
        val endDate: LocalDate?
    ) : Recurrence()
}
