/*
 * Covers ride search and the address picker on AreaRun, partly by taps in MainActivity through
 * inApp and partly by calling view models from Koin and awaiting their LiveData or StateFlow
 * values. RideSearchRepository holds the route and the time: tests set it directly or through the
 * picker and read getStart and getEnd back as Either.Right. passengerSearch puts a second user on
 * the same route and time as driversOffer, so searches can find that offer, and searchAndBack runs
 * one search and returns so that it enters the history. Tests that open the wizard load its
 * navigation graph as well.
 */
package com.elviren.ridesearch

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.elviren.alternatives.InApp
import com.elviren.alternatives.inApp
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.basedomain.usecase.ridesearch.toFullAddress
import com.elviren.baseui.common.searchnew.NewSearchViewModel
import com.elviren.baseui.common.searchnew.SearchResultState
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.ridesearch.mainpage.RideSearchFragmentDirections
import com.elviren.ridesearch.searchresults.SearchResultsViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ride search (R1-R3) and the address picker (R4) through the app's wiring, and their rules; R1 by taps in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class RideSearchTest {
    /**
     * Matches driversOffer's tomorrow 8:00.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    /** On the search page: taps Search, waits for the results and goes back as the back key does. */
    private fun InApp.searchAndBack() {
        // Every search is followed by a return, so the page is back on the search screen for the
        // next step.
        tap(activity.getString(R.string.new_search_search))
        assertTrue(waitFor { screen == R.id.searchResultsFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { screen == R.id.rideSearchFragment })
    }

    /** Signs a passenger in and sets the search to tomorrow 8:00 from Altona to the main station. */
    private fun AreaRun.passengerSearch() {
        // Signs in after any driversOffer, so the search belongs to a different user from the
        // offer's driver.
        signIn("Pat")
        val repository = koin<RideSearchRepository>()
        repository.setStart(ALTONA)
        repository.setEnd(HBF)
        repository.setDateTime(tomorrow.atTime(8, 0))
    }

    @Test
    fun `R1 R4 a route picked by search and by my location is searched, history keeps the newest route first and once`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            run.signIn()
            // The device is at the main station and the app may read its location.
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Without these permissions, "my location" could not read the device position set
            // next.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Places the device at HBF's coordinates, which "my location" then picks up.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = HBF.location.lat; longitude = HBF.location.long; time = System.currentTimeMillis() }
            )
            val repository = run.koin<RideSearchRepository>()
            // Casting to Either.Right throws if a field is unset, failing the test.
            fun route() = listOf(repository.getStart(), repository.getEnd()).map { (it as Either.Right).b }
            run.inApp {
                activity.requireViewById<View>(R.id.ride_search_flow).performClick()
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                tap(activity.getString(R.string.ride_search_start_location_field_txt))
                // pick waits for the picker to open and close around the choice.
                pick("Dammtor")
                tap(activity.getString(R.string.ride_search_end_location_field_txt))
                assertTrue(waitFor { screen == R.id.newSearchFragment })
                tap(activity.getString(R.string.my_location))
                tap(activity.getString(R.string.new_search_set_location))
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                val (dammtor, station) = route()
                assertEquals(listOf("Dammtor", "Hamburg Hauptbahnhof"), listOf(dammtor, station).map { it.address.label })
                // Waits until the picked end address is shown in its field.
                assertTrue(texts().toString(), waitFor { station.toFullAddress() in texts() })
                searchAndBack()

                // Search takes the fields' addresses, so each switch is waited for on screen too.
                fun fields() = texts().filter { it == station.toFullAddress() || it == dammtor.toFullAddress() }
                tap("switch")
                // draw() redraws each round so texts() sees the fields after the switch, and the
                // repository and the screen must both agree.
                assertTrue(waitFor { draw(); route() == listOf(station, dammtor) && fields() == listOf(station, dammtor).map { it.toFullAddress() } })
                searchAndBack()
                tap("switch")
                assertTrue(waitFor { draw(); route() == listOf(dammtor, station) && fields() == listOf(dammtor, station).map { it.toFullAddress() } })
                searchAndBack()
                // The searches ran Dammtor→station, station→Dammtor, Dammtor→station, yet each
                // route's entry must appear exactly once, in this order among the texts.
                val history = listOf(station to dammtor, dammtor to station)
                    .map { (from, to) -> activity.getString(R.string.ride_history_from_to_placeholder_txt, from.toFullAddress(), to.toFullAddress()) }
                assertTrue(texts().toString(), waitFor { draw(); texts().filter { it in history } == history })
            }
        }

    @Test
    fun `R1 a search with an empty field shows the app's message`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            run.signIn()
            // Only the start is set; the end stays empty.
            run.koin<RideSearchRepository>().setStart(ALTONA)
            run.inApp {
                val navigator = run.koin<Navigator>()
                navigator.navigateToFlow(NavigationFlow.RideSearch)
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                // Goes straight to the results, skipping the Search tap.
                navigator.navigateToDirection(RideSearchFragmentDirections.actionRideSearchFragmentToSearchResultsFragment())
                assertTrue(waitFor { activity.getString(R.string.something_went_wrong) in texts() })
            }
        }

    @Test
    fun `R2 results list another user's offer and an empty search creates the missing ride in the wizard`() =
        AreaRun(R.navigation.ride_search_flow, R.navigation.ridewizard_flow).use { run ->
            run.driversOffer()
            run.passengerSearch()
            val results = run.koin<SearchResultsViewModel>()
            results.onCategorySelected(Role.Driver)
            val found = run.await(results.rideResults) { it.all.isNotEmpty() }
            // One group holding one ride, starting at Altona Bahnhof.
            assertEquals("Altona Bahnhof", found.all.single().list.single().departure.value.address.label)

            results.onCategorySelected(Role.Passenger)
            // No passenger rides exist, so this category is empty and offers ride creation.
            run.await(results.rideResults) { it.all.isEmpty() }
            results.onEmptyRidesCreateRideClicked()
            // Reaching the wizard's first screen needs the ridewizard graph passed to AreaRun.
            assertTrue(run.waitFor { run.screen == R.id.startingPointFragment })
            val wizard = run.koin<RideWizardRepository>().getWizard()
            // The wizard is prefilled with the selected category's role and the search's start and
            // end.
            assertEquals(Role.Passenger to (ALTONA to HBF), wizard.role to (wizard.outwardsStartPoint to wizard.outwardsEndPoint))
        }

    @Test
    fun `R2 create ride on the empty results of a search without an end point neither crashes nor keeps loading`(): Unit =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            run.signIn()
            run.koin<RideSearchRepository>().setStart(ALTONA)
            val results = run.koin<SearchResultsViewModel>()
            // The header shows the start with no end.
            run.await(results.headerState) { it.startAddress != null && it.endAddress == null }
            // Without an end, the search result is an Error.
            run.await(results.resourceData) { it is Resource.Error }
            results.onCategorySelected(Role.Passenger)
            run.await(results.rideResults) { it.all.isEmpty() }
            results.onEmptyRidesCreateRideClicked()
            // After the click, resourceData must be an Error, not Loading, and the click must not
            // throw.
            run.await(results.resourceData) { it is Resource.Error }
        }

    @Test
    fun `R4 the address picker finds a place the backend knows and hands it to the asking screen`() =
        AreaRun(R.navigation.searchnew_flow).use { run ->
            run.signIn()
            val picker = run.koin<NewSearchViewModel>()
            picker.onSearchSelected()
            picker.onQueryChanged("Dammtor")
            // Waits for a Mixed result with at least one internet hit for the query.
            val found = run.await(picker.resultList) { it is SearchResultState.Mixed && it.internet.isNotEmpty() }
            val place = (found as SearchResultState.Mixed).internet.first().addressWithComment
            assertEquals("Dammtor", place.addressWithLocation.address.label)

            picker.onLocationFromSearchSelected(place)
            // Choosing a result enables the confirm button.
            run.await(picker.isButtonEnabled) { it }
            var picked: AddressWithComment? = null
            // The collector is started before onFinalizeLocation so the emitted location is
            // caught, and it is cancelled once it arrives.
            val asking = CoroutineScope(Dispatchers.IO).launch { run.koin<GeoRepository>().getPickedSearchLocation().collect { picked = it } }
            picker.onFinalizeLocation()
            assertTrue(run.waitFor { picked == place })
            asking.cancel()
            picker.onQueryChanged("")
            // With an empty query only the history is listed, and the finalized place is its
            // single entry.
            val history = run.await(picker.resultList) { it is SearchResultState.OnlyHistory }
            assertEquals(listOf(place), (history as SearchResultState.OnlyHistory).history.map(SearchLocationResult.History::addressWithComment))
        }
}
