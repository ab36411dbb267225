/*
 * Tests RideType.Recurrence's unfolding into concrete ride days and its earliest ride, and the
 * helpers that shift weekdays when the return leg falls on the next day. The last test also runs
 * OnOutwardsTripDepartureDateChanged against a faked wizard repository to check that moving the
 * outwards date carries the next-day return leg along. All times derive from one fixed Monday, so
 * no test depends on today's date or weekday.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.fake
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideWizardRepository
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a recurring ride unfolds into days, and how its return leg's days follow it. */
class RecurrenceRulesTest {
    /**
     * TemporalAdjusters.next picks the first Monday strictly after the fixed start and keeps its
     * 07:30 time.
     */
    private val monday: LocalDateTime = LocalDateTime.of(2030, 1, 1, 7, 30)
        .with(TemporalAdjusters.next(DayOfWeek.MONDAY))

    @Test
    fun `ride days are the selected weekdays up to the series end, arrival time kept`() {
        // Monday and Wednesday up to a series end exactly one week later unfold to Monday,
        // Wednesday and the following Monday, so the end day itself is included.
        val recurrence = RideType.Recurrence(
            departure = monday,
            arrival = monday.withHour(8),
            seriesEnd = monday.plusDays(7),
            days = listOf(Weekday.Monday(), Weekday.Wednesday()),
        )
        assertEquals(
            listOf(monday, monday.plusDays(2), monday.plusDays(7)).map { it to it.withHour(8) },
            recurrence.rideDays(),
        )
    }

    @Test
    fun `without a series end only one month is unfolded`() {
        // No arrival and no series end; weekly Mondays unfold as far as one month ahead.
        val last = RideType.Recurrence(monday, null, seriesEnd = null, days = listOf(Weekday.Monday()))
            .rideDays().last().first
        // The last Monday must fall in the final week before the one-month mark, so the series
        // stops neither early nor late.
        assertEquals(true, last <= monday.plusMonths(1) && last > monday.plusMonths(1).minusWeeks(1))
    }

    @Test
    fun `the earliest ride moves to the first selected weekday with its duration`() {
        // Starting on a Monday with only Thursday selected, the first ride moves three days ahead
        // and keeps its one-hour duration.
        val recurrence = RideType.Recurrence(monday, monday.plusHours(1), seriesEnd = null, days = listOf(Weekday.Thursday()))
        assertEquals(monday.plusDays(3) to monday.plusDays(3).plusHours(1), recurrence.earliestDepartureArrivalDateTime())
    }

    @Test
    fun `a return leg on the next day shifts every weekday by one, Sunday to Monday`() {
        val days = listOf(Weekday.Friday(), Weekday.Sunday())
        // Friday becomes Saturday and Sunday wraps round to Monday.
        assertEquals(listOf(Weekday.Saturday(), Weekday.Monday()), nudgeWeekdays(days))
        // A return leg departing on the calendar day after the outwards leg gets its weekdays
        // shifted.
        assertEquals(listOf(Weekday.Saturday(), Weekday.Monday()), shiftAndMapRecurrenceDaysIfNeeded(monday, monday.plusDays(1), days))
        // A return leg later on the same date keeps its weekdays unchanged.
        assertEquals(days, shiftAndMapRecurrenceDaysIfNeeded(monday, monday.plusHours(9), days))
    }

    @Test
    fun `moving a series that arrives after midnight keeps the next-day return leg's duration`() {
        // The outwards ride leaves Monday 22:00 and arrives Tuesday at midnight, so its return leg
        // falls on the next day.
        val outwards = RideType.Recurrence(monday.withHour(22), monday.plusDays(1).withHour(0), seriesEnd = null, days = listOf(Weekday.Monday()))
        // isNextDay marks the return leg as the day after the outwards ride, on Tuesday 08:00 to
        // 10:00.
        val back = RideType.Recurrence(
            monday.plusDays(1).withHour(8), monday.plusDays(1).withHour(10), isNextDay = true, seriesEnd = null,
            days = listOf(Weekday.Tuesday()),
        )
        val wizard = RideWizard(
            role = Role.Driver, outwardsRideType = outwards, returnRideType = back, returnTripState = ReturnTripState.Enabled,
            vehicleChoice = VehicleChoice.Own(null), detour = 10, isAutoMatching = false, isCostSharing = false,
            isBusinessTrip = false,
        )
        // setWizard is stubbed so the use case can store the moved wizard; the result is checked
        // from execute's return value.
        val wizards = fake<RideWizardRepository>("getWizard" to { _ -> wizard }, "setWizard" to { _ -> Unit })
        val moved = runBlocking {
            OnOutwardsTripDepartureDateChanged(wizards).execute(
                OnOutwardsTripDepartureDateChanged.OnOutwardsTripDepartureDateChangedParams(monday.plusWeeks(1).toLocalDate())
            )
        }
        // The double bang fails the test if the moved wizard lost its return leg.
        val newBack = (moved as Either.Right).b.returnRideType!!
        val nextTuesday = monday.plusWeeks(1).plusDays(1)
        // Moving the outwards date one week on puts the return leg on the following Tuesday with
        // its two hours intact.
        assertEquals(nextTuesday.withHour(8) to nextTuesday.withHour(10), newBack.departure to newBack.arrival)
    }
}
