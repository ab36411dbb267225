package com.elviren.baseui

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.elviren.andtwogo.TwoGoApp
import com.elviren.basedata.BuildConfig
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.chat.SetChatSessionId
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.baseui.ui.MainActivity
import com.elviren.home.R
import com.elviren.home.ui.home.HomeViewModel
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.stubs.backend.LatLon
import com.elviren.stubs.backend.matchOf
import de.talvario.sdk.android.SignInStore
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's two services as TwoGoApp wires them, against the backend stand-in: a push received
 * from the device's push service (S7) and the driver's live location shared (S8).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesJobsTest {
    /**
     * The real application object, so the services and Koin graph under test are the ones it sets
     * up.
     */
    private val app = ApplicationProvider.getApplicationContext<TwoGoApp>()
    /**
     * A getter rather than a stored value, so each read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Fetches the app's Koin binding for T, the same instance the services use when it is a
     * single.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Runs the main looper (the services work on IO threads) until [condition] holds or 30 s pass. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        // 1500 rounds of 10 ms looper time plus 10 ms real sleep give the IO threads real time to
        // finish while main-thread posts still run.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The signed-in user's ride as [role] at [depart] from Altona to the site; returns its intent id. */
    private fun AreaRun.ride(user: SignInStore.Account, role: Role, depart: LocalDateTime): String = runBlocking {
        // The ride's end point near the start area; each ride here runs from the start area to
        // this site.
        val site = AreaRun.place("Site", 53.5431, 9.9895)
        val wizard = RideWizard(
            role = role, outwardsStartPoint = ALTONA, outwardsEndPoint = site,
            outwardsRideType = RideType.Single(depart, depart.plusMinutes(40)), returnTripState = ReturnTripState.Disabled,
            vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"), detour = 15, isAutoMatching = true,
            isCostSharing = false, isBusinessTrip = false,
        )
        assertTrue(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        // single() fails unless the user has exactly one stored intent, which holds because each
        // user creates one ride per test.
        server.store.intents.values.single { it.data.userId == user.sub }.id
    }

    /**
     * A new service instance per push, receiving a message that carries only data fields.
     */
    private fun push(data: Map<String, String>) =
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage.Builder("twogo@fcm.googleapis.com").setData(data).build())

    /**
     * The notification's content intent as its target class name and data URI; the double bang
     * fails if that intent names no component.
     */
    private fun Notification.link() = shadowOf(contentIntent).savedIntent.let { it.component!!.className to it.dataString }

    @Test
    fun `S7 a ride push refreshes the rides from the backend and posts a notification that opens the ride`() =
        AreaRun(R.navigation.home_flow).use { run ->
            val depart = LocalDate.now().plusDays(1).atTime(8, 0)
            // Signs in the driver first so that driver's token can be issued for the delete
            // request below.
            val driver = run.signIn("Mia")
            val driversRide = run.ride(driver, Role.Driver, depart)
            val passengersRide = run.ride(run.signIn("Kim"), Role.Passenger, depart)
            // Read through the app's repository each time it is called, so the second read shows
            // whether the push triggered a refresh.
            val matches = { runBlocking { (koin<RideIntentRepository>().getMatches() as Either.Right).b } }
            // Before the cancellation the two rides form exactly one match.
            assertEquals(1, matches().size)
            // The driver deletes the ride on their own device.
            val request = Request.Builder().url("${BuildConfig.API_BASE_URL}twogo-rideintentservice/v1/intents/$driversRide")
                .header("Authorization", "Bearer ${SignInStore.issue(driver, null).access_token}").delete().build()
            // The delete goes straight to the backend, so the app learns of it only through the
            // push below.
            OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }

            // The push names the passenger's ride and the cancellation action, with the
            // notification's title and body.
            push(mapOf("intentId" to passengersRide, "action" to "IntentCanceledMatchByOther", "title" to "Ride cancelled", "body" to "Mia cancelled the ride"))

            assertTrue(waitFor { notifications.isNotEmpty() })
            // single() also checks that exactly one notification was posted.
            val notification = notifications.single()
            assertEquals("Ride cancelled", notification.extras.getString(Notification.EXTRA_TITLE))
            // The tap opens MainActivity with an external ride-intent deep link carrying the ride
            // id and the action.
            assertEquals(
                MainActivity::class.java.name to "twogo://external/rideIntent?intentId=$passengersRide&action=IntentCanceledMatchByOther",
                notification.link(),
            )
            // After the push the app's match list is empty, so handling the push reloaded the
            // rides from the backend.
            assertEquals(emptyList<Any>(), matches())
        }

    @Test
    fun `S7 a chat push posts a notification that opens the chat, but none for the chat on screen`() {
        // A group chat message encoded as JSON, as the service expects in the message data field.
        val message = JSONObject(mapOf("id" to 4711, "receiver" to "ride-1", "receiverType" to "group", "text" to "Ich warte am Eingang"))
            .put("sender", JSONObject(mapOf("uid" to "mia", "name" to "Mia Berg")))
        // The push carries the message only, without title or body fields.
        push(mapOf("message" to message.toString()))

        assertTrue(waitFor { notifications.isNotEmpty() })
        val notification = notifications.single()
        // The notification's title is the sender's name and its text is the message text.
        assertEquals("Mia Berg", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ich warte am Eingang", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name to "twogo://external/chat?chatGroupId=ride-1", notification.link())

        // Marks chat ride-2 as the one on screen.
        runBlocking { koin<SetChatSessionId>().execute(SetChatSessionId.SetChatSessionIdParams("ride-2")) }
        // Building a notification for the chat on screen returns null, so none is posted.
        assertNull(runBlocking { koin<AppNotificationManager>().createChatNotification(app, "ride-2", "Mia Berg", "Hallo") })
    }

    @Test
    fun `S7 two chat notifications of one chat each open the chat when tapped`() {
        // Two messages with different ids for the same chat.
        listOf(4711 to "Ich warte am Eingang", 4712 to "Bist du schon unterwegs?").forEach { (id, text) ->
            val message = JSONObject(mapOf("id" to id, "receiver" to "ride-1", "receiverType" to "group", "text" to text))
                .put("sender", JSONObject(mapOf("uid" to "mia", "name" to "Mia Berg")))
            push(mapOf("message" to message.toString()))
        }
        // Both are posted; the second does not replace the first.
        assertTrue(waitFor { notifications.size == 2 })

        notifications.forEach { notification ->
            notification.contentIntent.send()
            // nextStartedActivity returns started activities in order, so each tap is checked
            // against its own start, and each opens the same chat link.
            assertEquals("twogo://external/chat?chatGroupId=ride-1", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun `S8 ten minutes before departure the driver's home starts sharing and the service posts the position`() {
        AreaRun(R.navigation.home_flow).use { run ->
            val depart = LocalDateTime.now().plusMinutes(5)
            // The passenger's ride is created first so the driver's ride has a match to share a
            // location in.
            run.ride(run.signIn("Kim"), Role.Passenger, depart)
            val driver = run.signIn("Mia")
            // The driver signs in last; the status expected below is ActiveDriver for this ride.
            val driversRide = run.ride(driver, Role.Driver, depart)
            // Location permissions, including the foreground-service one, are granted so the
            // service can read positions.
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
            )
            // The simulated GPS fix is the position expected at the backend below.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.548; longitude = 9.96; time = System.currentTimeMillis() }
            )

            // The home screen's check hands the status to HomeFragment, which starts the service with its ride.
            val statuses = mutableListOf<LiveLocationStatus>()
            // onViewCreated starts the home screen's check; getContentIfNotHandled hands each
            // status event over once only.
            koin<HomeViewModel>().apply { onViewCreated() }.liveLocationStatus.observeForever { it.getContentIfNotHandled()?.let(statuses::add) }
            // The collected statuses are the failure message, so a timeout shows what was reported
            // instead.
            assertTrue(statuses.toString(), waitFor { statuses.any { it is LiveLocationStatus.ActiveDriver } })
            val status = statuses.filterIsInstance<LiveLocationStatus.ActiveDriver>().last()
            // Queues the start intent carrying the ride id, as the home screen does.
            LiveLocationService.startService(app, status.rideId)
            // Robolectric does not run a started service, so one is built from the queued intent
            // and given create and a start command by hand.
            val service = Robolectric.buildService(LiveLocationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

            val match = run.server.store.matchOf(driversRide)!!.id
            // Live locations are stored per match and user sub; the entry appears once the service
            // has sent a position.
            assertTrue(waitFor { run.server.store.liveLocations[match to driver.sub] != null })
            // The stored pair's second element is the position, equal to the simulated GPS fix.
            assertEquals(LatLon(53.548, 9.96), run.server.store.liveLocations[match to driver.sub]!!.second)
            // Destroys the service so it stops reporting after the test.
            service.destroy()
        }
    }

    @Test
    fun `S8 the service stops by itself when no ride is shared or the shared ride's arrival has passed`() {
        // A restart (START_STICKY) in a new process, where no ride is being shared.
        val restarted = Robolectric.buildService(LiveLocationService::class.java).create().startCommand(0, 1).get()
        // With nothing stored to share, the service stops itself.
        assertTrue(waitFor { shadowOf(restarted).isStoppedBySelf })

        // The ride being shared has arrived: sharing ends and is marked inactive.
        val repository = koin<LiveLocationNotificationRepository>()
        // A driver status whose end passed one minute ago.
        repository.setLiveLocationStatus(LiveLocationStatus.ActiveDriver("ride-1", LocalDateTime.now().minusMinutes(1)))
        // A new service reads that stored status when started.
        val ended = Robolectric.buildService(LiveLocationService::class.java).create().startCommand(0, 1).get()
        // Finding the shared ride already past its arrival, it stops itself.
        assertTrue(waitFor { shadowOf(ended).isStoppedBySelf })
        // It also resets the stored status to Inactive.
        assertEquals(LiveLocationStatus.Inactive, repository.getLiveLocationStatus())
    }
}
