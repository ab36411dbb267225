/*
 * Drives ride search in MainActivity by taps through inApp, on an AreaRun that loads only the ride
 * search navigation graph. Each test signs users in through AreaRun, prepares backend or
 * repository state, opens the flow by clicking its view on the home screen, and then checks both
 * what is on screen and what the server's store or RideSearchRepository hold.
 */
package com.elviren.ridesearch

import android.view.View
import com.elviren.alternatives.inApp
import com.elviren.base_ui.R
import com.elviren.basedomain.Either
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.ridesearch.searchresults.RideSearchResultDetailsFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ride search jobs in MainActivity, reached by taps from home, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RideSearchAppTest {
    /**
     * Same day and hour as driversOffer's ride (tomorrow 8:00), so the search matches the offer.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    @Test
    fun `R3 a driver's offer found by a search is accepted as passenger from its details`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            val offer = run.driversOffer()
            // Pat signs in after Dana, so the offer is Dana's while the search and acceptance are
            // Pat's.
            run.signIn("Pat")
            // The route and time as the search page's fields and pickers set them (R1 drives those).
            run.koin<RideSearchRepository>().apply { setStart(ALTONA); setEnd(HBF); setDateTime(tomorrow.atTime(8, 0)) }

            run.inApp {
                activity.requireViewById<View>(R.id.ride_search_flow).performClick()
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                tap(activity.getString(R.string.new_search_search))
                // The result row shows the driver as "Dana Test", because signIn gives every user
                // the last name "Test".
                tap("Dana Test")
                assertTrue(waitFor { fragment is RideSearchResultDetailsFragment })
                tap(activity.getString(R.string.shared_ride_accept_as_role_placeholder, activity.getString(R.string.passenger)))
                // Accepting is asynchronous; it is done once an intent joining the offer's id is
                // in the store.
                assertTrue(waitFor { run.server.store.intents.values.any { it.joins == offer } })
                // single fails if more than one intent joins the offer.
                assertEquals("passenger", run.server.store.intents.values.single { it.joins == offer }.data.role.lowercase())
                assertTrue(waitFor { activity.getString(R.string.ride_accepted) in texts() })
            }
        }

    @Test
    fun `R4 a company location is picked in the address picker from the company's sites`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            val user = run.signIn("Pat")
            // Assigns Pat a site in the server's store, and that site is then listed under company
            // locations.
            run.server.store.users.getValue(user.sub).siteId = 11
            run.inApp {
                activity.requireViewById<View>(R.id.ride_search_flow).performClick()
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                tap(activity.getString(R.string.ride_search_start_location_field_txt))
                assertTrue(waitFor { screen == R.id.newSearchFragment })
                tap(activity.getString(R.string.company_locations))
                tap("Nordlicht Headquarters")
                tap(activity.getString(R.string.new_search_set_location))
                assertTrue(waitFor { screen == R.id.rideSearchFragment })
                // The list of texts is the failure message, so a failed wait shows what was on
                // screen.
                assertTrue(texts().toString(), waitFor { texts().any { "Am Sandtorkai 40" in it } })
                // The chosen site, not a search result, becomes the repository's start.
                assertEquals("Nordlicht Headquarters", (run.koin<RideSearchRepository>().getStart() as Either.Right).b.address.label)
            }
        }
}
