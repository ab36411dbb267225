/*
 * Runs the home feature's view models end to end through Koin against a BackendServer that each
 * test starts, and checks both what the view models emit and what the server's store records.
 * setUp creates a driver ride and a passenger ride for tomorrow at 8:00 from the same two points,
 * so each test starts from one match. Each createRide signs its user in, so the account created or
 * signed in last is the one the repositories act for. The await helpers pump the Robolectric main
 * looper in 25 ms steps, up to 200 times (about five seconds), until the asynchronous results
 * reach the LiveData.
 */
package com.elviren.home

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.baseui.views.compose.ShareWithFollowersResult
import com.elviren.home.ui.details.ridedetails.unmatched.UnmatchedRideViewModel
import com.elviren.home.ui.home.PastRidesViewModel
import com.elviren.home.ui.optionalmatching.OptionalMatchingItem
import com.elviren.home.ui.optionalmatching.OptionalMatchingViewModel
import com.elviren.navigation.Navigator
import com.elviren.base_ui.Resource
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.home.di.homeModule
import com.elviren.home.ui.details.new_.MatchedViewModel
import com.elviren.home.ui.details.ridedetails.matched.ratings.EmojiType
import com.elviren.home.ui.details.ridedetails.matched.ratings.PendingRatingViewModel
import com.elviren.home.ui.details.ridedetails.matched.ratings.RatingChipView.RatingType
import com.elviren.home.ui.home.HomeViewModel
import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.stubs.backend.BackendServer
import com.elviren.util.misc.Event
import de.talvario.sdk.android.SignInStore
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home's jobs as the app's Koin modules join them, against the backend stand-in on this machine:
 * a driver offers and a passenger asks for the same ride tomorrow, and the stand-in matches them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Assigned first in setUp, before any call that reaches the backend, and stopped in tearDown,
     * so no test sees another test's store.
     */
    private lateinit var server: BackendServer
    /**
     * JUnit builds a new instance per test, so every test gets two fresh accounts whose random
     * addresses keep them apart from other tests' accounts.
     */
    private val driver = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
    private val passenger = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")

    @Before
    fun setUp() {
        // TwoGoApp started Koin with the app's modules; the stand-in answers on the app's base URL.
        server = BackendServer.start()
        // Loads homeModule on top of the modules already started, so koin() can resolve the home
        // view models.
        loadKoinModules(homeModule)
        createRide(driver, Role.Driver)
        // The passenger is created second and so stays signed in, which is why tests that don't
        // call signIn act as the passenger.
        createRide(passenger, Role.Passenger)
    }

    /** Holds the view models whose work outlives the test (the passenger's map polls) until tearDown clears them. */
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        viewModels.clear()
        server.stop()
    }

    /**
     * Reified so that call sites can write koin<AuthDao>() and resolve from the global Koin
     * context by class.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    private fun signIn(account: SignInStore.Account) {
        val token = SignInStore.issue(account, null)
        // The stored expiry is the current time plus 3_600_000 ms, one hour ahead, so the token
        // counts as valid for the whole test; this AuthDao entry decides which account the later
        // repository calls act for.
        koin<AuthDao>().writeUserEntity(
            AuthEntity(account.sub, account.email, TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000))
        )
    }

    /** Signs [user] in, registers them and creates the [day]'s ride at [hour] from Altona to the site. */
    private fun createRide(
        user: SignInStore.Account, role: Role, hour: Int = 8, autoMatching: Boolean = true, day: LocalDate = LocalDate.now().plusDays(1),
        start: LocalDateTime = day.atTime(hour, 0),
    ) = runBlocking {
        // Signs in first, because every following call reaches the backend as this user.
        signIn(user)
        // Every ride uses the same two points, so rides at the same hour share a route and can be
        // matched with one another.
        val altona = AddressWithLocation(StreetAddress("Altona", "", "", "Hamburg", "Germany", "", "Altona"), Location(53.5516, 9.9349))
        val site = AddressWithLocation(StreetAddress("Site", "", "", "Hamburg", "Germany", "", "Site"), Location(53.5431, 9.9895))
        // The last name is the role's text, which gives a driver and a passenger different names.
        koin<AuthDao>().userAuthSettings = UserInfoSettings(user.email, Name("Kim", role.toString()), false, "")
        koin<FirstStepsRepository>().initialiseFirstTimeUserData(
            FirstStepsInitialisationData(SavedLocation.Home("", altona, ""), null, null, Name("Kim", role.toString()), CarpoolLevel.Second, 15, false)
        )
        // Reloads the profile that was just registered, before the ride intent is created for it.
        koin<UserDao>().refetchUserData(user.sub)
        // With the default hour of 8, this is a single ride from 8:00 to 8:40, with no return
        // trip, a rental vehicle and a detour of 15.
        val wizard = RideWizard(
            role = role, outwardsStartPoint = altona, outwardsEndPoint = site,
            outwardsRideType = RideType.Single(start, start.plusMinutes(40)),
            returnTripState = ReturnTripState.Disabled, vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
            detour = 15, isAutoMatching = autoMatching, isCostSharing = false, isBusinessTrip = false,
        )
        assertTrue(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        // As the lambda's last expression, this is createRide's result: the id of this user's one
        // stored intent at this hour. single fails if there are none or more than one.
        server.store.intents.values.single { it.data.userId == user.sub && it.data.origin.time.hour == start.hour }.id
    }

    /** Runs the main looper until [live] holds a value [done] accepts (the work runs on IO threads). */
    private fun <T> awaitValue(live: LiveData<T>, done: (T) -> Boolean): T {
        // Without an active observer, derived LiveData may never compute. The body stays empty
        // because the loop reads live.value.
        val observer = androidx.lifecycle.Observer<T> { }
        live.observeForever(observer)
        try {
            // 200 rounds at 25 ms each give a budget of about five seconds.
            repeat(200) {
                // Runs the tasks posted to the main thread, such as posted LiveData values, before
                // the value is checked.
                shadowOf(Looper.getMainLooper()).idle()
                // Because repeat is inline, this return leaves awaitValue itself, not just the
                // current round.
                live.value?.takeIf(done)?.let { return it }
                Thread.sleep(25)
            }
            // Fails after the budget runs out and reports the last value to help with diagnosis.
            error("no matching value, last: ${live.value}")
        } finally {
            // Runs on both success and failure, so no observer stays on a LiveData that the next
            // test may share through Koin.
            live.removeObserver(observer)
        }
    }

    /** Runs the main looper until [done] holds. */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("condition never held")
    }

    /** Runs the main looper until one of the events [live] hands out is accepted by [done]. */
    private fun <T> awaitEvent(live: LiveData<Event<T>>, done: (T) -> Boolean): T {
        val seen = mutableListOf<T>()
        // Collects each delivered event's content in arrival order, skipping events whose
        // getContentIfNotHandled gives null.
        val observer = androidx.lifecycle.Observer<Event<T>> { event -> event.getContentIfNotHandled()?.let(seen::add) }
        live.observeForever(observer)
        try {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                // Takes the first collected event that matches, so earlier Loading events are
                // passed over.
                seen.firstOrNull(done)?.let { return it }
                Thread.sleep(25)
            }
            error("no matching event, seen: $seen")
        } finally {
            live.removeObserver(observer)
        }
    }

    /** Signs [user] in as a returning user: their profile and rides are loaded from the backend. */
    private fun switchTo(user: SignInStore.Account) = runBlocking {
        signIn(user)
        koin<UserDao>().refetchUserData(user.sub)
        koin<RideIntentRepository>().refresh()
    }

    /**
     * The cast fails if getMatches returns a Left, and single requires exactly one match: the pair
     * that setUp creates.
     */
    private fun passengersRide() = runBlocking {
        koin<RideIntentRepository>().refresh()
        (koin<RideIntentRepository>().getMatches() as Either.Right).b.single()
    }

    @Test
    fun `the passenger's home list shows the ride matched with the driver`() {
        val ride = passengersRide()
        // Waits until at least one Ride item is present, because the list may first emit headers
        // alone or nothing.
        val items = awaitValue(koin<HomeViewModel>().homeItems) { list -> list.any { it is HomeItem.Ride } }

        val rides = items.filterIsInstance<HomeItem.Ride>()
        // Exactly one ride must be listed, and it must be the matched intent.
        assertEquals(listOf(ride.intentId), rides.map { it.ride.intentId })
        assertTrue(rides.single() is HomeItem.Ride.PresentRideMatched)
    }

    @Test
    fun `matched ride details show the match and its driver`() {
        val ride = passengersRide()
        // onViewCreated starts loading the details for this intent, and carRideDetails then moves
        // through its states until it reaches Success.
        val details = koin<MatchedViewModel>().also { it.onViewCreated(ride.intentId) }
        val response = awaitValue(details.carRideDetails) { it is Resource.Success }.data!!
        // Checks both ids in one assertion: the match, and that the driver is the account setUp
        // created.
        assertEquals(listOf(ride.matchId, driver.sub), listOf(response.ride.matchId, response.ride.driver.person.id))

    }

    @Test
    fun `the + button leads to adding the home address while this device holds none`() {
        val home = koin<HomeViewModel>()
        home.onCreateRideClicked()
        // The event stream may emit Loading first, so the wait takes the first result that isn't
        // Loading.
        assertEquals(RedirectTo.ToAddHomeAddressInTutorial, awaitEvent(home.onCreateRideAttemptResult) { it !is Resource.Loading }.data)
    }

    @Test
    fun `deleting the matched ride removes it at the backend and a second delete shows the app's error`() {
        val ride = passengersRide()
        val viewModel = koin<MatchedViewModel>()

        viewModel.deleteSingleRideIntent(ride.intentId)
        val done = awaitEvent(viewModel.redirectResult) { it !is Resource.Loading }

        assertEquals(RedirectTo.ToHomeScreen, (done as Resource.Success).data)
        // The intent's id is no longer a key in the server's store.
        assertNull(server.store.intents[ride.intentId])
        // The same id now refers to nothing at the server, and the view model is expected to
        // report an Error event.
        viewModel.deleteSingleRideIntent(ride.intentId)
        assertTrue(awaitEvent(viewModel.redirectResult) { it !is Resource.Loading } is Resource.Error)
    }

    @Test
    fun `rating the driver stores the rating at the backend and clears the list`() {
        // The stand-in lists a trip for rating once it has ended.
        server.store.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(2))
        // With the server's clock two days ahead, tomorrow's 8:00 to 8:40 ride has already ended
        // from the server's view.
        val ride = passengersRide()
        val viewModel = koin<PendingRatingViewModel>()
        viewModel.onViewCreated(ride.matchId, ride.intentId, driver.sub)
        // Waits past the Loading and empty states for a non-empty list, then takes the driver's
        // entry.
        val item = awaitValue(viewModel.pendingRatings) { it is Resource.Success && !it.data.isNullOrEmpty() }.data!!.first()
        assertEquals(driver.sub, item.personUI.id)

        viewModel.onRatingChanged(item.personUI, EmojiType.LaughingEmoji, listOf(RatingType.Punctuality))
        viewModel.onSubmitClicked(item.personUI)
        // Submitting removes the rated person, so an empty Success shows that the submission has
        // gone through.
        awaitValue(viewModel.pendingRatings) { it is Resource.Success && it.data!!.isEmpty() }

        val stored = server.store.ratings.single()
        // The passenger is the author, the driver is the one rated, and the match links them.
        assertEquals(listOf(passenger.sub, ride.matchId, driver.sub), listOf(stored.authorId, stored.matchId, stored.userId))
    }

    @Test
    fun `past rides list a ride that has ended`() {
        // The stand-in takes a ride for yesterday while its clock stands three days back.
        server.store.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3))
        // This new passenger is signed in last, so the past list holds only their ride and not
        // setUp's rides for tomorrow. The server's clock stands three days back, so it takes a
        // ride for yesterday.
        val id = createRide(SignInStore.add("${UUID.randomUUID()}@nordlicht.example"), Role.Passenger, day = LocalDate.now().minusDays(1))
        val items = awaitValue(koin<PastRidesViewModel>().rides) { it is Resource.Success }.data!!
        assertEquals(listOf(id), items.filterIsInstance<HomeItem.Ride>().map { it.ride.intentId })
    }

    @Test
    fun `duplicating a ride hands its values to the wizard a day later`() {
        val ride = passengersRide()
        val viewModel = koin<MatchedViewModel>()
        viewModel.onDuplicate(ride.intentId)
        assertEquals(RedirectTo.NewRideCreation, awaitEvent(viewModel.redirectResult) { it !is Resource.Loading }.data)

        val wizard = koin<RideWizardRepository>().getWizard()
        // The original ride is tomorrow, so the copy a day later falls two days from now, at the
        // same 8:00 to 8:40.
        val day = LocalDate.now().plusDays(2)
        assertEquals(Role.Passenger, wizard.role)
        assertEquals(RideType.Single(day.atTime(8, 0), day.atTime(8, 40)), wizard.outwardsRideType)
        assertEquals("Altona", wizard.outwardsStartPoint?.address?.label)
    }

    @Test
    fun `sharing a ride with followers stores the share at the backend`() {
        val ride = passengersRide()
        val viewModel = koin<MatchedViewModel>()
        viewModel.onShareWithFollowersClicked(ShareWithFollowersResult.Single(ride.intentId))
        assertTrue(awaitEvent(viewModel.shareWithFollowersResult) { it !is Resource.Loading } is Resource.Success)
        // The server records a share as a pair of "followers-" plus the author's id and the intent
        // id.
        assertTrue(("followers-${passenger.sub}" to ride.intentId) in server.store.shares)
    }

    @Test
    fun `an unmatched ride's details show it with the driver's ride as an alternative`() {
        // Two hours before another driver's ride: too far for a match, near enough for an alternative.
        createRide(SignInStore.add("${UUID.randomUUID()}@nordlicht.example"), Role.Driver, hour = 12)
        // This passenger is created last and stays signed in. The refresh below makes the
        // repository aware of the new intent.
        val id = createRide(SignInStore.add("${UUID.randomUUID()}@nordlicht.example"), Role.Passenger, hour = 10)
        runBlocking { koin<RideIntentRepository>().refresh() }
        val viewModel = koin<UnmatchedRideViewModel>().also { it.onViewCreated(id) }
        assertEquals(id, awaitValue(viewModel.unmatchedRide) { it is Resource.Success }.data!!.ride.id)
        assertTrue(awaitValue(viewModel.twogoAlternatives) { it is Resource.Success }.data!!.list.isNotEmpty())
    }

    @Test
    fun `a driver's confirmation of an optional match is stored at the backend`() {
        val manualDriver = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
        // Auto-matching is off, so the 11:00 passenger is not matched automatically and arrives as
        // an optional request for this driver to decide on.
        val ownId = createRide(manualDriver, Role.Driver, hour = 11, autoMatching = false)
        val otherId = createRide(SignInStore.add("${UUID.randomUUID()}@nordlicht.example"), Role.Passenger, hour = 11)
        // Signs the driver in again, because creating the passenger signed the passenger in.
        signIn(manualDriver)
        runBlocking { koin<RideIntentRepository>().refresh() }
        // Initialises Navigator with a NavController on the application context and an owner whose
        // LifecycleRegistry stays in its initial state.
        koin<Navigator>().init(NavController(ApplicationProvider.getApplicationContext()), object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        })
        val viewModel = koin<OptionalMatchingViewModel>().also { it.onShown(ownId) }
        val request = awaitValue(viewModel.om) { list -> list.any { it is OptionalMatchingItem.Request } }
            .filterIsInstance<OptionalMatchingItem.Request>().single()
        assertEquals(otherId, request.details.intentId)

        viewModel.onConfirm(request.details)
        // Waits for confirming to enable the button before submitting.
        awaitValue(viewModel.btnStatus) { it }
        viewModel.onSubmit()
        // Waits until loading turns false, meaning the submission has finished, before the store
        // is checked.
        awaitValue(viewModel.loading) { !it }
        // The decision is found by the driver's own intent, and it must be an acceptance.
        assertEquals(true, server.store.decisions.single { it.driverIntentId == ownId }.accepted)
    }
}
