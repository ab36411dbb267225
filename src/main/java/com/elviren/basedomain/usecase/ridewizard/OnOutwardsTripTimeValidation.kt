/*
 * Validates the outwards leg of a ride being built in the wizard and returns the first rule it
 * breaks as a Failure. execute reads the wizard from RideWizardRepository and derives the earliest
 * departure and arrival with earliestDepartureArrivalDateTime. It then checks ordering, past time
 * and travel time, in that order, before loading stored intents from RideIntentRepository. Each
 * remaining intent is tested with checkOverlap against every concrete date produced by rideDays,
 * and the overlapping rides become the failure payload. Both RideType extensions throw when the
 * type is null.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Use case for validating the outwards trip times and their overlap with other trips
 */
class OnOutwardsTripTimeValidation(
    private val rideWizardRepository: RideWizardRepository,
    private val rideIntentRepository: RideIntentRepository
) : BaseUseCase<Success, OnOutwardsTripTimeValidation.OnOutwardsTripTimeValidationParams>() {

    /**
     * Carries the estimated travel time, which is compared against the gap between departure and
     * arrival plus ten minutes of slack.
     */
    class OnOutwardsTripTimeValidationParams(
        val estimatedTravelTime: Duration
    )

    /**
     * Returns Success only when no check fails; each failing check returns at once, so a past
     * departure is reported even if the ride would also collide.
     */
    override suspend fun execute(params: OnOutwardsTripTimeValidationParams): Either<Failure, Success> {
        val wizard = rideWizardRepository.getWizard()
        val type = wizard.outwardsRideType
        val (departureTime, arrivalTime) = type.earliestDepartureArrivalDateTime()
        val wizardMode = wizard.wizardMode

        if (departureTime > arrivalTime) {
            return Failure.RideWizardFailure.ArrivalTimeBeforeDepartureTime.left()
        }

        if (shouldCheckForTimeInThePast(wizardMode)) {
            // Both sides are truncated to minutes, so a departure within the current minute still
            // passes.
            if (departureTime.truncatedTo(ChronoUnit.MINUTES) < LocalDateTime.now()
                    .truncatedTo(ChronoUnit.MINUTES)) {
                return Failure.RideWizardFailure.DepartureTimeInThePast.left()
            }
        }

        /**
         * Ten minutes of slack: departing 08:00 and arriving 08:45, 55 minutes of travel reaches
         * 08:55, which is not after 08:55 and passes, while 56 minutes fails.
         */
        if (departureTime.plus(params.estimatedTravelTime) > arrivalTime.plusMinutes(10L)) {
            return Failure.RideWizardFailure.TimeNotEnough.left()
        }

        /**
         * A failed intent lookup is treated as no stored rides, so no collision can be found.
         */
        val localRides = rideIntentRepository.getIntents().getOrElse(emptyList()).mapNotNull {
            // For a recurring outwards ride, every stored intent that belongs to a recurrence is
            // skipped in all wizard modes, so only non-recurring intents can collide with it.
            if (type is RideType.Recurrence && it.recurringId != null) {
                return@mapNotNull null
            }
            // Drops the intent being edited so it cannot collide with itself; single and sequence
            // edits match rideId, recurrence edits match recurringId.
            when (wizardMode) {
                WizardMode.New,
                WizardMode.Duplicate -> it
                is WizardMode.EditSingle -> if (it.rideId == wizardMode.intentId) null else it
                is WizardMode.EditSequence -> if (it.rideId == wizardMode.outwardsId) null else it
                is WizardMode.EditSingleRecurrence -> if (it.recurringId == wizardMode.intentId) null else it
                is WizardMode.EditRecurringSequence -> if (it.recurringId == wizardMode.outwardsId) null else it
            }
        }

        val localRideDays = type.rideDays()
        /**
         * Empty when no date in the window falls on a selected weekday, which counts as no
         * collision.
         */
        if (localRideDays.isEmpty()) {
            return Success.right()
        }

        val colliding = localRides.filter { ride ->
            localRideDays.any { (departure, arrival) ->
                checkOverlap(ride.departTime, ride.arrivalTime, departure, arrival)
            }
        }.map {
            it.departTime to it.arrivalTime
        }

        if (colliding.isEmpty()) {
            return Success.right()
        }

        /**
         * Picks the failure by whether the outwards ride is recurring; both carry the departure
         * and arrival pairs of the colliding rides.
         */
        return when (wizard.outwardsRideType) {
            is RideType.Recurrence -> Failure.RideWizardFailure.RecurringCollisionWithAnotherRide(
                colliding
            ).left()
            else -> Failure.RideWizardFailure.CollisionWithAnotherRide(
                colliding
            ).left()
        }
    }

    /**
     * New, duplicated and single edits are always checked; for an edited sequence the outwards
     * intent is reloaded, and a failed lookup turns the check off.
     */
    private suspend fun shouldCheckForTimeInThePast(wizardMode: WizardMode): Boolean {
        return when (wizardMode) {
            WizardMode.Duplicate, WizardMode.New -> true
            // Recurrences are not checked for times in the past
            is WizardMode.EditRecurringSequence,
            is WizardMode.EditSingleRecurrence -> false

            is WizardMode.EditSingle -> true
            is WizardMode.EditSequence -> rideIntentRepository.getIntent(wizardMode.outwardsId)
                .map {
                    // For an edited sequence the check only applies while its arrival time is still in the future
                    it.arrivalTime.isAfter(LocalDateTime.now())
                }.getOrElse(false)
        }
    }
}

