/*
 * Starts the whole app under Robolectric through AppRun and checks what home and the screens
 * reached from it show. Each test's prepare block first signs users up and creates their rides
 * through Koin-resolved repositories, using the signUp helper from RideJobsTest.kt. The use block
 * then waits for a destination or a text and asserts on it. The first test reads the ride id from
 * the server's store inside prepare and navigates by deep link in the use block. The second test
 * checks the pinned shortcut, the shortcut DAO's flag and the permission request that
 * Robolectric's activity shadow recorded.
 */
package com.elviren.home

import android.Manifest
import android.content.pm.ShortcutManager
import com.elviren.andtwogo.AppRun
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.ShortcutDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import de.talvario.sdk.android.SignInStore
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's screens as the app starts and shows them (AppRun), against the backend stand-in (H7, S9). */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * The same street addresses and coordinates as ALTONA and SITE in RideJobsTest.kt; the outward
     * leg runs from altona to site.
     */
    private val altona = AddressWithLocation(StreetAddress("Altona", "", "", "Hamburg", "Germany", "", "Altona"), Location(53.5516, 9.9349))
    private val site = AddressWithLocation(StreetAddress("Site", "", "", "Hamburg", "Germany", "", "Site"), Location(53.5431, 9.9895))

    /**
     * Resolves T from Koin's global context by its Java class, so call sites name only the type.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** The signed-in user's ride tomorrow at 8 from Altona to the site, in a rented estate car when driving. */
    private fun createRide(role: Role) = runBlocking {
        // Tomorrow's date, so the ride is always upcoming; a run on a Monday books Tuesday from
        // 08:00 to 08:40.
        val day = LocalDate.now().plusDays(1)
        // Runs inside runBlocking, so prepare goes on only after the intent has been created for
        // the user signed up just before.
        koin<RideIntentRepository>().createIntent(
            RideWizard(
                role = role, outwardsStartPoint = altona, outwardsEndPoint = site,
                outwardsRideType = RideType.Single(day.atTime(8, 0), day.atTime(8, 40)),
                returnTripState = ReturnTripState.Disabled, vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
                detour = 15, isAutoMatching = true, isCostSharing = false, isBusinessTrip = false,
            )
        )
    }

    @Test
    fun `the passenger's matched ride shows its passenger and car, the passenger list and the vehicle`() {
        // Set inside prepare and read in the use block, which runs after prepare.
        lateinit var ride: String
        // The passenger signs up last, so the app starts as the passenger; single fails the test
        // unless exactly one intent belongs to the passenger.
        AppRun(prepare = { server ->
            signUp(Name("Dirk", "Driver")).also { createRide(Role.Driver) }
            val passenger = signUp(Name("Pia", "Passenger")).also { createRide(Role.Passenger) }
            ride = server.store.intents.values.single { it.data.userId == passenger.sub }.id
        }).use { app ->
            assertTrue(app.waitForScreen(R.id.homeFragment))
            // The ride card reads in words, e.g. "at 08:00", not in its strings' key names.
            assertTrue(app.texts().toString(), app.waitFor { app.texts().any { it.matches(Regex("at \\d.*")) } })
            // No visible text may contain "placeholder" in any letter case.
            assertTrue(app.texts().none { "placeholder" in it.lowercase() })
            app.navController.deepLinkNavigateTo(DeepLinkDestination.RideDetails(ride))
            assertTrue(app.waitForScreen(R.id.matchedFragment))
            // All three texts appear together only once the passenger, the driver and the rental
            // plate are shown on the matched screen.
            assertTrue(app.texts().toString(), app.waitFor { listOf("Pia Passenger", "Dirk Driver", "HH-AB 1").all { it in app.texts() } })

            app.navController.deepLinkNavigateTo(DeepLinkDestination.PassengerList(ride))
            assertTrue(app.waitForScreen(R.id.passengersFragment))
            assertTrue(app.waitForText("Pia Passenger"))

            app.navController.deepLinkNavigateTo(DeepLinkDestination.VehiclePreview(ride, "car"))
            assertTrue(app.waitFor { listOf("Estate", "HH-AB 1").all { it in app.texts() } })
        }
    }

    @Test
    fun `a free user's home pins the app's shortcut once and asks for the notification permission`() =
        AppRun(prepare = { signUp(Name("Fay", "Free"), domain = "example.org", siteId = null) }).use { app ->
            assertTrue(app.waitForScreen(R.id.homeFragment))
            val shortcuts = app.activity.getSystemService(ShortcutManager::class.java)!!
            // Polls until a pinned shortcut with exactly this id exists.
            assertTrue(app.waitFor { shortcuts.pinnedShortcuts.any { it.id == "shortcut_id_key_b2c" } })
            // The DAO must also record that the shortcut was requested.
            assertTrue(koin<ShortcutDao>().getShortcutRequestedStatus())
            val asked = shadowOf(app.activity).lastRequestedPermission
            // Exactly one permission, POST_NOTIFICATIONS, may have been requested last.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        }
}
