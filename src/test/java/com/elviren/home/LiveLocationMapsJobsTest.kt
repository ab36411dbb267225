package com.elviren.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elviren.alternatives.InApp
import com.elviren.alternatives.allViews
import com.elviren.alternatives.inApp
import com.elviren.base_ui.R
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.baseui.LiveLocationService
import com.elviren.home.ui.details.ridedetails.matched.map.MapFragment
import com.elviren.home.ui.details.ridedetails.matched.map.PassengerLiveLocationMapFragment
import com.elviren.maps.MapView
import com.elviren.ridesearch.AreaRun
import com.here.sdk.core.GeoCoordinates
import de.talvario.sdk.android.SignInStore
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H11: the live-location maps reached from home's card in MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveLocationMapsJobsTest {
    // Ten minutes before departure home offers the live-location card.
    private val start = LocalDateTime.now().plusMinutes(5).withSecond(0).withNano(0)

    /** Signs a new user in who has passed the organisation step, so the splash leads home. */
    private fun AreaRun.user(name: String) = signIn(name).also { server.store.users.getValue(it.sub).properties["hasCompletedOrganizationAssignment"] = "true" }

    /** Signs [account] in again, as a returning user. */
    private fun AreaRun.switchTo(account: SignInStore.Account) = runBlocking {
        val token = SignInStore.issue(account, null)
        koin<AuthDao>().writeUserEntity(
            AuthEntity(account.sub, account.email, TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000))
        )
        koin<UserDao>().refetchUserData(account.sub)
    }

    /** Taps home's card [card] once home shows the ride. */
    private fun InApp.openCard(card: String) {
        assertTrue(waitFor { screen == R.id.homeFragment && activity.getString(R.string.match) in texts() })
        // The card comes in above the list's first row: the user scrolls up to it.
        val rides = activity.requireViewById<RecyclerView>(R.id.ride_recycler)
        assertTrue("$screen ${texts()}", waitFor { card in texts() || false.also { rides.scrollToPosition(0) } })
        activity.window.decorView.tapText(card)
    }

    /** Taps the view showing [text] (its nearest parent that takes a tap). */
    private fun View.tapText(text: String) {
        var view: View? = allViews().filterIsInstance<TextView>().first { it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun `H11 the driver opens the ride's map from home's card and stops sharing the location`() =
        AreaRun(R.navigation.home_flow).use { run ->
            run.user("Pat")
            run.ride(Role.Passenger, start, autoMatching = true)
            run.user("Dana")
            val ride = run.ride(Role.Driver, start, autoMatching = true)
            assertTrue(run.waitFor { run.server.store.matches.values.any { it.driverIntentId == ride && it.riders.isNotEmpty() } })
            run.inApp {
                val card = activity.getString(R.string.call_to_action_live_location_driver)
                openCard(card)
                assertTrue(waitFor { fragment is MapFragment })
                val stop = activity.requireViewById<View>(R.id.map_stop_sharing)
                assertTrue(waitFor { stop.isShown })
                stop.performClick()
                tap(activity.getString(R.string.end_verb))
                assertTrue(waitFor { !stop.isShown })
                assertEquals(LiveLocationService::class.java.name, shadowOf(activity.application).nextStoppedService.component?.className)
                // The ride is excluded in the background after the button hides.
                assertTrue(waitFor { ride in run.koin<LiveLocationNotificationRepository>().getCancelledRideLiveLocations() })
            }
        }

    @Test
    fun `H11 the passenger follows the driver's live location from home's card`() =
        AreaRun(R.navigation.home_flow).use { run ->
            val driver = run.user("Dana")
            val ride = run.ride(Role.Driver, start, autoMatching = true)
            val passenger = run.user("Pat")
            run.ride(Role.Passenger, start, autoMatching = true)
            assertTrue(run.waitFor { run.server.store.matches.values.any { it.driverIntentId == ride && it.riders.isNotEmpty() } })
            // The driver's phone posts its position, as its live-location service does.
            run.switchTo(driver)
            val position = Location(53.5520, 9.9700)
            assertTrue(runBlocking { run.koin<LiveLocationNotificationRepository>().postLiveLocation(position, ride) } is Either.Right)
            run.switchTo(passenger)
            run.inApp {
                val card = activity.getString(R.string.call_to_action_live_location_passenger)
                openCard(card)
                assertTrue(waitFor { fragment is PassengerLiveLocationMapFragment })
                val map = screenView!!.allViews().filterIsInstance<MapView>().single()
                assertTrue(waitFor { map.driverPin() == position })
            }
        }

    /** Where the map's driver pin stands, or null while it shows none. */
    private fun MapView.driverPin(): Location? {
        val marker = MapView::class.java.getDeclaredField("driverMarker").apply { isAccessible = true }.get(this) ?: return null
        val at = marker.javaClass.getDeclaredField("coordinates").apply { isAccessible = true }.get(marker) as GeoCoordinates
        return Location(at.latitude, at.longitude)
    }
}
