/*
 * Turns a Weekday into its toString text; the recurrence schedule uses it as the joinToString
 * transform.
 */
package com.elviren.basedata.repository

import com.elviren.basedomain.model.ridewizard.Weekday

internal object WeekdayToText : (Weekday) -> CharSequence {
    override fun invoke(weekday: Weekday): CharSequence {
        return weekday.toString()
    }
}
