/*
 * Orders weekdays in ascending order of index, using compareValues on the two indices.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.model.ridewizard.Weekday

internal class WeekdayIndexComparator : Comparator<Weekday> {
    override fun compare(o1: Weekday, o2: Weekday): Int {
        return compareValues(o1.index, o2.index)
    }
}
