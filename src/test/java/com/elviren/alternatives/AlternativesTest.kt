/*
 * Exercises shared rides, alternative acceptance and public transport alternatives through the
 * app's Koin-provided repositories and view models, running against BackendServer. The ride helper
 * creates intents through RideIntentRepository and reads their ids back from the server's store.
 * Most tests then drive view models directly, while the map test opens MainActivity with a deep
 * link through inApp. Checks poll with waitFor, and view model results are awaited until Success,
 * before the store or the views are asserted on.
 */
package com.elviren.alternatives

import android.view.View
import com.elviren.alternatives.ui.publictransportalternatives.MapFragment
import com.elviren.alternatives.ui.publictransportalternatives.PublicTransportAlternativeDetailsViewModel
import com.elviren.alternatives.ui.sharedrides.SharedRidesViewModel
import com.elviren.alternatives.ui.twogoalternatives.TwogoAlternativeDetailsViewModel
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.maps.MapView
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.here.sdk.core.Point2D
import com.here.sdk.mapview.MapView as HereMapView
import de.talvario.sdk.android.SignInStore
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shared rides, invite links and alternatives (A1-A4) through the app's wiring, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlternativesTest {
    /**
     * Rides are placed on tomorrow's date, so times such as 08:00 always lie after the moment the
     * test runs.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    /** Creates tomorrow's ride from Altona to the main station for the signed-in user; returns its id. */
    private fun AreaRun.ride(role: Role, hour: Int): String = runBlocking {
        // A single outward trip of 40 minutes from hour:00 with no return; a driver gets a rental
        // vehicle choice and a passenger Own(null).
        val wizard = RideWizard(
            role = role, outwardsStartPoint = ALTONA, outwardsEndPoint = HBF,
            outwardsRideType = RideType.Single(tomorrow.atTime(hour, 0), tomorrow.atTime(hour, 40)),
            returnTripState = ReturnTripState.Disabled,
            vehicleChoice = if (role == Role.Driver) VehicleChoice.Rental("Estate", "HH-AB 1") else VehicleChoice.Own(null),
            detour = 15, isAutoMatching = false, isCostSharing = false, isBusinessTrip = false,
        )
        // createIntent must succeed; the new intent's id is then taken as the last key of the
        // server's intents, which is the newest one only if that map iterates in insertion order.
        assertTrue(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        server.store.intents.keys.last()
    }

    /**
     * True once any stored intent joins the given offer; otherwise the result is whatever waitFor
     * returns when it gives up.
     */
    private fun AreaRun.joined(offer: String) = waitFor { server.store.intents.values.any { it.joins == offer } }

    @Test
    fun `A1 a ride shared by someone one follows is listed and accepting it joins it`() = AreaRun(R.navigation.alternatives_flow).use { run ->
        val driver: SignInStore.Account = run.signIn("Dana")
        val offer = run.ride(Role.Driver, 8)
        // The share to the driver's followers is written straight into the store under
        // "followers-" plus the driver's sub, and Pat is made a follower of Dana the same way.
        run.server.store.shares += "followers-${driver.sub}" to offer
        val passenger = run.signIn("Pat")
        run.server.store.users.getValue(passenger.sub).following += driver.sub
        // The repository is refreshed after the store is edited directly, before the view model
        // reads shared rides.
        runBlocking { run.koin<RideIntentRepository>().refresh() }

        val shared = run.koin<SharedRidesViewModel>()
        val list = run.await(shared.sharedRides) { it is Resource.Success }
        // The success data groups rides in a map of lists; flattening the values and calling
        // single asserts that exactly one shared ride is listed.
        val ride = (list as Resource.Success).data!!.map.values.flatten().single()
        shared.onAcceptSharedRide(Role.Passenger, ride.id)
        assertTrue(run.joined(offer))
    }

    @Test
    fun `A3 accepting an alternative moves the request to the offered ride's time`() = AreaRun(R.navigation.alternatives_flow).use { run ->
        run.signIn("Dana")
        run.ride(Role.Driver, 8)
        run.signIn("Pat")
        val request = run.ride(Role.Passenger, 9)
        val alternative = runBlocking { run.koin<AlternativesRepository>().getTwogoAlternativesForRideIntent(request) }
        // The driver rides at 8 and the passenger asks for 9, so the first alternative found for
        // the request is the driver's ride.
        val id = (alternative as Either.Right).b.first().id

        val details = run.koin<TwogoAlternativeDetailsViewModel>()
        details.onCreated(id)
        run.await(details.details) { it is Resource.Success }
        details.onAcceptAlternative(id)
        // Acceptance is judged on the server: the request's origin time must move to hour 8, the
        // offered ride's time.
        assertTrue(run.waitFor { run.server.store.intents.getValue(request).data.origin.time.hour == 8 })
    }

    /** Signs a user in and loads the public transport alternatives from Altona to the main station; returns the first one's id. */
    private fun AreaRun.publicTransportAlternative(): String {
        signIn()
        val found = runBlocking {
            // Points are "lat,lon" strings for Altona and the main station, the same two points
            // the map test later expects on screen; the window is 08:00 to 09:00 tomorrow.
            koin<AlternativesRepository>().getPublicTransportAlternatives(
                "53.5516,9.9349", "53.5528,10.0067", tomorrow.atTime(8, 0), tomorrow.atTime(9, 0)
            )
        }
        return (found as Either.Right).b.first().id
    }

    @Test
    fun `A4 a public transport alternative shows its legs`() = AreaRun(R.navigation.alternatives_flow).use { run ->
        val details = run.koin<PublicTransportAlternativeDetailsViewModel>()
        details.onCreated(run.publicTransportAlternative())
        val shown = (run.await(details.details) { it is Resource.Success } as Resource.Success).data!!
        assertTrue(shown.list.isNotEmpty())
    }

    @Test
    fun `A4 the details' map opens the public transport map, which shows the whole connection`() =
        AreaRun(R.navigation.alternatives_flow).use { run ->
            val id = run.publicTransportAlternative()
            run.inApp("twogo://publictransportalternativedetails?id=$id") {
                // The details screen first has to contain a MapView; clicking its
                // dummy_click_layer is what opens the full map.
                assertTrue(waitFor { screenView?.allViews()?.any { it is MapView } == true })
                screenView!!.allViews().filterIsInstance<MapView>().single().requireViewById<View>(R.id.dummy_click_layer).performClick()
                assertTrue(waitFor { fragment is MapFragment })
                val map = screenView!!.allViews().filterIsInstance<HereMapView>().single()
                // Both ends of the connection must lie inside the visible map area.
                assertTrue(waitFor { map.shows(53.5516, 9.9349) && map.shows(53.5528, 10.0067) })
            }
        }

    /** Whether the map view shows the point [lat], [lon]. */
    private fun HereMapView.shows(lat: Double, lon: Double): Boolean {
        // The view's top-left and bottom-right pixels are turned into coordinates; null from
        // either counts as not shown.
        val topLeft = viewToGeoCoordinates(Point2D(0.0, 0.0)) ?: return false
        val bottomRight = viewToGeoCoordinates(Point2D(width.toDouble(), height.toDouble())) ?: return false
        // Treats the map as north-up: the top edge has the larger latitude and the left edge the
        // smaller longitude, so 53.5516 must lie between the bottom and top latitudes.
        return lat in bottomRight.latitude..topLeft.latitude && lon in topLeft.longitude..bottomRight.longitude
    }
}
