/*
 * Tests how GetUserUpcomingRides and GetUserPastRides split the same ride intents by arrival time
 * and mark newly created ones. Both use cases get identical fakes. The intent flow emits four
 * rides out of order, and the matches, ratings, recurrences and shared-ride flows are all empty.
 * Each test takes only the first emission of the returned flow.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.fake
import com.elviren.basedomain.intent
import com.elviren.basedomain.left
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which of the user's rides the home screen lists as upcoming and which as past. */
class UpcomingAndPastRidesTest {
    /**
     * One instant shared by all four intents so their offsets from it stay exact within a test.
     */
    private val now = LocalDateTime.now()
    private val done = intent("done", now.minusDays(1), now.minusDays(1).plusHours(1))
    /**
     * Departed 30 minutes ago and arrives in 30, so it shows that a ride counts as upcoming by its
     * arrival, not its departure.
     */
    private val running = intent("running", now.minusMinutes(30), now.plusMinutes(30))
    private val next = intent("next", now.plusDays(1), now.plusDays(1).plusHours(1))
    private val fresh = intent("fresh", now.plusDays(2), now.plusDays(2).plusHours(1))

    /**
     * Intents are emitted in the order fresh, done, next, running, so any order in the results
     * comes from the use cases' sorting.
     */
    private val rides = fake<RideIntentRepository>(
        "getIntentsFlow" to { _ -> flowOf(listOf(fresh, done, next, running).right()) },
        "getMatchesFlow" to { _ -> flowOf(emptyList<Any>().right()) },
        "getRatingsFlow" to { _ -> flowOf(emptyList<Any>().right()) },
        "getRecurrencesFlow" to { _ -> flowOf(emptyList<Any>().right()) },
        "getSharedRidesFlow" to { _ -> flowOf(emptyList<Any>().right()) },
        "getLastCreatedRidesFlow" to { _ -> flowOf(listOf(fresh)) },
    )
    private val chat = fake<ChatRepository>("getMissedMessagesStream" to { _ -> flowOf(emptyList<Any>()) })
    private val settings = fake<SettingsRepository>("getAvailableAccountFeatures" to { _ -> emptyList<Any>().right() })
    /**
     * The local user lookup fails, yet both use cases still answer Right, so listing rides does
     * not depend on it.
     */
    private val users = fake<UserRepository>("getLocalUser" to { _ -> Failure.NoActiveUser.left() })

    @Test
    fun `a ride is upcoming until it has arrived, then past`() = runBlocking {
        val upcoming = GetUserUpcomingRides(RideTimeChecker(), chat, settings, rides, users).execute().first()
        val past = GetUserPastRides(RideTimeChecker(), chat, settings, rides, users).execute().first()
        // Upcoming rides are listed soonest first, past ones latest first.
        assertEquals(listOf("running", "next", "fresh"), (upcoming as Either.Right).b.homeRides.map { it.intentId })
        // Only the ride whose arrival has passed counts as past.
        assertEquals(listOf("done"), (past as Either.Right).b.homeRides.map { it.intentId })
    }

    @Test
    fun `only a ride just created is marked as new`() = runBlocking {
        val upcoming = GetUserUpcomingRides(RideTimeChecker(), chat, settings, rides, users).execute().first()
        // The cast to HomeUnmatchedRide holds because there are no matches; a matched ride here
        // would fail the test with a cast error.
        val newFlags = (upcoming as Either.Right).b.homeRides.associate {
            it.intentId to (it as HomeRide.HomeUnmatchedRide).isNewlyCreated
        }
        assertEquals(mapOf("running" to false, "next" to false, "fresh" to true), newFlags)
    }
}
