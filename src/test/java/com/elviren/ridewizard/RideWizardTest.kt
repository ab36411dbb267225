package com.elviren.ridewizard

import com.elviren.base_ui.R
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.baseui.common.searchnew.NewSearchViewModel
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ride wizard's pages (W1) and summary (W2) through the app's wiring, and the seat, detour and series rules. */
@RunWith(RobolectricTestRunner::class)
class RideWizardTest {
    /** Two days ahead, so the page's default departure (two hours from now) never falls on it. */
    private val tomorrow = LocalDate.now().plusDays(2)

    /** The address picker as the start or end field opens it: a result is chosen and confirmed. */
    private fun AreaRun.pick(address: AddressWithLocation) {
        val picker = koin<NewSearchViewModel>()
        picker.onLocationFromSearchSelected(AddressWithComment(address, ""))
        await(picker.isButtonEnabled) { it }
        picker.onFinalizeLocation()
    }

    private fun AreaRun.wizard() = koin<RideWizardRepository>().getWizard()

    /** Fills route, role, date and time of a single ride from Altona to the main station, a page at a time. */
    private fun AreaRun.outwardRide(departure: LocalTime = LocalTime.of(8, 0), arrival: LocalTime = LocalTime.of(8, 40)) {
        koin<RideWizardRepository>().reset()
        val start = koin<StartingPointViewModel>()
        val end = koin<EndPointViewModel>()
        start.onStartFieldClicked(null)
        pick(ALTONA)
        await(start.startPoint) { it == ALTONA }
        start.onNext()
        assertEquals(R.id.endPointFragment, screen)
        end.onEndFieldClicked(null)
        pick(HBF)
        await(end.endPoint) { it == HBF }
        val role = koin<RoleViewModel>()
        await(role.availableRoles) { it.isNotEmpty() }
        role.onRoleSelected(Role.Driver)
        assertTrue(wizard().toString(), waitFor { wizard().role == Role.Driver })
        // reset() already holds a single ride, so wait for the one the choice stores.
        val reset = wizard().outwardsRideType
        koin<RideTypeViewModel>().onTypeSelected(RideTypeSelected.Single)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType.let { it is RideType.Single && it !== reset } })
        koin<SingleTripViewModel>().onDateSelected(tomorrow)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.departure?.toLocalDate() == tomorrow })
        val time = koin<OutwardsRideTimeViewModel>()
        // The page first stores the arrival the route takes.
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.arrival != null })
        time.onDepartureTimeSelected(departure)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.departure?.toLocalTime() == departure })
        time.onArrivalTimeSelected(arrival)
        assertTrue(wizard().toString(), waitFor { wizard().outwardsRideType?.arrival?.toLocalTime() == arrival })
    }

    @Test
    fun `W1 the pages fill the wizard from the start point to the detour`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.signIn()
        run.outwardRide()
        val vehicle = run.koin<VehicleViewModel>()
        vehicle.onRentalVehicleModelChanged("Estate")
        assertTrue(run.waitFor { (run.wizard().vehicleChoice as? VehicleChoice.Rental)?.model == "Estate" })
        vehicle.onRentalVehicleNumPlateChanged("HH-AB 1")
        assertTrue(run.waitFor { (run.wizard().vehicleChoice as? VehicleChoice.Rental)?.numPlate == "HH-AB 1" })
        vehicle.onRentalVehicleSelected()
        assertTrue(run.waitFor { run.wizard().vehicleChoice is VehicleChoice.Rental })
        val seats = run.wizard().freeSeats
        run.koin<FreeSeatsViewModel>().onPlusClicked()
        assertTrue(run.waitFor { run.wizard().freeSeats == seats + 1 })
        val detour = run.wizard().detour
        run.koin<DetourViewModel>().onPlusClicked()
        assertTrue(run.waitFor { run.wizard().detour == detour + 5 })

        val wizard = run.wizard()
        assertEquals(ALTONA to HBF, wizard.outwardsStartPoint to wizard.outwardsEndPoint)
        assertEquals(Role.Driver, wizard.role)
        assertEquals(RideType.Single(tomorrow.atTime(8, 0), tomorrow.atTime(8, 40)), wizard.outwardsRideType)
        assertEquals(VehicleChoice.Rental("Estate", "HH-AB 1"), wizard.vehicleChoice)
    }

    @Test
    fun `W2 the summary creates the ride at the backend`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        val account = run.signIn()
        run.outwardRide()
        val summary = run.koin<SummaryViewModel>()
        summary.onCreateClicked()

        run.await(summary.screenState) { it is SummaryScreenState.RideCreated }
        val intent = run.server.store.intents.values.single { it.data.userId == account.sub }
        assertEquals(ALTONA.location.lat, intent.data.origin.at.lat, 1e-6)
        assertEquals(tomorrow.atTime(8, 0), intent.data.origin.time.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
    }

    @Test
    fun `free seats and detour stop at their bounds and disable the button there`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.signIn()
        val repository = run.koin<RideWizardRepository>()
        repository.setWizard(repository.reset().copy(vehicleChoice = VehicleChoice.Pool, freeSeats = 3, detour = 55))
        val seats = run.koin<FreeSeatsViewModel>()
        repeat(2) { seats.onMinusClicked() }
        assertTrue(run.waitFor { seats.freeSeats.value == 2 })
        assertFalse(run.await(seats.minusBtnState) { !it })

        val detour = run.koin<DetourViewModel>()
        repeat(2) { detour.onPlusClicked() }
        assertTrue(run.waitFor { detour.detour.value == 60 })
        assertFalse(run.await(detour.plusBtnState) { !it })
        assertEquals(2, repository.getWizard().freeSeats)
    }

    @Test
    fun `a weekly series keeps its chosen weekdays and end date`() = AreaRun(R.navigation.ridewizard_flow).use { run ->
        run.signIn()
        run.koin<RideWizardRepository>().reset()
        run.koin<RideTypeViewModel>().onTypeSelected(RideTypeSelected.Recurrence)
        run.waitFor { run.wizard().outwardsRideType is RideType.Recurrence }
        val first = (run.wizard().outwardsRideType as RideType.Recurrence).days.single()
        val series = run.koin<SeriesViewModel>()
        val other = (1..7).map { Weekday.fromIndex(it) }.first { it != first }
        series.onDaySelected(other)
        assertTrue(run.waitFor { (run.wizard().outwardsRideType as RideType.Recurrence).days.size == 2 })
        series.onSeriesEndChanged(tomorrow.plusWeeks(4))
        assertTrue(run.waitFor { (run.wizard().outwardsRideType as RideType.Recurrence).seriesEnd?.toLocalDate() == tomorrow.plusWeeks(4) })
        assertEquals(setOf(first, other), (run.wizard().outwardsRideType as RideType.Recurrence).days.toSet())
    }
}
