/*
 * Moves the outwards ride to a new departure date and rebuilds the return ride to match. The
 * departure keeps its clock time, or midnight if there is no outwards ride, and the arrival moves
 * by the same amount so the ride keeps its length. returnRideFromOutwardsRide leaves the return
 * ride unchanged until the outwards ride has an arrival. Once it does, the function builds a new
 * return when the return has no arrival, and for a recurring return it copies the return times
 * onto the outwards date.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDate
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.model.ridewizard.next
import java.time.LocalDateTime

class OnOutwardsTripDepartureDateChanged(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOutwardsTripDepartureDateChanged.OnOutwardsTripDepartureDateChangedParams>() {
    class OnOutwardsTripDepartureDateChangedParams(val date: LocalDate)

    override suspend fun execute(
        params: OnOutwardsTripDepartureDateChangedParams
    ): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()

        /**
         * with(LocalDate) swaps only the date, so a departure at 07:30 on day 3 that is moved to
         * day 10 stays at 07:30.
         */
        val departure = (wizard.outwardsRideType?.departure
            ?: params.date.atStartOfDay()).with(params.date)
        // The arrival moves along with the departure, keeping the ride duration
        val currentRideType = wizard.outwardsRideType
        /**
         * abs() keeps the length positive. For example, a ride from 07:30 to 08:15 lasts 45
         * minutes, so the new arrival is 08:15 on the new departure's date.
         */
        val arrival = if (currentRideType?.arrival != null) {
            departure.plus(Duration.between(currentRideType.departure, currentRideType.arrival).abs())
        } else {
            null
        }

        val outwardsRideType: RideType? = when (val rideType = wizard.outwardsRideType) {
            is RideType.Single -> rideType.copy(
                departure = departure,
                arrival = arrival
            )
            is RideType.Recurrence -> rideType.copy(
                departure = departure,
                arrival = arrival
            )
            // With no outwards ride, returnRideFromOutwardsRide returns the return ride unchanged.
            null -> null
        }

        return wizard.copy(
            outwardsRideType = outwardsRideType,
            returnRideType = returnRideFromOutwardsRide(
                wizard.returnRideType,
                outwardsRideType
            )
        ).let {
            rideWizardRepository.setWizard(it)
            it.right()
        }
    }
}

internal fun returnRideFromOutwardsRide(returnRideType: RideType?, outwardsRideType: RideType?): RideType? =
    when {
        outwardsRideType?.arrival != null -> when {
            // A return without an arrival is replaced by one built from the outwards ride, even if
            // the return already has a departure.
            returnRideType?.arrival == null -> outwardsRideType.newReturnRide()
            returnRideType is RideType.Single -> returnRideType
            // modifyRecurrence casts the outwards ride to Recurrence, so this branch needs both
            // rides to be recurring.
            returnRideType is RideType.Recurrence -> outwardsRideType.modifyRecurrence(
                returnRideType
            )
            else -> throw NoWhenBranchMatchedException()
        }
        else -> returnRideType
    }

// Moves the return ride times onto the outwards ride dates, shifting by a day if the return is on the next day.
private fun RideType.modifyRecurrence(returnRideType: RideType.Recurrence): RideType.Recurrence {
    val recurrence = this as RideType.Recurrence
    var departureDateTime = returnRideType.departure.with(recurrence.departure.toLocalDate())
    // For example, an outwards ride on day 4 and a return at 01:00 marked as next day gives a
    // return departure of 01:00 on day 5.
    if (returnRideType.isNextDay) {
        departureDateTime = departureDateTime.plusDays(1L)
    }

    // The arrival keeps its offset from the return departure, so the ride keeps its duration.
    val arrivalDateTime = returnRideType.arrival?.let {
        departureDateTime.plus(Duration.between(returnRideType.departure, it))
    }

    // The weekdays come from the outwards ride, not from the return, so calling this again does
    // not shift them a second time.
    val isNextSequal = returnRideType.isNextDay
    return recurrence.copy(
        departure = departureDateTime,
        arrival = arrivalDateTime,
        isNextDay = isNextSequal,
        days = if (isNextSequal) nudgeWeekdays(recurrence.days) else recurrence.days,
    )
}

/**
 * Builds the return from toAdjustedReturnTripTime on the outwards ride. For a recurrence, the
 * return is marked as next day and its weekdays are shifted when isDateNextDay holds for the
 * outwards and adjusted departures.
 */
private fun RideType.newReturnRide(): RideType? {
    var adjusted = this.toAdjustedReturnTripTime()
    if (adjusted is RideType.Recurrence) {
        adjusted = adjusted.copy(
            isNextDay = isDateNextDay(departure, adjusted.departure),
            days = shiftAndMapRecurrenceDaysIfNeeded(
                outwardsTripDeparture = departure,
                returnRideDeparture = adjusted.departure,
                days = (this as RideType.Recurrence).days,
            )
        )
    }
    // The new return has no arrival, so later calls keep rebuilding it from the outwards ride
    // until an arrival is set.
    return adjusted.setArrival(null)
}

internal fun shiftAndMapRecurrenceDaysIfNeeded(
    outwardsTripDeparture: LocalDateTime,
    returnRideDeparture: LocalDateTime,
    days: List<Weekday>,
): List<Weekday> {
    return if (isDateNextDay(outwardsTripDeparture, returnRideDeparture)) nudgeWeekdays(days) else days
}

/**
 * Returns a new list of the same size and order, with each weekday replaced by its next(); an
 * empty list stays empty.
 */
internal fun nudgeWeekdays(days: List<Weekday>): List<Weekday> {
    return days.map { weekday ->
        weekday.next()
    }
}
