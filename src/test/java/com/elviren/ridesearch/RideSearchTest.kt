package com.elviren.ridesearch

import com.elviren.alternatives.inApp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.baseui.common.searchnew.NewSearchViewModel
import com.elviren.baseui.common.searchnew.SearchResultState
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.ridesearch.mainpage.RideSearchFragmentDirections
import com.elviren.ridesearch.mainpage.RideSearchViewModel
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

/** Ride search (R1-R3) and the address picker (R4) through the app's wiring, and their rules. */
@RunWith(RobolectricTestRunner::class)
class RideSearchTest {
    private val tomorrow = LocalDate.now().plusDays(1)

    /** Searches [from] to [to] on the search page, both fields filled through the address picker. */
    private fun AreaRun.search(page: RideSearchViewModel, from: AddressWithLocation, to: AddressWithLocation) {
        page.onShown()
        // The first load ends before the pick's reload, so it can't overwrite it.
        await(page.state) { true }
        page.onStartFieldClicked()
        pick(from)
        await(page.state) { it.startAddress?.value == from }
        page.onEndFieldClicked()
        pick(to)
        await(page.state) { it.endAddress?.value == to }
        await(page.btnStateIsEnabled) { it }
        page.onSearchRideClicked()
        await(page.state) { it.searchHistory.firstOrNull()?.let { e -> e.from == from && e.to == to } == true }
    }

    /** Signs a passenger in and sets the search to tomorrow 8:00 from Altona to the main station. */
    private fun AreaRun.passengerSearch() {
        signIn("Pat")
        val repository = koin<RideSearchRepository>()
        repository.setStart(ALTONA)
        repository.setEnd(HBF)
        repository.setDateTime(tomorrow.atTime(8, 0))
    }

    @Test
    fun `R1 a search from the page goes to the results, history keeps the newest route first and once`() =
        AreaRun(R.navigation.ride_search_flow, R.navigation.searchnew_flow).use { run ->
            run.signIn()
            val page = run.koin<RideSearchViewModel>()
            run.search(page, ALTONA, HBF)
            assertEquals(R.id.searchResultsFragment, run.screen)

            run.navController.popBackStack(R.id.rideSearchFragment, false)
            page.onSwitchAddressesClicked()
            val swapped = run.await(page.state) { it.startAddress?.value == HBF }
            assertEquals(ALTONA, swapped.endAddress?.value)
            page.onSearchRideClicked()
            run.await(page.state) { it.searchHistory.size == 2 }
            run.navController.popBackStack(R.id.rideSearchFragment, false)
            page.onSwitchAddressesClicked()
            run.await(page.state) { it.startAddress?.value == ALTONA }
            page.onSearchRideClicked()
            assertTrue(run.waitFor { run.screen == R.id.searchResultsFragment })
            val history = run.await(page.state) { true }.searchHistory
            assertEquals(listOf(HBF to ALTONA, ALTONA to HBF), history.map { it.from to it.to })
        }

    @Test
    fun `R1 a search with an empty field shows the app's message`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            run.signIn()
            run.koin<RideSearchRepository>().setStart(ALTONA)
            run.inApp {
                val navigator = run.koin<Navigator>()
                navigator.navigateToFlow(NavigationFlow.RideSearch)
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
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
            assertEquals("Altona Bahnhof", found.all.single().list.single().departure.value.address.label)

            results.onCategorySelected(Role.Passenger)
            run.await(results.rideResults) { it.all.isEmpty() }
            results.onEmptyRidesCreateRideClicked()
            assertTrue(run.waitFor { run.screen == R.id.startingPointFragment })
            val wizard = run.koin<RideWizardRepository>().getWizard()
            assertEquals(Role.Passenger to (ALTONA to HBF), wizard.role to (wizard.outwardsStartPoint to wizard.outwardsEndPoint))
        }

    @Test
    fun `R4 the address picker finds a place the backend knows and hands it to the asking screen`() =
        AreaRun(R.navigation.searchnew_flow).use { run ->
            run.signIn()
            val picker = run.koin<NewSearchViewModel>()
            picker.onSearchSelected()
            picker.onQueryChanged("Dammtor")
            val found = run.await(picker.resultList) { it is SearchResultState.Mixed && it.internet.isNotEmpty() }
            val place = (found as SearchResultState.Mixed).internet.first().addressWithComment
            assertEquals("Dammtor", place.addressWithLocation.address.label)

            picker.onLocationFromSearchSelected(place)
            run.await(picker.isButtonEnabled) { it }
            var picked: AddressWithComment? = null
            val asking = CoroutineScope(Dispatchers.IO).launch { run.koin<GeoRepository>().getPickedSearchLocation().collect { picked = it } }
            picker.onFinalizeLocation()
            assertTrue(run.waitFor { picked == place })
            asking.cancel()
            picker.onQueryChanged("")
            val history = run.await(picker.resultList) { it is SearchResultState.OnlyHistory }
            assertEquals(listOf(place), (history as SearchResultState.OnlyHistory).history.map(SearchLocationResult.History::addressWithComment))
        }
}
