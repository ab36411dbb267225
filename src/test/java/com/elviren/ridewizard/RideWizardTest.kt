/*
 * Drives the ride wizard's view models through Koin inside an AreaRun and checks the shared wizard
 * value that RideWizardRepository holds after each step. The private AreaRun helpers build on one
 * another. routeAndRole resets the wizard and fills start, end and role; rideType, times and
 * returnTrip each change one part. outwardRide chains them into a single ride, and submit creates
 * the ride from the summary. Each step waits until the wizard holds the expected change, because
 * the view models store choices asynchronously. The tests then read the server's store to check
 * what was created or edited.
 */
package com.elviren.ridewizard

import androidx.navigation.findNavController
import com.elviren.alternatives.inApp
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.baseui.common.searchnew.NewSearchViewModel
import com.elviren.home.ui.details.ridedetails.unmatched.UnmatchedRideViewModel
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.stubs.backend.str
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ride wizard's pages (W1) and summary (W2) through the app's wiring: the time pages' messages, seat and detour
 * bounds, and a weekly series with a return trip created and then edited from the ride's details.
 */
@RunWith(RobolectricTestRunner::class)
class RideWizardTest {
    /** Two days ahead, so the page's default departure (two hours from now) never falls on it. */
    private val tomorrow = LocalDate.now().plusDays(2)

    /**
     * Reads the repository's current wizard on every call, so the waiting loops see later updates
     * instead of a value captured once.
     */
    private fun AreaRun.wizard() = koin<RideWizardRepository>().getWizard()

    /** Signs a user in and loads their rides as the app's start does (UserDataFetcher): the time checks compare with them. */
    private fun AreaRun.start() = signIn().also { runBlocking { koin<RideIntentRepository>().refresh() } }

    /** Hands [address] to the open address picker as its pick (the picker's taps are RideSearchTest's R1 and the job tests'). */
    private fun AreaRun.pick(address: AddressWithLocation) {
        // The isButtonEnabled wait below makes sure the picker has taken the selection before
        // onFinalizeLocation is called.
        val picker = koin<NewSearchViewModel>()
        picker.onLocationFromSearchSelected(AddressWithComment(address, ""))
        await(picker.isButtonEnabled) { it }
        picker.onFinalizeLocation()
        // Finalizing returns to the wizard page. The check fails with a plain message here instead
        // of letting a later page assertion fail without one.
        check(waitFor { screen != R.id.newSearchFragment }) { "the address picker stayed open" }
    }

    /** Fills route and role of a ride from Altona to the main station as a driver, a page at a time. */
    private fun AreaRun.routeAndRole() {
        // Clears the wizard first, so the route and role below are set on a fresh value.
        koin<RideWizardRepository>().reset()
        val start = koin<StartingPointViewModel>()
        val end = koin<EndPointViewModel>()
        start.onStartFieldClicked(null)
        pick(ALTONA)
        await(start.startPoint) { it == ALTONA }
        // The end point page is asserted without waiting, so onNext has to navigate before it
        // returns.
        start.onNext()
        assertEquals(R.id.endPointFragment, screen)
        end.onEndFieldClicked(null)
        pick(HBF)
        await(end.endPoint) { it == HBF }
        // Next offers the reversed route for the return trip.
        end.onNext()
        // Every wait in these helpers passes the whole wizard as its message, so a timeout shows
        // which field was never stored.
        assertTrue(wizard().toString(), waitFor { wizard().returnStartPoint == HBF })
        val role = koin<RoleViewModel>()
        await(role.availableRoles) { it.isNotEmpty() }
        // The new value must be a different instance and must also carry Driver. This makes the
        // wait pass only on the value this selection stored, not on an earlier one that already
        // had the role.
        val before = wizard()
        role.onRoleSelected(Role.Driver)
        assertTrue(wizard().toString(), waitFor { wizard().let { it !== before && it.role == Role.Driver } })
    }

    /** Chooses [type] on the ride type page; reset() already holds a single ride, so waits for the one the choice stores. */
    private fun AreaRun.rideType(type: RideTypeSelected) {
        // The identity check is needed because reset() already holds a Single. For a Single
        // choice, only a new object shows that the store happened.
        val before = wizard().outwardsRideType
        koin<RideTypeViewModel>().onTypeSelected(type)
        assertTrue(wizard().toString(), waitFor {
            // Example: choosing Recurrence passes once a new ride type object that is a
            // RideType.Recurrence appears. Choosing Single passes on a new object that is not a
            // Recurrence.
            wizard().outwardsRideType.let { it !== before && (it is RideType.Recurrence) == (type == RideTypeSelected.Recurrence) }
        })
    }

