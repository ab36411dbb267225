/*
 * Tests OnOutwardsTripTimeValidation, which loads the wizard and the user's other ride intents and
 * returns Success or the first failing check. validate() builds a driver wizard with the return
 * trip disabled around a given outwards RideType and wizard mode. It fakes only getWizard and
 * getIntents and passes the expected travel time as the parameter. The last test runs
 * OnReturnTripDepartureTimeChanged, which rewrites the return leg's departure time.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure.RideWizardFailure
import com.elviren.basedomain.fake
import com.elviren.basedomain.intent
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The outwards trip's time checks: order, past, travel time and collisions with other rides. */
class RideWizardTimeChecksTest {
    /**
     * Three days ahead at 08:00 with seconds cleared, so the ride is always in the future and its
     * one-hour window is exact.
     */
    private val dep: LocalDateTime = LocalDateTime.now().plusDays(3).withHour(8).withMinute(0).withSecond(0).withNano(0)
    private val arr: LocalDateTime = dep.plusHours(1)

    /**
     * The travel time defaults to 30 minutes, well inside the one-hour window, so only the check
     * under test can fail.
     */
    private fun validate(
        type: RideType,
        mode: WizardMode = WizardMode.New,
        travel: Duration = Duration.ofMinutes(30),
        others: List<OneWayRideIntent> = emptyList(),
    ): Either<*, Success> = runBlocking {
        val wizard = RideWizard(
            role = Role.Driver, outwardsRideType = type, returnTripState = ReturnTripState.Disabled,
            vehicleChoice = VehicleChoice.Own(null), detour = 10, isAutoMatching = false,
            isCostSharing = false, isBusinessTrip = false, wizardMode = mode,
        )
        val wizards = fake<RideWizardRepository>("getWizard" to { _ -> wizard })
        val intents = fake<RideIntentRepository>("getIntents" to { _ -> others.right() })
        OnOutwardsTripTimeValidation(wizards, intents)
            .execute(OnOutwardsTripTimeValidation.OnOutwardsTripTimeValidationParams(travel))
    }

    @Test
    fun `arrival before departure and departure in the past are refused`() {
        // Swapping the times makes arrival precede departure.
        assertEquals(Either.Left(RideWizardFailure.ArrivalTimeBeforeDepartureTime), validate(RideType.Single(arr, dep)))
        val past = LocalDateTime.now().minusDays(1)
        // A departure one day ago with a valid one-hour window fails only the past check.
        assertEquals(Either.Left(RideWizardFailure.DepartureTimeInThePast), validate(RideType.Single(past, past.plusHours(1))))
        // A recurrence being edited is not checked for the past.
        assertEquals(
            Either.Right(Success),
            validate(RideType.Single(past, past.plusHours(1)), WizardMode.EditSingleRecurrence("r1")),
        )
    }

    @Test
    fun `travel time may exceed the window by ten minutes at most`() {
        // The window is 60 minutes; 70 minutes of travel is accepted, so up to ten minutes over is
        // tolerated.
        assertEquals(Either.Right(Success), validate(RideType.Single(dep, arr), travel = Duration.ofMinutes(70)))
        // One minute more, 71 minutes, exceeds the tolerance.
        assertEquals(
            Either.Left(RideWizardFailure.TimeNotEnough),
            validate(RideType.Single(dep, arr), travel = Duration.ofMinutes(71)),
        )
    }

    @Test
    fun `overlapping rides collide, touching ones and the edited ride itself do not`() {
        // Runs 08:30 to 09:30, overlapping the checked 08:00 to 09:00 window by half an hour.
        val overlapping = intent("other", dep.plusMinutes(30), arr.plusMinutes(30))
        // The failure carries each colliding ride's departure and arrival pair.
        assertEquals(
            Either.Left(RideWizardFailure.CollisionWithAnotherRide(listOf(overlapping.departTime to overlapping.arrivalTime))),
            validate(RideType.Single(dep, arr), others = listOf(overlapping)),
        )
        // Starts exactly at the checked arrival, so the windows only touch and do not count as
        // overlapping.
        val touching = intent("later", arr, arr.plusHours(1))
        assertEquals(Either.Right(Success), validate(RideType.Single(dep, arr), others = listOf(touching)))
        // Shares the exact window, but its id matches the ride being edited in EditSingle mode, so
        // it is left out of the check.
        val same = intent("me", dep, arr)
        assertEquals(
            Either.Right(Success),
            validate(RideType.Single(dep, arr), WizardMode.EditSingle("me"), others = listOf(same)),
        )
    }

    @Test
    fun `a recurrence collides on any of its days but never with other recurring rides`() {
        // dayOfWeek.value counts Monday as 1 through Sunday as 7 and is mapped to the wizard's
        // Weekday, so the series repeats on the departure's own weekday.
        val days = listOf(Weekday.fromIndex(dep.dayOfWeek.value))
        // With no series end the recurrence unfolds a month ahead, so a ride one week later lands
        // on one of its days.
        val recurrence = RideType.Recurrence(dep, arr, seriesEnd = null, days = days)
        // A single ride in the same slot one week later collides with the series' second
        // occurrence.
        val nextWeek = intent("single", dep.plusWeeks(1), arr.plusWeeks(1))
        assertEquals(
            Either.Left(RideWizardFailure.RecurringCollisionWithAnotherRide(listOf(nextWeek.departTime to nextWeek.arrivalTime))),
            validate(recurrence, others = listOf(nextWeek)),
        )
        // The same slot, but carrying a recurringId, is skipped by the check.
        val recurring = intent("series", dep.plusWeeks(1), arr.plusWeeks(1), recurringId = "s1")
        assertEquals(Either.Right(Success), validate(recurrence, others = listOf(recurring)))
    }

    @Test
    fun `a new return departure time before any return arrival is set keeps the arrival empty`() {
        // The return leg has a departure at 17:00 and no arrival yet.
        val wizard = RideWizard(
            role = Role.Driver, outwardsRideType = RideType.Single(dep, arr), returnRideType = RideType.Single(dep.withHour(17), null),
            returnTripState = ReturnTripState.Enabled, vehicleChoice = VehicleChoice.Own(null), detour = 10,
            isAutoMatching = false, isCostSharing = false, isBusinessTrip = false,
        )
        // setWizard is stubbed so the use case can store the changed wizard.
        val wizards = fake<RideWizardRepository>("getWizard" to { _ -> wizard }, "setWizard" to { _ -> Unit })
        val changed = runBlocking {
            OnReturnTripDepartureTimeChanged(wizards)
                .execute(OnReturnTripDepartureTimeChanged.OnReturnTripDepartureTimeChangedParams(LocalTime.of(17, 30)))
        }
        // Only the return departure's time changes, to 17:30 on the same date, and the arrival
        // stays null; everything else in the wizard is equal to before.
        assertEquals(Either.Right(wizard.copy(returnRideType = RideType.Single(dep.withHour(17).withMinute(30), null))), changed)
    }
}
