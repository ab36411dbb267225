/*
 * Opens MainActivity with an invite link to a driver's offer as a second user, taps accept as
 * passenger, then checks on the server's store that a new intent joins the offer in the passenger
 * role and that the accepted text appears.
 */
package com.elviren.alternatives

import com.elviren.alternatives.ui.sharedrides.SharedRideFromDeeplinkDetailsFragment
import com.elviren.base_ui.R
import com.elviren.ridesearch.AreaRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alternatives jobs in MainActivity, as a user reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlternativesAppTest {
    @Test
    fun `A2 an invite link to a driver's offer is accepted as passenger and joins the offer`() =
        AreaRun(R.navigation.alternatives_flow).use { run ->
            val offer = run.driversOffer()
            // The invite id is read from the server's stored intent for this offer, so the link
            // points at exactly that offer.
            val invite = run.server.store.intents.getValue(offer).inviteId
            run.signIn("Pat")
            run.inApp("twogo://alternatives/sharedride/id=$invite") {
                assertTrue(waitFor { fragment is SharedRideFromDeeplinkDetailsFragment })
                // The label is built from the same string resources the screen uses, with
                // "passenger" filling the role placeholder.
                val asPassenger = activity.getString(R.string.shared_ride_accept_as_role_placeholder, activity.getString(R.string.passenger))
                tap(asPassenger)
                assertTrue(waitFor { run.server.store.intents.values.any { it.joins == offer } })
                assertEquals("passenger", run.server.store.intents.values.single { it.joins == offer }.data.role.lowercase())
                assertTrue(waitFor { activity.getString(R.string.ride_accepted) in texts() })
            }
        }
}