fun RideType?.rideDays(): List<Pair<LocalDateTime, LocalDateTime>> {
    return when (this) {
        is RideType.Recurrence -> {
            // Looks at most one month ahead: departure 1 March with series end 10 March gives 10
            // March, and the end date is included because takeWhile uses <=.
            val end = min(departure.plusMonths(1L), seriesEnd)
            val dates = generateSequence(departure) { date ->
                date.plusDays(1L)
            }.takeWhile { it <= end }.filter {
                days.contains(it.toDayOfTheWeek())
            }.map {
                // Arrival keeps its time of day but takes each day's date; without an arrival the
                // interval has zero length.
                it to (arrival?.with(it.toLocalDate()) ?: it)
            }.toList()
            dates
        }
        is RideType.Single -> listOf(
            Pair(departure, arrival ?: departure)
        )
        null -> error("No RideType set")
    }
}

fun RideType?.earliestDepartureArrivalDateTime(): Pair<LocalDateTime, LocalDateTime> {
    return when (this) {
        is RideType.Recurrence -> {
            var departure = departure
            var arrival = arrival ?: departure
            // Returns early because with no selected weekday the loop below would never stop.
            if (days.isEmpty()) {
                return departure to arrival
            }
            // Moves both times forward together, keeping their gap, until departure falls on a
            // selected weekday.
            while (!days.contains(departure.toDayOfTheWeek())) {
                departure = departure.plusDays(1L)
                arrival = arrival.plusDays(1L)
            }

            return departure to arrival
        }
        is RideType.Single -> Pair(
            departure,
            arrival ?: departure
        )
        null -> error("No RideType set")
    }
}

/**
 * Uses strict comparisons, so a ride ending at 09:00 does not overlap one starting at 09:00.
 */
fun checkOverlap(
    startA: LocalDateTime,
    endA: LocalDateTime,
    startB: LocalDateTime,
    endB: LocalDateTime
) = startA.isBefore(endB) && endA.isAfter(startB)

fun OffsetDateTime.toDayOfTheWeek(): Weekday {
    // Maps ISO day numbers, 1 for Monday through 7 for Sunday, to new Weekday instances.
    return when (dayOfWeek.value) {
        1 -> Weekday.Monday()
        2 -> Weekday.Tuesday()
        3 -> Weekday.Wednesday()
        4 -> Weekday.Thursday()
        5 -> Weekday.Friday()
        6 -> Weekday.Saturday()
        7 -> Weekday.Sunday()
        else -> error("Invalid weekday format ${dayOfWeek.name} (${dayOfWeek.value})")
    }
}

/**
 * Returns the earlier of both times, falling back to [first] when [second] is missing
 */
fun min(first: LocalDateTime, second: LocalDateTime?): LocalDateTime {
    // Ties return second; for example, first 10 March and second 5 March yields 5 March, and a
    // null second yields first.
    return if (second != null && second <= first) second else first
}
