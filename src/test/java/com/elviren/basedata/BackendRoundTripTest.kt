/*
 * Round trips of the data layer against BackendServer over HTTP. Repositories and DAOs come from
 * the Koin graph, started by the test's application, through KoinJavaComponent.get. Each test gets
 * a new server and a new SignInStore account with a random e-mail. signIn writes tokens straight
 * into AuthDao, so repositories act as a signed-in user without a login call. firstSteps and
 * createRide build on signIn to register users and post rides. They must run in that order,
 * because createRide signs in before it registers.
 */
package com.elviren.basedata

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.SettingsDao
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
import com.elviren.basedomain.model.core.PaymentInfo
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BlacklistRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserDataInitializationRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.stubs.backend.BackendServer
import de.talvario.sdk.android.SignInStore
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The data layer as the app's Koin modules join it, talking over HTTP to the backend stand-in on
 * this machine, with tokens from the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRoundTripTest {
    /**
     * Set in setUp, before every test.
     */
    private lateinit var server: BackendServer
    /**
     * The signed-in user of most tests; createRide can sign another account in instead.
     */
    private lateinit var account: SignInStore.Account

    @Before
    fun setUp() {
        // The backend stand-in on the port the app's BuildConfig.API_BASE_URL names (backend.port).
        server = BackendServer.start()
        // A random address per test keeps accounts and their backend data apart between tests.
        account = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
    }

    @After
    fun tearDown() {
        // Koin is stopped so that the next test's application can start its own graph.
        stopKoin()
        server.stop()
    }

    /**
     * refreshToken is passed on to SignInStore.issue; account defaults to the test's own account.
     */
    private fun signIn(expired: Boolean, refreshToken: String? = null, account: SignInStore.Account = this.account) {
        val token = SignInStore.issue(account, refreshToken)
        // Expiry is in epoch milliseconds: now minus 1 is already past, and 3,600,000 adds one
        // hour.
        val expiry = if (expired) System.currentTimeMillis() - 1 else System.currentTimeMillis() + 3_600_000
        // The AuthEntity written here replaces whichever user was stored before, which is how
        // createRide switches users.
        get<AuthDao>(AuthDao::class.java).writeUserEntity(
            AuthEntity(
                account.sub, account.email,
                TokenEntity(token.access_token, token.refresh_token, token.expires_in, expiry)
            )
        )
    }

    @Test
    fun `blocked person is stored by the backend and a second block is a constraint failure`() = runBlocking {
        signIn(expired = false)
        val repository = get<BlacklistRepository>(BlacklistRepository::class.java)

        // Casting to Right makes a Left result fail the test with a ClassCastException.
        val entry = (repository.createBlacklistEntryForUser("Erika", "Muster") as Either.Right).b
        assertEquals(listOf(entry), (repository.getBlacklistEntriesForUser() as Either.Right).b.list.toList())

        val again = repository.createBlacklistEntryForUser("Erika", "Muster")
        // Blocking the same first and last name a second time must come back as
        // UserAlreadyBlocked, not as a second entry.
        assertEquals(Either.Left(Failure.SettingsFailure.UserAlreadyBlocked), again)
    }

    @Test
    fun `expired access token is refreshed and stored before the call`() = runBlocking {
        signIn(expired = true)
        val authDao = get<AuthDao>(AuthDao::class.java)
        // The token is read before the call so that the refresh can be detected as a changed
        // value.
        val oldToken = authDao.getCurrentUser()!!.tokenEntity.accessToken

        val result = get<BlacklistRepository>(BlacklistRepository::class.java).getBlacklistEntriesForUser()

        assertTrue(result is Either.Right)
        val stored = authDao.getCurrentUser()!!.tokenEntity
        assertNotEquals(oldToken, stored.accessToken)
        // The refreshed token must also carry a future expiry, not only a new value.
        assertTrue(stored.expiryDateInMillis > System.currentTimeMillis())
    }

    @Test
    fun `failed refresh signs the user out and the call fails`() = runBlocking {
        signIn(expired = true)
        val authDao = get<AuthDao>(AuthDao::class.java)
        // Only the refresh token is replaced, with "revoked", so the stored access token stays
        // expired and the refresh request fails.
        authDao.writeUserEntity(
            authDao.getCurrentUser()!!.let { it.copy(tokenEntity = it.tokenEntity.copy(refreshToken = "revoked")) }
        )

        val result = get<BlacklistRepository>(BlacklistRepository::class.java).getBlacklistEntriesForUser()

        assertTrue(result is Either.Left)
        // Besides the failed result, the stored user is gone, which is what signs the user out.
        assertNull(authDao.getCurrentUser())
    }

    /** A ride from Altona station to the Nordlicht site tomorrow, leaving at [hour]. */
    private fun wizard(role: Role, hour: Int): RideWizard {
        // Tomorrow's date keeps every ride time in the future whenever the test runs.
        val day = LocalDate.now().plusDays(1)
        fun point(label: String, lat: Double, long: Double) =
            AddressWithLocation(StreetAddress(label, "", "", "Hamburg", "Germany", "", label), Location(lat, long))
        return RideWizard(
            role = role,
            outwardsStartPoint = point("Altona Bahnhof", 53.5516, 9.9349),
            outwardsEndPoint = point("Nordlicht Headquarters", 53.5431, 9.9895),
            outwardsRideType = RideType.Single(day.atTime(hour, 0), day.atTime(hour, 40)),
            returnTripState = ReturnTripState.Disabled,
            vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
            detour = 15,
            isAutoMatching = true,
            isCostSharing = false,
            isBusinessTrip = false,
        )
    }

    /** Registers the signed-in user at the backend through the app's first steps. */
    private suspend fun firstSteps() {
        // The name is stored in AuthDao's settings before first steps run.
        get<AuthDao>(AuthDao::class.java).userAuthSettings = UserInfoSettings("", Name("Kim", "Berg"), false, "")
        // The home address is the ride's start point, so every user who is set up here shares one
        // home.
        val home = SavedLocation.Home("", wizard(Role.Passenger, 8).outwardsStartPoint!!, "")
        val person = get<FirstStepsRepository>(FirstStepsRepository::class.java).initialiseFirstTimeUserData(
            FirstStepsInitialisationData(home, null, null, Name("Kim", "Berg"), CarpoolLevel.Second, 15, false)
        )
        // The message shows the whole Left value if registration fails.
        assertTrue(person.toString(), person is Either.Right)
    }

    /** Signs [user] in, registers them on first use and creates a ride with the app's repository. */
    private suspend fun createRide(user: SignInStore.Account, role: Role, hour: Int, ride: RideWizard = wizard(role, hour)) {
        signIn(expired = false, account = user)
        // Users already in the server's store skip first steps, so a user's second ride doesn't
        // register them again.
        if (user.sub !in server.store.users) firstSteps()
        // User data is fetched again for the user just signed in, because the stored data may
        // still belong to the previous one.
        get<UserDao>(UserDao::class.java).refetchUserData(user.sub)
        assertTrue(get<RideIntentRepository>(RideIntentRepository::class.java).createIntent(ride) is Either.Right)
    }

    @Test
    fun `ride cache keeps matched and unmatched rides apart`() = runBlocking {
        val driver = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
        // The driver's 08:00 ride exists first, so the passenger ride at the same hour can match
        // it and the 17:00 ride cannot.
        createRide(driver, Role.Driver, 8)
        createRide(account, Role.Passenger, 8)
        createRide(account, Role.Passenger, 17)

        val cache = get<RideCache>(RideCache::class.java)
        // The cache shows the last signed-in user's two intents; sorting by start time puts the
        // 08:00 ride first.
        val intents = (cache.intents.first() as Either.Right).b.sortedBy { it.origin.dateTime }
        assertEquals(2, intents.size)
        assertEquals(intents[0].intentId, cache.getMatch(intents[0].intentId)?.intentId)
        assertNull(cache.getMatch(intents[1].intentId))
        // The user themself is filtered out, and the remaining passenger list must be exactly the
        // driver.
        assertEquals(listOf(driver.sub), cache.getPassengers().map { it.userId }.filter { it != account.sub })
    }

    @Test
    fun `a passenger who walks to the pick-up is shown the price of the car section`() = runBlocking {
        val driver = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
        createRide(driver, Role.Driver, 8, wizard(Role.Driver, 8).copy(isCostSharing = true))
        val passenger = wizard(Role.Passenger, 8)
        // The start moves from 53.5516 to 53.5530 north, 0.0014 degrees, about 155 m, so the
        // matched route begins with a walking section.
        val start = passenger.outwardsStartPoint!!.copy(location = Location(53.5530, 9.9349))
        createRide(account, Role.Passenger, 8, passenger.copy(outwardsStartPoint = start, isCostSharing = true))

        val match = (get<RideIntentRepository>(RideIntentRepository::class.java).getMatches() as Either.Right).b.single()
        val sections = get<RideCache>(RideCache::class.java).getMatch(match.intentId)!!.sections
        assertEquals("walking", sections.first().routeType)
        // The match's cost must equal the car section's cost exactly (delta 0.0), so the walk adds
        // nothing to it.
        assertEquals(sections.single { it.routeType == "car" }.cost!!.value, match.cost!!.value, 0.0)
    }

    @Test
    fun `login loads the user's settings and keeps them on the device`() = runBlocking {
        // The password is set on the account so that the repository's login below can succeed.
        account.password = "secret"
        val authRepository = get<AuthRepository>(AuthRepository::class.java)
        val auth = (authRepository.login(account.email, "secret") as Either.Right).b
        // writeAuth stores the login's tokens, the step that signIn takes in the other tests.
        authRepository.writeAuth(auth)
        firstSteps()

        val settings = get<UserDataInitializationRepository>(UserDataInitializationRepository::class.java)
            .getUserDataAndSettingsRemotely()

        assertEquals(account.sub, (settings as Either.Right).b.person.id)
        assertEquals(15, settings.b.driverSettings.maximumDetour)
        // The detour is checked both in the fetched settings and in SettingsDao, which shows the
        // fetch also writes it to the device.
        assertEquals(15, get<SettingsDao>(SettingsDao::class.java).getDetour().detour)
        assertNull(settings.b.generalSettings.standardRole)
        // A wrong password maps to InvalidUserNameOrPassword rather than a general failure.
        assertEquals(Either.Left(Failure.LoginRegisterFailure.InvalidUserNameOrPassword), authRepository.login(account.email, "wrong"))
    }

    @Test
    fun `driver settings saved while offline fail and keep the stored detour`() = runBlocking {
        signIn(expired = false)
        firstSteps()
        // This fetch puts the backend's settings, including detour 15, on the device before the
        // server goes down.
        get<UserDataInitializationRepository>(UserDataInitializationRepository::class.java).getUserDataAndSettingsRemotely()
        val settings = get<SettingsRepository>(SettingsRepository::class.java)
        val driver = (settings.getRideDriverSettings() as Either.Right).b
        // With the server stopped, the save below can't reach the backend.
        server.stop()

        assertEquals(Either.Left(Failure.NetworkConnection), settings.setRideDriverRemoteAndLocalSettings(driver.copy(maximumDetour = 30)))
        // The failed save left the stored detour at 15, not the 30 that was attempted.
        assertEquals(15, get<SettingsDao>(SettingsDao::class.java).getDetour().detour)
    }

    @Test
    fun `payment e-mail is saved at the backend and read back with the profile`() = runBlocking {
        signIn(expired = false)
        firstSteps()
        get<UserDataInitializationRepository>(UserDataInitializationRepository::class.java).getUserDataAndSettingsRemotely()
        val users = get<UserRepository>(UserRepository::class.java)

        assertEquals(Either.Right(PaymentInfo("kim@pay.example")), users.savePaymentEmail("kim@pay.example"))
        // Clearing the local user data makes getUserProfile fetch the profile from the backend
        // again.
        get<UserDao>(UserDao::class.java).clear()
        val profile = users.getUserProfile()

        assertEquals(account.sub, (profile as Either.Right).b.person.id)
        assertEquals(Either.Right(PaymentInfo("kim@pay.example")), users.getPaymentUsername())
    }
}
