/*
 * Tests how chatting about a matched ride and the notification center work when the app's Koin
 * graph runs against a BackendServer started once for the class. setUp signs in a driver and then
 * a passenger, registers each through first steps with an identical ride, logs the passenger in
 * through the login use case, and keeps the one match's id as the chat group. The tests then drive
 * ChatViewModel or NotificationCenterViewModel. driverWrites injects the driver's messages, and
 * the tests wait on LiveData by pumping the main looper with idleUntil. Suspend repository calls
 * go through await, so main-thread work they post can finish while the test thread waits.
 */
package com.elviren.chat

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.cometchat.chat.core.CometChat
import com.cometchat.chat.exceptions.CometChatException
import com.cometchat.chat.models.TextMessage
import com.cometchat.chat.models.User
import com.elviren.base_ui.Resource
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.loginregister.LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment
import com.elviren.basedomain.usecase.loginregister.LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment.LoginParams
import com.elviren.basedomain.usecase.chat.ChatMessage
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.navigation.Navigator
import com.elviren.notificationcenter.NotificationCenterViewModel
import com.elviren.stubs.backend.BackendServer
import de.talvario.sdk.android.SignInStore
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Chatting about a matched ride and the notification center, as TwoGoApp's Koin wiring joins
 * them, with a driver and a passenger matched at the backend stand-in and the chat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * JUnit creates one instance per test method, so the random address gives each test a new
     * account. No password is set, because only the passenger goes through the login use case.
     */
    private val driver = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
    /**
     * The password must match the one setUp passes to LoginParams, or the passenger's login
     * returns a Left and setUp fails.
     */
    private val passenger = SignInStore.add("${UUID.randomUUID()}@nordlicht.example").apply { password = "Kim-pass1" }
    /**
     * Set at the end of setUp from the single match's id. It is the default group for driverWrites
     * and the group every chat test opens.
     */
    private lateinit var groupId: String

    /**
     * Resolves a type from the global Koin context through the Java entry point, with the class
     * taken from the reified type argument.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Runs [work] off the main thread while the main looper runs, and returns its result. */
    private fun <T> await(work: suspend () -> T): T {
        // null means the work has not finished yet. runCatching keeps either the value or the
        // thrown exception, so a failed assertion inside the work is rethrown on the test thread
        // by getOrThrow instead of being lost in GlobalScope.
        var result: Result<T>? = null
        // GlobalScope is a delicate API that needs an opt-in, which this annotation silences.
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { work() } }
        // The main looper must keep idling while the work runs on IO, because work that posts to
        // the main thread would otherwise never complete.
        idleUntil { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Polls done after each full idle of the main looper. Even a condition that is already true
     * gets one idle pass first.
     */
    private fun idleUntil(done: () -> Boolean) {
        // There are at most 1000 rounds with a 10 ms sleep between them, so the wait lasts at
        // least about 10 s before it gives up.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // error throws IllegalStateException, which fails the test instead of letting it hang.
        error("timed out")
    }

    /**
     * Puts the account's tokens into AuthDao, so later repository calls made through Koin run as
     * this account.
     */
    private fun signIn(account: SignInStore.Account) {
        // The token's expiry is stored as now plus 3,600,000 ms, which is one hour ahead.
        val token = SignInStore.issue(account, null)
        koin<AuthDao>().writeUserEntity(
            AuthEntity(
                account.sub, account.email,
                TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000),
            )
        )
    }

    /** Registers [account] through first steps and offers or asks for the 8:00 ride of [day]. */
    private fun rideOf(account: SignInStore.Account, role: Role, given: String, day: LocalDate = LocalDate.now().plusDays(1)) {
        // Must come first, because the first-steps and ride calls below go out as whichever
        // account AuthDao holds last.
        signIn(account)
        // The label fills both the first and the last StreetAddress field. The city is always
        // Hamburg.
        fun point(label: String, lat: Double, long: Double) =
            AddressWithLocation(StreetAddress(label, "", "", "Hamburg", "Germany", "", label), Location(lat, long))
        // This one address is both the saved home and the ride's start.
        val start = point("Altona Bahnhof", 53.5516, 9.9349)
        // The account gets a Name made from the given first name and the last name Berg.
        koin<AuthDao>().userAuthSettings = UserInfoSettings(account.email, Name(given, "Berg"), false, "")
        await {
            koin<FirstStepsRepository>().initialiseFirstTimeUserData(
                FirstStepsInitialisationData(SavedLocation.Home("", start, ""), null, null, Name(given, "Berg"), CarpoolLevel.Second, 15, false)
            )
            // Refetches the user's data after initialiseFirstTimeUserData, so the local copy
            // reflects the registration just made.
            koin<UserDao>().refetchUserData(account.sub)
            // Both rideOf calls in setUp build this same ride: same points, a single trip from
            // 8:00 to 8:40 on the same day, and auto-matching on. setUp then expects exactly one
            // match.
            val wizard = RideWizard(
                role = role, outwardsStartPoint = start, outwardsEndPoint = point("Nordlicht Headquarters", 53.5431, 9.9895),
                outwardsRideType = RideType.Single(day.atTime(8, 0), day.atTime(8, 40)), returnTripState = ReturnTripState.Disabled,
                vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"), detour = 15, isAutoMatching = true,
                isCostSharing = false, isBusinessTrip = false,
            )
            // An assertion failure here is caught by await's runCatching and rethrown on the test
            // thread.
            assertTrue(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        }
    }

    /** A message the driver writes in the ride's chat, as the chat service hands it on. */
    private fun driverWrites(text: String, secondsLater: Int = 0, group: String = groupId): TextMessage {
        // The third argument sets the receiver type to a group, with the chat group id as the
        // receiver.
        val message = TextMessage(group, text, "group")
        // The timestamp is in epoch seconds. A secondsLater of 1 makes the second message strictly
        // later, so it becomes the group's last message.
        val sentAt = System.currentTimeMillis() / 1000 + secondsLater
        // The id is nanoTime modulo 1,000,000 plus 1000, which puts it in 1000..1,000,999. For
        // example, a nanoTime ending in 123456789 gives 456789 + 1000 = 457789. The sender is the
        // driver's sub, with the display name the first test asserts.
        message.setSent((System.nanoTime() % 1_000_000).toInt() + 1000, User(driver.sub, "Mia Berg"), sentAt)
        // The message is stored through CometChat.store. The tests then wait for it to reach the
        // chat view model or the missed messages.
        CometChat.store(message)
        return message
    }

    @Before
    fun setUp() {
        // The activity's navigation is not part of these jobs: the navigator's host is already gone.
        val gone = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // LifecycleRegistry refuses to move straight from INITIALIZED to DESTROYED, so the owner
        // passes through CREATED first.
        gone.lifecycle.currentState = Lifecycle.State.CREATED
        gone.lifecycle.currentState = Lifecycle.State.DESTROYED
        koin<Navigator>().init(NavController(ApplicationProvider.getApplicationContext()), gone)

        // The passenger's ride is created second, so after setUp AuthDao holds the passenger's
        // tokens.
        rideOf(driver, Role.Driver, "Mia")
        rideOf(passenger, Role.Passenger, "Kim")
        // The passenger logs in as the app does: past first steps, the log-in prefetches the
        // user's data, which logs the chat in with the chat token the backend hands out.
        val login = await { koin<LoginAndCheckIfShouldRedirectToFirstStepsOrSiteAssignment>().execute(LoginParams(passenger.email, "Kim-pass1")) }
        // Passing the result as the assertion message shows the Left's failure when login fails.
        assertTrue(login.toString(), login is Either.Right)
        // Runs as the passenger. The cast fails if the call returns a Left, and single() fails
        // unless there is exactly one match. The match id is used as the chat group id.
        groupId = await { (koin<RideIntentRepository>().getMatches() as Either.Right).b.single().matchId }
    }

    companion object {
        /**
         * One backend for the class, as the chat stand-in keeps every message in the process: each
         * test's ride then has a chat group of its own.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started before any setUp, because every setUp talks to this server.
            server = BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun `riders chat about their matched ride`() {
        // Each koin call here resolves the ChatViewModel from the app's module definition.
        val chat = koin<ChatViewModel>()
        val errors = mutableListOf<ChatErrorState>()
        // An observer is needed so the LiveData is active and its value gets updated.
        chat.chatMessageData.observeForever {}
        // getContentIfNotHandled hands each event over once, so errors records every event exactly
        // once.
        chat.errorState.observeForever { it.getContentIfNotHandled()?.let(errors::add) }
        chat.onResumed(chatGroupId = groupId)
        // false means the chat started. A chat that cannot start sets true instead.
        idleUntil { chat.isClosed.value == false }
        assertTrue(chat.rideTitle.value is Resource.Success)

        chat.sendMessage("")
        idleUntil { errors.isNotEmpty() }
        // The empty text is refused with InvalidMessage.
        assertEquals(ChatErrorState.Error(Failure.ChatFailure.InvalidMessage), errors.last())

        chat.sendMessage("Bin gleich da")
        // A successful send also emits an error-state event, which is why the count goes up to 2.
        idleUntil { errors.size == 2 }
        driverWrites("Ich warte am Eingang")
        // Waits for two messages: the passenger's own message and the driver's.
        idleUntil { chat.chatMessageData.value.orEmpty().size == 2 }
        // Expects the own message first and the driver's second.
        val (own, foreign) = chat.chatMessageData.value!!
        assertEquals("Bin gleich da", (own as ChatMessage.Own).body)
        assertEquals("Ich warte am Eingang", (foreign as ChatMessage.Foreign).body)
        assertEquals("Mia Berg", foreign.sentBy.name)
    }

    @Test
    fun `a chat paused and resumed shows a new message once`() {
        val chat = koin<ChatViewModel>()
        var loads = 0
        // Counts every emission of the message list, including the load on each resume.
        chat.chatMessageData.observeForever { loads++ }
        chat.onResumed(chatGroupId = groupId)
        idleUntil { loads == 1 }
        // The pause and resume must each produce exactly one load, which is checked next.
        chat.onPaused()
        chat.onResumed(chatGroupId = groupId)
        idleUntil { loads == 2 }
        // The chat service's listener is added once the message stream is collected.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        driverWrites("Ich warte am Eingang")
        idleUntil { chat.chatMessageData.value.orEmpty().isNotEmpty() }
        // Keeps idling for about half a second after the first message arrives, so a second copy
        // would show up before the assertion.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // A single entry shows that pausing and resuming did not deliver the message twice.
        assertEquals(listOf("Ich warte am Eingang"), chat.chatMessageData.value!!.map { (it as ChatMessage.Foreign).body })
    }

    @Test
    fun `the notification center lists missed chats and stores the lottery opt-in`() {
        driverWrites("Ich warte am Eingang")
        driverWrites("Bist du schon unterwegs?", secondsLater = 1)
        // Missed messages are refreshed before the notification center reads them, so both driver
        // messages are counted.
        await { koin<ChatRepository>().refreshMissedMessages() }

        val center = koin<NotificationCenterViewModel>()
        center.missedChatNotifications.observeForever {}
        center.lotteryNotification.observeForever {}
        center.getMissedNotifications()
        center.getLotteryStatus()
        // Both LiveData values must be present: at least one missed chat, and a lottery state.
        idleUntil { center.missedChatNotifications.value.orEmpty().isNotEmpty() && center.lotteryNotification.value != null }
        val missed = center.missedChatNotifications.value!!.single() as MissedNotification.Chat
        assertEquals(groupId, missed.chatGroupId)
        // The two messages from driverWrites are counted together under the one group.
        assertEquals(2, missed.messageCount)
        // This is the message sent one second later, so it is the latest one.
        assertEquals("Bist du schon unterwegs?", missed.lastMessage.content)

        center.onLotteryAccepted()
        // Once accepted, the lottery notification becomes Lottery(false).
        idleUntil { center.lotteryNotification.value == MissedNotification.Lottery(false) }
        // The server records the accept under the key Lottery for the passenger.
        assertEquals("accept", server.store.users[passenger.sub]!!.optIns["Lottery"])
        assertEquals(false, center.lotteryAcceptMenu.value)
    }

    @Test
    fun `a chat read on another phone stays out of the notification center after another chat is read`() {
        // Two days ahead, so this second pair of rides is separate from the pair made in setUp.
        val later = LocalDate.now().plusDays(2)
        rideOf(driver, Role.Driver, "Mia", later)
        rideOf(passenger, Role.Passenger, "Kim", later)
        // There are now two matches. The one that is not groupId belongs to the new rides.
        val otherGroupId = await { (koin<RideIntentRepository>().getMatches() as Either.Right).b.map { it.matchId } }.single { it != groupId }
        val read = driverWrites("Ich warte am Eingang")
        driverWrites("Morgen wieder um acht?", group = otherGroupId)
        // This first refresh sees unread messages in both groups.
        await { koin<ChatRepository>().refreshMissedMessages() }
        // The passenger reads the first ride's chat on another phone; the next refresh misses only
        // the other ride's message.
        CometChat.markAsRead(read, object : CometChat.CallbackListener<Void?>() {
            override fun onSuccess(result: Void?) {}
            // A failed markAsRead throws instead of going unnoticed.
            override fun onError(e: CometChatException?) = error(e.toString())
        })
        await { koin<ChatRepository>().refreshMissedMessages() }

        val center = koin<NotificationCenterViewModel>()
        center.missedChatNotifications.observeForever {}
        center.getMissedNotifications()
        idleUntil { center.missedChatNotifications.value.orEmpty().isNotEmpty() }
        assertEquals(listOf(otherGroupId), center.missedChatNotifications.value!!.map { (it as MissedNotification.Chat).chatGroupId })

        // Opening the other ride's chat marks its message read.
        koin<ChatViewModel>().onResumed(chatGroupId = otherGroupId)
        // Waits until opening the other chat has removed its entry.
        idleUntil { center.missedChatNotifications.value.orEmpty().none { (it as MissedNotification.Chat).chatGroupId == otherGroupId } }
        // Extra idling gives a late re-added entry for either group the chance to appear before
        // the check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Both groups are now gone: the one read on another phone and the one opened here.
        assertEquals(emptyList<MissedNotification>(), center.missedChatNotifications.value)
    }
}
