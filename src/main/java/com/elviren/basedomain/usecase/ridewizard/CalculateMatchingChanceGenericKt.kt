/*
 * Top-level helpers that rate a trip's matching chance by comparing the time window between
 * departure and arrival with the travel time padded by HIGH_CHANCE_TIME_MULTIPLIER. They also turn
 * the HoursMinutes parts of a MatchingChance back into a Duration.
 */
@file:JvmName("CalculateMatchingChanceGenericKt")

package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.util.secondsToHours
import com.elviren.basedomain.util.secondsToMinutes
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.roundToInt

const val HIGH_CHANCE_TIME_MULTIPLIER = 1.35

fun matchingChanceFromParams(
    departureTime: LocalDateTime,
    arrivalTime: LocalDateTime,
    travelTime: Duration
): MatchingChance {
    // Both durations are reduced to whole seconds before the comparison.
    return calculateMatchingChance(
        timeDeltaBetweenStartAndEnd = Duration.between(departureTime, arrivalTime).seconds.toInt(),
        calculatedTravelTime = travelTime.seconds.toInt()
    )
}

fun calculateMatchingChance(timeDeltaBetweenStartAndEnd: Int, calculatedTravelTime: Int): MatchingChance {
    val roundedArrivalTime = (calculatedTravelTime * HIGH_CHANCE_TIME_MULTIPLIER).roundToInt()
    // largest multiple of 60 seconds which is <= HIGH_CHANCE_TIME_MULTIPLIER * calculated travel time
    val theoreticalMinimalArrivalTime = roundedArrivalTime - (roundedArrivalTime % 60)

    val additionalTime = roundedArrivalTime - calculatedTravelTime
    val hoursMinutes = HoursMinutes(
        additionalTime.secondsToHours(),
        additionalTime.secondsToMinutes()
    )

    val tripDuration = HoursMinutes(
        calculatedTravelTime.secondsToHours(),
        calculatedTravelTime.secondsToMinutes()
    )

    // Example: a travel time of 1000 s pads to 1350 s, so the threshold is 1320 s and the extra
    // time is 350 s; a window of 1320 s or more rates High and 1319 s rates Low. A negative window
    // (arrival before departure) rates Low for any non-negative travel time.
    return if (timeDeltaBetweenStartAndEnd >= theoreticalMinimalArrivalTime) {
        MatchingChance.High(
            tripDuration,
            hoursMinutes
        )
    } else {
        MatchingChance.Low(
            tripDuration,
            hoursMinutes
        )
    }
}

fun MatchingChance.toTotalTime(): Duration {
    return this.tripDuration.toDuration().plus(this.additionalTime.toDuration())
}

fun HoursMinutes.toDuration(): Duration {
    return Duration.ofHours(this.hours.toLong()).plus(Duration.ofMinutes(this.minutes.toLong()))
}
