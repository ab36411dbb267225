package com.elviren.alternatives

import com.elviren.alternatives.ui.sharedrides.SharedRideFromDeeplinkDetailsFragment
import com.elviren.base_ui.R
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alternatives jobs in MainActivity, as a user reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlternativesAppTest {
    private val tomorrow = LocalDate.now().plusDays(1)

    /** A driver's offer tomorrow 8:00 from Altona to the main station, created at the backend; returns its id. */
    private fun AreaRun.driversOffer(): String = runBlocking {
        signIn("Dana")
        val wizard = RideWizard(
            role = Role.Driver, outwardsStartPoint = ALTONA, outwardsEndPoint = HBF,
            outwardsRideType = RideType.Single(tomorrow.atTime(8, 0), tomorrow.atTime(8, 40)),
            returnTripState = ReturnTripState.Disabled, vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
            detour = 15, isAutoMatching = false, isCostSharing = false, isBusinessTrip = false,
        )
        assertTrue(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        server.store.intents.keys.last()
    }

    @Test
    fun `A2 an invite link to a driver's offer is accepted as passenger and joins the offer`() =
        AreaRun(R.navigation.alternatives_flow).use { run ->
            val offer = run.driversOffer()
            val invite = run.server.store.intents.getValue(offer).inviteId
            run.signIn("Pat")
            run.inApp("twogo://alternatives/sharedride/id=$invite") {
                assertTrue(waitFor { fragment is SharedRideFromDeeplinkDetailsFragment })
                val asPassenger = activity.getString(R.string.shared_ride_accept_as_role_placeholder, activity.getString(R.string.passenger))
                tap(asPassenger)
                assertTrue(waitFor { run.server.store.intents.values.any { it.joins == offer } })
                assertEquals("passenger", run.server.store.intents.values.single { it.joins == offer }.data.role.lowercase())
                assertTrue(waitFor { activity.getString(R.string.ride_accepted) in texts() })
            }
        }
}
