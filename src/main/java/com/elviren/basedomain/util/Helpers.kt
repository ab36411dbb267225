/*
 * Domain helper extensions: locale number formatting, turning second counts into hours and
 * minutes, mapping parking and lottery states, a seven-flow combine, and a bridge between Either
 * and exceptions. hoursMinutesDifference and toHoursMinutes both pass through secondsToHours and
 * secondsToMinutes, so they share the same rounding. getOrThrow and getFailureOrDefault work as a
 * pair: the first wraps a Left failure in FailureStateException, and the second unwraps it from a
 * caught Throwable, falling back to Failure.Unknown.
 */
package com.elviren.basedomain.util

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

const val B2C_FREE_COMPANY = "ADAC Pendlernetz"

/**
 * The pattern groups digits by three with the locale's separator, so 1234567 gives "1,234,567" for
 * Locale.US and "1.234.567" for Locale.GERMANY.
 */
fun Int.formatLocalisedNumber(locale: Locale = Locale.getDefault()): String {
    val pattern = "###,###"
    val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols(locale))
    return decimalFormat.format(this)
}

fun Int.secondsToHours(): Int {
    // Whole hours of the time rounded to the minute, so 5430 s gives 1 h and 3585 s gives 1 h.
    return (this / 60.0).roundToInt() / 60
}

fun Int.secondsToMinutes(): Int {
    // Rounds to the nearest minute of the remainder. For 5430 s, 1830 / 60 = 30.5, which rounds to
    // 31. A remainder that rounds to 60 is carried into the hours, so 3585 s gives 0.
    return ((this % 3600) / 60.0).roundToInt() % 60
}

/**
 * ChronoUnit.between is negative when other is earlier, and abs makes the argument order
 * irrelevant. toInt wraps for spans beyond the Int range.
 */
fun LocalDateTime.differenceBetweenTimesInSeconds(other: LocalDateTime): Int {
    return abs(ChronoUnit.SECONDS.between(this, other)).toInt()
}

/**
 * A span of 5430 s (for example 10:00 to 11:30:30) becomes HoursMinutes(1, 31).
 */
fun LocalDateTime.hoursMinutesDifference(other: LocalDateTime): HoursMinutes {
    val differenceInSeconds = abs(this.differenceBetweenTimesInSeconds(other))
    return HoursMinutes(differenceInSeconds.secondsToHours(), differenceInSeconds.secondsToMinutes())
}


/**
 * Duration.seconds drops the nanosecond part. Unlike hoursMinutesDifference, a negative duration
 * is not made absolute here.
 */
fun Duration.toHoursMinutes(): HoursMinutes {
    val seconds = this.seconds.toInt()
    return HoursMinutes(seconds.secondsToHours(), seconds.secondsToMinutes())
}

/**
 * A ride that isn't a work ride always becomes Unavailable. For a work ride, only Pending is
 * changed, to NotFound, when its departure falls before one hour from now.
 */
fun ParkingState.formatParkingBasedOnTime(isWorkRide: Boolean, rideDeparture: LocalDateTime): ParkingState {
    return if (isWorkRide) {
        if (this is ParkingState.Pending && rideDeparture.isAfterOneHour()) {
            ParkingState.NotFound
        } else {
            this
        }
    } else {
        ParkingState.Unavailable
    }
}

/**
 * Reads the clock on each call: a departure 30 minutes ahead gives true, one two hours ahead gives
 * false, and a past departure gives true.
 */
private fun LocalDateTime.isAfterOneHour() =
    LocalDateTime.now()
        .plusHours(1)
        .isAfter(this)

/**
 * If the features contain GamificationOptOutLottery, the result is Lottery(false) whatever the
 * state. Otherwise only HasNotMadeDecision gives Lottery(true).
 */
fun LotteryState.getLotteryStatus(userFeatures: List<Feature>): MissedNotification.Lottery {
    val isLotteryEnabled = userFeatures.contains(Feature.GamificationOptOutLottery)
    return if (isLotteryEnabled) {
        MissedNotification.Lottery(false)
    } else {
        when(this) {
            is LotteryState.HasNotMadeDecision -> {
                MissedNotification.Lottery(true)
            }
            else -> MissedNotification.Lottery(false)
        }
    }
}

/**
 * kotlinx combine has typed overloads for at most five flows, so this delegates to its array form.
 * It emits once all seven flows have emitted, then again on every new value from any of them.
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, R : Any> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R
): Flow<R> {
    // Casts go by position, so index order must match the flow order. crossinline is needed
    // because transform runs inside another lambda.
    return combine(flow, flow2, flow3, flow4, flow5, flow6, flow7) { args: Array<*> ->
        @Suppress("UNCHECKED_CAST")
        transform(
            args[0] as T1,
            args[1] as T2,
            args[2] as T3,
            args[3] as T4,
            args[4] as T5,
            args[5] as T6,
            args[6] as T7,
        )
    }
}

/**
 * A Left is thrown as FailureStateException so that a catch site can recover the Failure through
 * getFailureOrDefault.
 */
fun <R> Either<Failure, R>.getOrThrow(): R {
    return when (this) {
        is Either.Left -> throw FailureStateException(this.a)
        is Either.Right -> this.b
    }
}

/**
 * Any other Throwable, cancellation included, maps to Failure.Unknown.
 */
fun Throwable.getFailureOrDefault(): Failure {
    val failureMaybe = (this as? FailureStateException)?.failure
    return failureMaybe ?: Failure.Unknown
}
