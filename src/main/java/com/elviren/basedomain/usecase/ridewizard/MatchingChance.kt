/*
 * Rates a ride's matching chance as High or Low. Both variants carry the same trip duration and
 * additional time, so callers can read these through the base type without checking the variant.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.usecase.alternatives.HoursMinutes

sealed class MatchingChance(open val tripDuration: HoursMinutes, open val additionalTime: HoursMinutes) {

    data class High(override val tripDuration: HoursMinutes, override val additionalTime: HoursMinutes) : MatchingChance(
            tripDuration,
            additionalTime
    )

    data class Low(override val tripDuration: HoursMinutes, override val additionalTime: HoursMinutes) : MatchingChance(
            tripDuration,
            additionalTime
    )
}
