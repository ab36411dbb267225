/*
 * Pairs an hour count with a minute count; neither value is range-checked.
 */
package com.elviren.basedomain.usecase.alternatives

data class HoursMinutes(val hours: Int, val minutes: Int)