    /** Sets departure and arrival on the outward time page. */
    private fun AreaRun.times(departure: LocalTime = LocalTime.of(8, 0), arrival: LocalTime = LocalTime.of(8, 40)) {
        val time = koin<OutwardsRideTimeViewModel>()
        // The page first stores the arrival the route takes.
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.arrival != null })
        // Each setter is awaited before the next, so the arrival is set against a departure that
        // is already stored. The defaults give an 8:00 to 8:40 ride.
        time.onDepartureTimeSelected(departure)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.departure?.toLocalTime() == departure })
        time.onArrivalTimeSelected(arrival)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.arrival?.toLocalTime() == arrival })
    }

    /** Fills route, role, date and time of a single ride from Altona to the main station. */
    private fun AreaRun.outwardRide(date: LocalDate = tomorrow) {
        routeAndRole()
        rideType(RideTypeSelected.Single)
        koin<SingleTripViewModel>().onDateSelected(date)
        // Only the date part of the departure is compared. The time is set by times() right after.
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.departure?.toLocalDate() == date })
        times()
    }

    /** Switches the return trip on and waits for the return time page's arrival; returns that page. */
    private fun AreaRun.returnTrip(): ReturnRideTimeViewModel {
        // Snapshot for the identity check below, as in routeAndRole.
        val before = wizard()
        koin<ReturnTripViewModel>().onReturnTripCheckedChange(true)
        assertTrue(waitFor { wizard().let { it !== before && it.returnTripState == ReturnTripState.Enabled } })
        // The return time page is fetched only after the state is Enabled. The helper then waits
        // for that page to fill the return arrival, as times() does on the outward page.
        return koin<ReturnRideTimeViewModel>().also {
            assertTrue(wizard().toString(), waitFor { wizard().returnRideType?.arrival != null })
        }
    }

    /**
     * The server's store is read only after submit returns, because the wait on RideCreated comes
     * first.
     */
    private fun AreaRun.submit() {
        val summary = koin<SummaryViewModel>()
        summary.onCreateClicked()
        await(summary.screenState) { it is SummaryScreenState.RideCreated }
    }

    /**
     * Checks the wizard after each page in turn: a rental vehicle with model and plate, one more
     * seat, and the detour one step higher. It then checks route, role, times and vehicle
     * together.
     */
    @Test
    fun `W1 the pages fill the wizard from the start point to the detour`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.signIn()
        run.outwardRide()
        val vehicle = run.koin<VehicleViewModel>()
        vehicle.onRentalVehicleSelected()
        assertTrue(run.waitFor { run.wizard().vehicleChoice is VehicleChoice.Rental })
        vehicle.onRentalVehicleModelChanged("Estate")
        assertTrue(run.waitFor { (run.wizard().vehicleChoice as? VehicleChoice.Rental)?.model == "Estate" })
        vehicle.onRentalVehicleNumPlateChanged("HH-AB 1")
        assertTrue(run.waitFor { (run.wizard().vehicleChoice as? VehicleChoice.Rental)?.numPlate == "HH-AB 1" })
        // Read before the plus step, so the check works from whatever count the page starts with,
        // for example 1 becoming 2.
        val seats = run.wizard().freeSeats
        run.koin<FreeSeatsViewModel>().onPlusClicked()
        assertTrue(run.waitFor { run.wizard().freeSeats == seats + 1 })
        val detour = run.wizard().detour
        run.koin<DetourViewModel>().onPlusClicked()
        // One plus step on the detour page adds 5.
        assertTrue(run.waitFor { run.wizard().detour == detour + 5 })

        val wizard = run.wizard()
        assertEquals(ALTONA to HBF, wizard.outwardsStartPoint to wizard.outwardsEndPoint)
        assertEquals(Role.Driver, wizard.role)
        assertEquals(RideType.Single(tomorrow.atTime(8, 0), tomorrow.atTime(8, 40)), wizard.outwardsRideType)
        assertEquals(VehicleChoice.Rental("Estate", "HH-AB 1"), wizard.vehicleChoice)
    }

    /**
     * Fills the wizard through the view models, then opens the summary in the running app to check
     * its texts and the ride it creates.
     */
    @Test
    fun `W2 the summary shows the ride and creates it at the backend`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        val account = run.signIn()
        run.outwardRide()
        run.inApp {
            run.koin<Navigator>().navigateToFlow(NavigationFlow.RideWizard)
            assertTrue(waitFor { screen == R.id.startingPointFragment })
            // Navigates straight to the summary and skips the pages; the summary shows the wizard
            // already filled by outwardRide.
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.summaryFragment)
            assertTrue(waitFor { fragment is SummaryFragment })
            // The additional information tile draws its rows (detour, auto matching) when expanded.
            tap(activity.getString(R.string.additional_information))
            val wizard = run.wizard()
            // The expected texts are the driver label, the detour number, and Yes or No for auto
            // matching. All of them come from the wizard, so the test holds whatever the defaults
            // are.
            val shown = listOf(activity.getString(R.string.driver), "${wizard.detour}", activity.getString(if (wizard.isAutoMatching) R.string.yes else R.string.no))
            assertTrue(texts().toString(), waitFor { shown.all { it in texts() } })
            tap(activity.getString(R.string.complete_ride))
            assertTrue(waitFor { activity.getString(R.string.succesful_ride_created) in texts() })
        }
        // single throws unless the user has exactly one intent.
        val intent = run.server.store.intents.values.single { it.data.userId == account.sub }
        // Latitude is compared within 1e-6 degrees. The origin time is converted into the device's
        // zone before it is compared with the local 8:00.
        assertEquals(ALTONA.location.lat, intent.data.origin.at.lat, 1e-6)
        assertEquals(tomorrow.atTime(8, 0), intent.data.origin.time.local())
    }

    @Test
    fun `a start search left without a pick leaves the start point alone when the end point is picked`() =
        AreaRun(R.navigation.ridewizard_flow, R.navigation.searchnew_flow).use { run ->
            run.signIn()
            run.koin<RideWizardRepository>().reset()
            val start = run.koin<StartingPointViewModel>()
            val end = run.koin<EndPointViewModel>()
            // Opening the start field without a pick must leave the start point null, even after
            // the end point is picked.
            start.onStartFieldClicked(null)
            assertTrue(run.waitFor { run.screen == R.id.newSearchFragment })
            // Back from the address picker without a pick.
            run.koin<Navigator>().navigateUp()
            assertTrue(run.waitFor { run.screen == R.id.startingPointFragment })
            start.onNext()
            end.onEndFieldClicked(null)
            run.pick(HBF)
            run.await(end.endPoint) { it == HBF }
            // waitFor polls until the counter passes 20. This lets frames run, so a late write of
            // a start point would land before the check.
            var frames = 0
            run.waitFor { ++frames > 20 }
            assertEquals(null, run.wizard().outwardsStartPoint)
        }

    @Test
    fun `a departure in the past shows the app's message on the time page`(): Unit = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.start()
        run.outwardRide()
        val time = run.koin<OutwardsRideTimeViewModel>()
        // Waits until the page is valid first, so the error that follows comes from the date
        // change alone.
        run.await(time.isButtonEnabledState) { it }
        // Yesterday keeps the 8:00 time, which moves the departure before now.
        run.koin<SingleTripViewModel>().onDateSelected(LocalDate.now().minusDays(1))
        run.await(time.error) { it == Failure.RideWizardFailure.DepartureTimeInThePast }
    }

    @Test
    fun `a return trip leaving before the outward arrival shows the app's message on the return time page`(): Unit =
        AreaRun(R.navigation.ridewizard_flow).use { run ->
            run.start()
            run.outwardRide()
            val time = run.returnTrip()
            run.await(time.isButtonEnabledState) { it }
            // 8:30 is before the outward arrival of 8:40 that times() set.
            time.onDepartureTimeSelected(LocalTime.of(8, 30))
            run.await(time.error) { it == Failure.RideWizardFailure.ArrivalLegBeforeDepartureLeg }
        }

    @Test
    fun `free seats and detour stop at their bounds and disable the button there`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.signIn()
        val repository = run.koin<RideWizardRepository>()
        // Starts at 3 seats and a 55 minute detour. Two minus steps give 3 to 2, then stay at 2.
        // Two plus steps give 55 to 60, then stay at 60.
        repository.setWizard(repository.reset().copy(vehicleChoice = VehicleChoice.Pool, freeSeats = 3, detour = 55))
        val seats = run.koin<FreeSeatsViewModel>()
        repeat(2) { seats.onMinusClicked() }
        assertTrue(run.waitFor { seats.freeSeats.value == 2 })
        // await yields the button state once it is false, and assertFalse checks that value: minus
        // is disabled at 2 seats.
        assertFalse(run.await(seats.minusBtnState) { !it })

        val detour = run.koin<DetourViewModel>()
        repeat(2) { detour.onPlusClicked() }
        assertTrue(run.waitFor { detour.detour.value == 60 })
        assertFalse(run.await(detour.plusBtnState) { !it })
        // The bounded count is in the repository as well, not only in the view model.
        assertEquals(2, repository.getWizard().freeSeats)
    }

    @Test
    fun `an offer with a return trip and a weekly series is created at the backend and editing it changes it there`() =
        AreaRun(R.navigation.ridewizard_flow).use { run ->
            val account = run.start()
            run.routeAndRole()
            run.rideType(RideTypeSelected.Recurrence)
            val series = run.koin<SeriesViewModel>()
            // The cast throws if the page stored anything other than a Recurrence.
            fun recurrence() = run.wizard().outwardsRideType as RideType.Recurrence
            series.onSeriesStartChanged(tomorrow)
            assertTrue(run.waitFor { recurrence().departure.toLocalDate() == tomorrow })
            // Two weekdays two days apart, built from java.time day numbers. DayOfWeek.of(index)
            // below turns them back.
            val days = listOf(tomorrow, tomorrow.plusDays(2)).map { Weekday.fromIndex(it.dayOfWeek.value) }
            // The page starts with exactly one selected day; single() fails otherwise.
            val first = recurrence().days.single()
            // A weekday is toggled: add the chosen ones, drop the page's default if it is not one of them.
            for (day in days.filter { it != first } + listOf(first).filter { it !in days }) {
                val before = recurrence().days
                series.onDaySelected(day)
                // Each toggle is awaited before the next, so every change is stored before the
                // next toggle starts.
                assertTrue(run.waitFor { recurrence().days != before })
            }
            val end = tomorrow.plusWeeks(4)
            series.onSeriesEndChanged(end)
            assertTrue(run.waitFor { recurrence().seriesEnd?.toLocalDate() == end })
            run.times()
            val back = run.returnTrip()
            // Only the return departure is set; the return arrival stays as the return page filled
            // it.
            back.onDepartureTimeSelected(LocalTime.of(17, 0))
            assertTrue(run.waitFor { run.wizard().returnRideType?.departure?.toLocalTime() == LocalTime.of(17, 0) })
            run.submit()

            // Two recurrences, paired as a sequence, with the weekdays, end, route and times given.
            val store = run.server.store
            // Sorted by sequencePos, so legs[0] is the outward trip and legs[1] the return.
            val legs = store.templates.values.filter { it.data.userId == account.sub }.sortedBy { it.sequencePos }
            assertEquals(listOf(1, 2), legs.map { it.sequencePos })
            assertEquals(legs[0].sequenceId, legs[1].sequenceId)
            assertEquals(listOf(tomorrow.atTime(8, 0), tomorrow.atTime(17, 0)), legs.map { it.data.origin.time.local() })
            assertEquals(HBF.location.lat, legs[0].data.destination.at.lat, 1e-6)
            assertEquals(ALTONA.location.lat, legs[1].data.destination.at.lat, 1e-6)
            for (leg in legs) {
                // The schedule's weekday field is a comma list of two-letter codes. For example,
                // TUESDAY.take(2) gives TU. The codes are compared as sets, so their order does
                // not matter.
                assertEquals(days.map { DayOfWeek.of(it.index).name.take(2) }.toSet(), leg.schedule.str("weekday")!!.split(',').toSet())
                // The until value must start with the day after the chosen end, in yyyyMMdd form.
                // For example, an end on the 10th gives the 11th.
                assertTrue(leg.schedule.str("until")!!, leg.schedule.str("until")!!.startsWith(end.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)))
            }
            // The first ride of the series, paired with its return ride.
            val ride = store.intents.values.single { it.recurringIntentId == legs[0].id && it.data.origin.time.local().toLocalDate() == tomorrow }
            // nextSequenceLeg points to the return occurrence, whose template must be the return
            // leg.
            assertEquals(legs[1].id, store.intents[ride.nextSequenceLeg]?.recurringIntentId)

            // The ride's details offer the edit of the recurring sequence; it opens the wizard with its values.
            val details = run.koin<UnmatchedRideViewModel>().also { it.onViewCreated(ride.id) }
            // The loaded details must offer exactly one recurring sequence edit.
            val edit = run.await(details.unmatchedRide) { it is Resource.Success }.data!!.rideEditOptions
                .filterIsInstance<AvailableEditOption.EditRecurringSequence>().single()
            details.editRecurringSequence(edit.firstRideInRecurrenceId, edit.secondRideInRecurrenceId)
            assertTrue(run.waitFor { run.wizard().wizardMode == WizardMode.EditRecurringSequence(legs[0].id, legs[1].id) })
            assertEquals(days.toSet(), recurrence().days.toSet())
            // New outward times are set from 9:00 to 9:50. The return leg is not touched and must
            // keep 17:00.
            run.times(LocalTime.of(9, 0), LocalTime.of(9, 50))
            run.submit()
            assertEquals(tomorrow.atTime(9, 0), store.templates.getValue(legs[0].id).data.origin.time.local())
            assertEquals(tomorrow.atTime(9, 50), store.templates.getValue(legs[0].id).data.destination.time.local())
            assertEquals(tomorrow.atTime(17, 0), store.templates.getValue(legs[1].id).data.origin.time.local())
        }

    /**
     * Converts the server's offset times into the device's zone, so they compare with the
     * LocalDateTime values given to the wizard.
     */
    private fun OffsetDateTime.local() = atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
}
