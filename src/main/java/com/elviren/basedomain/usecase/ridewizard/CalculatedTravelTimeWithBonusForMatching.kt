/*
 * Holds a single travel Duration as an immutable data value.
 */
package com.elviren.basedomain.usecase.ridewizard

import java.time.Duration

data class CalculatedTravelTimeWithBonusForMatching(
    val duration: Duration,
)
