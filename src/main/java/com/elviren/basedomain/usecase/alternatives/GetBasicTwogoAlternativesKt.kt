/*
 * Turns a TwogoAlternative's five change fields into a flat list of displayable changes, added in
 * a fixed order: departure location, departure time, destination location, destination time, then
 * maximum detour. A NoChange field adds nothing, and a location change adds only the new street. A
 * time change is added only when differenceBetweenTimesInSeconds exceeds the window, and
 * timeDifference then labels it as later or earlier.
 */
@file:JvmName("GetBasicTwogoAlternativesKt")

package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.util.differenceBetweenTimesInSeconds
import com.elviren.basedomain.util.hoursMinutesDifference

import java.time.LocalDateTime

/**
 * Compared with differenceBetweenTimesInSeconds, so it counts seconds, and a difference of exactly
 * 60 is not reported.
 */
private const val MINIMAL_TIME_DIFFERENCE_WINDOW = 60

fun TwogoAlternative.toMappedChanges(): List<TwogoAlternativeChange> =
    buildList {
        when (departureChange) {
            is StartEndChange.Change -> add(TwogoAlternativeChange.DepartureLocation(departureChange.new.street))
            StartEndChange.NoChange -> {}
        }
        when (departureTimeChange) {
            is DepartureTimeChange.Change -> with(departureTimeChange as DepartureTimeChange.Change) {
                // Only time changes longer than the minimal window are reported
                if (new.differenceBetweenTimesInSeconds(old) > MINIMAL_TIME_DIFFERENCE_WINDOW
                ) {
                    add(
                        TwogoAlternativeChange.DepartureTimeDifference(
                            new.timeDifference(old),
                        ),
                    )
                }
            }
            DepartureTimeChange.NoChange -> {}
        }
        when (destinationChange) {
            is StartEndChange.Change -> add(TwogoAlternativeChange.DestinationLocation(destinationChange.new.street))
            StartEndChange.NoChange -> {}
        }
        when (destinationTimeChange) {
            is DestinationTimeChange.Change -> with(destinationTimeChange as DestinationTimeChange.Change) {
                // Uses the same window as the departure time.
                if (new.differenceBetweenTimesInSeconds(old) > MINIMAL_TIME_DIFFERENCE_WINDOW
                ) {
                    add(
                        TwogoAlternativeChange.DestinationTimeDifference(
                            new.timeDifference(old),
                        ),
                    )
                }
            }
            DestinationTimeChange.NoChange -> {}
        }
        when (maxDetourMinutes) {
            is MaxDetourChange.Change -> with(maxDetourMinutes as MaxDetourChange.Change) {
                // A detour change is added whatever its size, unlike the time changes.
                add(TwogoAlternativeChange.MaxDetourMinutesChange(minutes))
            }
            MaxDetourChange.NoChange -> {}
        }
    }

fun LocalDateTime.timeDifference(other: LocalDateTime): AlternativeTimeDifference {
    val difference = this.hoursMinutesDifference(other)

    // Equal times fall into Earlier, because isAfter is false when both are equal.
    return if (isAfter(other)) {
        AlternativeTimeDifference.Later(difference)
    } else {
        AlternativeTimeDifference.Earlier(difference)
    }
}
