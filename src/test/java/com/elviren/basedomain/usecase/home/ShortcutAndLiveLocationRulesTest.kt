/*
 * Tests two home-screen use cases, with their repositories faked through fake().
 * DetermineWhetherPinShortcut picks a shortcut to pin from the local user's company id, their free
 * flag, the build flavor and a stored requested flag. CheckLiveLocationStatus turns the user's
 * matched rides into a live location status. Each test wraps its use case in a local helper that
 * runs execute under runBlocking and casts to Either.Right, so a Left result fails the test with a
 * cast error. All shortcut calls share one ShortcutRepository object, whose flag carries state
 * from call to call, so the order of the assertions matters.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.address
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.fake
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.core.Auth
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Token
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.model.ridewizard.Arrival
import com.elviren.basedomain.model.ridewizard.Departure
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.ShortcutRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** When the home screen offers a shortcut to pin, and when a ride's live location is shared. */
class ShortcutAndLiveLocationRulesTest {
    /**
     * Builds a Person whose only varying inputs are the id, the company id and the free flag at
     * its eighth argument; the surname repeats the id.
     */
    private fun person(id: String, companyId: String = "", free: Boolean = false) =
        Person(id, Name("Kim", id), "", companyId, "", Gender.NoInput, "", free, false, true, "", "")

    @Test
    fun `a free user is offered the app's shortcut once, a company's users theirs only in its own build`() {
        // A real object rather than a fake, so the use case can both read and write
        // hasShortcutBeenRequested and the test can inspect and reset it between calls.
        val shortcuts = object : ShortcutRepository { override var hasShortcutBeenRequested = false }
        // Builds a new use case per call around the shared shortcuts object, with user and flavor
        // fakes answering only getLocalUser and getFlavor; any other repository call fails the
        // test.
        fun offer(user: Person, flavor: Flavor) = runBlocking {
            DetermineWhetherPinShortcut(
                shortcuts, fake<UserRepository>("getLocalUser" to { _ -> user.right() }), fake<DebugProvider>("getFlavor" to { _ -> flavor }),
            ).execute(BaseUseCase.None()) as Either.Right
        }.b

        // The first offer to a free user in a Prod build yields a shortcut, and the second yields
        // none because the shared flag is now set.
        assertEquals(ShortcutToPinResult.Shortcut.PendlernetzLogo, offer(person("me", free = true), Flavor.Prod))
        assertEquals(ShortcutToPinResult.NoShortcut, offer(person("me", free = true), Flavor.Prod))

        // Resets the flag so the company cases below start as if no shortcut had been requested
        // yet.
        shortcuts.hasShortcutBeenRequested = false
        // The staging test company's user in a Prod build gets no shortcut.
        assertEquals(ShortcutToPinResult.NoShortcut, offer(person("me", DetermineWhetherPinShortcut.AUDI_TEST_ID_STAGING), Flavor.Prod))
        // Refusing that user leaves the flag untouched, so the next user can still be offered one.
        assertFalse(shortcuts.hasShortcutBeenRequested)
        // The user of DetermineWhetherPinShortcut.AUDI_ID in a Prod build gets that company's logo
        // shortcut.
        assertEquals(ShortcutToPinResult.Shortcut.AudiLogo, offer(person("me", DetermineWhetherPinShortcut.AUDI_ID), Flavor.Prod))
    }

    @Test
    fun `live location starts ten minutes before departure, never for a ride excluded or with sharing off`() {
        // Captured once so each expected time below is computed from the same instant as the ride
        // times.
        val now = LocalDateTime.now()
        // Returns the status for one matched ride departing at departure; excluded feeds the
        // cancelled-ride list and sharing the default-sharing setting.
        fun status(departure: LocalDateTime, excluded: List<String> = emptyList(), sharing: Boolean = true): LiveLocationStatus {
            // The ride's driver is person "driver" while the signed-in auth below is "me", so the
            // user is on the passenger side; arrival is departure plus 40 minutes.
            val ride = MatchedRideData(
                null, Departure("", address("Start"), "", departure, mutableListOf()), Arrival("", address("End"), emptyList(), departure.plusMinutes(40), ""),
                "ride", "match", emptyList(), Payment.None, person("driver"), false, emptyList(), Vehicle("", "", "", "", "", 0), "",
                Duration.ofMinutes(40), null, null,
            )
            // setLiveLocationStatus is stubbed to answer Unit so the use case can store the status
            // without hitting the fake's unexpected-call error.
            val live = fake<LiveLocationNotificationRepository>(
                "getCancelledRideLiveLocations" to { _ -> excluded },
                "getLiveLocationSharingByDefaultStatus" to { _ -> sharing },
                "setLiveLocationStatus" to { _ -> Unit },
            )
            return runBlocking {
                CheckLiveLocationStatus(
                    fake<RideIntentRepository>("getMatches" to { _ -> listOf(ride).right() }),
                    fake<AuthRepository>("getCurrentAuth" to { _ -> Auth("me", "", Token("", "", 0, 0)).right() }),
                    RideTimeChecker(), live,
                ).execute(BaseUseCase.None()) as Either.Right
            }.b
        }

        // Departure 5 minutes ahead lies within the ten-minute window; the status lasts until
        // arrival, 5 + 40 = 45 minutes from now.
        assertEquals(LiveLocationStatus.ActivePassenger("ride", now.plusMinutes(45)), status(now.plusMinutes(5)))
        // Departure 20 minutes ahead is still outside the window.
        assertEquals(LiveLocationStatus.Inactive, status(now.plusMinutes(20)))
        // A ride id in the cancelled list stays inactive even inside the window.
        assertEquals(LiveLocationStatus.Inactive, status(now.plusMinutes(5), excluded = listOf("ride")))
        // With default sharing off, a ride inside the window stays inactive.
        assertEquals(LiveLocationStatus.Inactive, status(now.plusMinutes(5), sharing = false))
    }
}
