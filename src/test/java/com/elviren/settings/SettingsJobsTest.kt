/*
 * Drives the settings screens' view models, taken from Koin, against a BackendServer on the
 * loopback interface and an account from SignInStore, then checks the server's in-memory store or
 * the sign-in state. setUp signs in a fresh account, writes its token and profile into AuthDao,
 * and runs the first-steps use cases before any test starts; tearDown stops the server. Each test
 * acts on a view model and then calls await, which idles the Robolectric main looper until a
 * LiveData holds a finished result. Observers are attached with observeForever so that LiveData
 * which only updates while actively observed still produces values.
 */
package com.elviren.settings

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.usecase.firststeps.AddHomeLocation
import com.elviren.basedomain.usecase.firststeps.FinishFirstStepsAccountInitialisation
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.Navigator
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.settings.ui.start.SettingsStartViewModel
import com.elviren.settings.ui.start.account.AccountSettingsViewModel
import com.elviren.settings.ui.start.notifications.RideSuggestionsViewModel
import com.elviren.settings.ui.start.notifications.RideUpdatesViewModel
import com.elviren.settings.ui.start.security.addblocked.AddBlockedPersonViewModel
import com.elviren.settings.ui.start.security.blocked.BlockedPeopleViewModel
import com.elviren.settings.ui.start.security.changepassword.ChangePasswordSideEffectState
import com.elviren.settings.ui.start.security.changepassword.ChangePasswordViewModel
import com.elviren.settings.ui.start.security.payment.PaymentViewModel
import com.elviren.settings.ui.start.security.privacy.PrivacyViewModel
import com.elviren.settings.ui.start.ridesettings.driver.DriverSettingsViewModel
import com.elviren.settings.ui.start.ridesettings.general.GeneralRideSettingsViewModel
import com.elviren.settings.ui.start.ridesettings.passenger.PassengerRideSettingsViewModel
import com.elviren.stubs.backend.BackendServer
import com.elviren.util.misc.Event
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings jobs through TwoGoApp's Koin wiring, against the backend and sign-in stand-ins, for a
 * signed-in account that has finished its first steps.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and its own
     * in-memory store.
     */
    private lateinit var server: BackendServer
    /**
     * JUnit builds a new instance for each test, so every test signs in a new random address;
     * "Old-pass1" is the current password the password test has to type.
     */
    private val account = SignInStore.add("${UUID.randomUUID()}@mail.example").apply { password = "Old-pass1" }
    /**
     * Kept so the logout test can check that SignInStore no longer resolves this token.
     */
    private lateinit var accessToken: String

    @Before
    fun setUp() {
        // TwoGoApp has started Koin with the app's modules; the backend stand-in listens where
        // the app's API base URL points.
        server = BackendServer.start()
        // The activity's navigation is not part of these jobs: the navigator's host is already gone.
        val gone = object : LifecycleOwner {
            // createUnsafe skips the main-thread check that LifecycleRegistry otherwise enforces.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // Passing through CREATED first makes the move to DESTROYED a legal transition;
        // LifecycleRegistry refuses to go from INITIALIZED straight to DESTROYED.
        gone.lifecycle.currentState = Lifecycle.State.CREATED
        gone.lifecycle.currentState = Lifecycle.State.DESTROYED
        koin<Navigator>().init(NavController(ApplicationProvider.getApplicationContext()), gone)

        // BackendServer decodes this token's JWT payload for "sub" and "exp", so every request
        // from the app is answered for this account.
        val token = SignInStore.issue(account, null)
        accessToken = token.access_token
        val authDao = koin<AuthDao>()
        // The expiry written here is one hour ahead (now + 3,600,000 ms), so the stored token
        // counts as fresh for the whole test.
        authDao.writeUserEntity(
            AuthEntity(
                account.sub, account.email,
                TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000),
            )
        )
        // Profile settings for the signed-in user, written before any settings view model reads
        // them.
        authDao.userAuthSettings = UserInfoSettings(account.email, Name("Kim", "Berg"), false, "")
        // The account has been through its first steps, as the app finishes them (off the main
        // thread, whose looper runs meanwhile).
        var initialised = false
        // The use cases run on a worker thread because runBlocking on the main thread would block
        // the looper that await keeps idling for any main-thread work they post.
        thread {
            runBlocking {
                koin<AddHomeLocation>().execute(
                    AddHomeLocation.CreateHomeLocationParams(
                        "", AddressWithLocation(StreetAddress("Altona", "", "", "Hamburg", "Germany", "", "Altona"), Location(53.55, 9.93))
                    )
                )
                // Runs only after the home location has been added, so the account is initialised
                // with a home already stored.
                koin<FinishFirstStepsAccountInitialisation>().execute(BaseUseCase.None())
            }
            initialised = true
        }
        // setUp fails with "no result" if initialisation has not finished after await's roughly 20
        // seconds.
        await { initialised }
    }

    /**
     * Shuts down the HttpServer and its thread pool, freeing the port for the next test's server.
     */
    @After
    fun tearDown() = server.stop()

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Runs the main looper (the use cases' work meanwhile) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // 2000 rounds with a 10 ms sleep each allow roughly 20 seconds before the wait gives up.
        repeat(2000) {
            // The main looper here does not run posted work on its own; idle() drains it so that
            // posted LiveData values and main-thread coroutine steps arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Throws IllegalStateException, which fails the test instead of leaving it hanging.
        error("no result")
    }

    /** Starts [start] and waits for the first finished result that [live] hands out as an event. */
    private fun <T> eventResult(live: LiveData<Event<Resource<T>>>, start: () -> Unit): Resource<T> {
        // The observer is attached before start runs, so the first event is not missed; each
        // event's content is taken only once, and later events overwrite last.
        var last: Resource<T>? = null
        live.observeForever { event -> event.getContentIfNotHandled()?.let { last = it } }
        start()
        // Loading events are skipped; the wait ends at the first Success or Error.
        await { last.let { it != null && it !is Resource.Loading } }
        return last!!
    }

    /**
     * Same wait for a LiveData that holds a Resource directly; the empty observer only keeps it
     * active.
     */
    private fun <T> result(live: LiveData<Resource<T>>): Resource<T> {
        live.observeForever {}
        await { live.value.let { it != null && it !is Resource.Loading } }
        return live.value!!
    }

    @Test
    fun `a mismatched new password shows the app's message, a matching one is stored at sign-in`() {
        val password = koin<ChangePasswordViewModel>()
        password.screenState.observeForever {}
        password.sideEffects.observeForever {}
        password.onCurrentPasswordChanged("Old-pass1")
        password.onNewPasswordChanged("New-pass1")
        password.onRepeatNewPasswordChanged("New-pass2")
        // Waits until the state reflects the last typed repeat, since updates reach screenState
        // through the looper.
        await { password.screenState.value?.repeatNewPassword == "New-pass2" }
        // "New-pass1" against the repeat "New-pass2" gives the mismatch message, and the button
        // stays disabled.
        assertEquals(
            InputState.Error(R.string.password_doesnt_match_with_new_password),
            password.screenState.value!!.repeatNewPasswordState
        )
        assertFalse(password.screenState.value!!.buttonState)

        // Once the repeat matches, buttonState turns true, which the submit below waits on.
        password.onRepeatNewPasswordChanged("New-pass1")
        await { password.screenState.value?.buttonState == true }
        password.onChangePassword()
        await { password.sideEffects.value == ChangePasswordSideEffectState.Success }

        val auth = koin<AuthRepository>()
        // Left means a refused sign-in and Right a successful one: after the change, only the new
        // password works.
        assertTrue(runBlocking { auth.login(account.email, "Old-pass1") }.isLeft)
        assertTrue(runBlocking { auth.login(account.email, "New-pass1") }.isRight)
    }

    @Test
    fun `a weak new password is refused before the repeat is judged`() {
        val password = koin<ChangePasswordViewModel>()
        password.screenState.observeForever {}
        password.onCurrentPasswordChanged("Old-pass1")
        password.onNewPasswordChanged("short1")
        password.onRepeatNewPasswordChanged("short1")
        await { password.screenState.value?.repeatNewPassword == "short1" }
        val state = password.screenState.value!!
        assertTrue(state.newPasswordState is InputState.Error)
        assertEquals(InputState.None, state.repeatNewPasswordState)
        assertFalse(state.buttonState)
    }

    @Test
    fun `a person blocked by name is on the backend's blacklist until unblocked`() {
        val add = koin<AddBlockedPersonViewModel>()
        add.onFirstNameChanged("Lena")
        add.onLastNameChanged("Vogt")
        add.onBlockPerson()
        assertTrue(result(add.blockPersonByNameResult) is Resource.Success)
        // The store keys blacklist entries by some id; their values are (blocking user, first
        // name, last name), filtered here to this account.
        assertEquals(
            listOf(Triple(account.sub, "Lena", "Vogt")),
            server.store.blacklist.values.filter { it.first == account.sub }
        )

        val blocked = koin<BlockedPeopleViewModel>()
        // Loads the list first, so that the person handed to unblockPerson is the one the backend
        // returned.
        val list = eventResult(blocked.blockedPeopleData) { blocked.getBlockedPeople() }
        val person = list.data!!.blockedPeople.single()
        val unblocked = eventResult(blocked.unblockPersonResult) { blocked.unblockPerson(person) }
        // The unblock result carries the refreshed list, which must be empty, and the store must
        // hold no entry for this user.
        assertTrue(unblocked.data!!.blockedPeople.isEmpty())
        assertTrue(server.store.blacklist.values.none { it.first == account.sub })
    }

    @Test
    fun `logging out clears the stored sign-in and caches and leads back to login`() {
        val start = koin<SettingsStartViewModel>()
        // After logout, the redirect target is the login/register flow, and the stored user, the
        // cached light-sequence setting and the token are all gone.
        assertEquals(RedirectTo.ToLoginRegister, eventResult(start.logout) { start.logout() }.data)
        assertNull(koin<AuthDao>().getCurrentUser())
        assertNull(koin<SettingsDao>().isLightSequence)
        assertNull(SignInStore.byToken(accessToken))
    }

    @Test
    fun `deleting the account removes it at the backend`() {
        // This local value shadows the account field, so the check below reaches the field through
        // this.account.
        val account = koin<AccountSettingsViewModel>()
        account.onDeleteAccount()
        assertTrue(result(account.deleteAccountResponse) is Resource.Success)
        assertFalse(server.store.users.containsKey(this.account.sub))
    }

    @Test
    fun `a payment name is stored at the backend until deleted`() {
        val payment = koin<PaymentViewModel>()
        payment.onTextChanged("KimBerg")
        payment.onSubmitClicked()
        assertTrue(result(payment.persistResult) is Resource.Success)
        assertEquals("KimBerg", server.store.users[account.sub]!!.paypal)
        // Deleting goes through an event LiveData, unlike saving, so eventResult is used and the
        // stored paypal value must become null.
        assertTrue(eventResult(payment.deleteEmail) { payment.onDeleteEmailClicked() } is Resource.Success)
        assertNull(server.store.users[account.sub]!!.paypal)
    }

    @Test
    fun `general, driver and passenger ride settings are stored at the backend`() {
        // Reads the stored map fresh on each call, so every check sees the latest save.
        fun settings() = server.store.users[account.sub]!!.rideSettings
        val general = koin<GeneralRideSettingsViewModel>()
        general.generalRideSettings.observeForever {}
        general.btnState.observeForever {}
        general.initGeneralRideSettings()
        // The loaded settings must be present before a change; btnState turns true only once
        // something differs.
        await { general.generalRideSettings.value != null }
        general.setCostSharingState(true)
        await { general.btnState.value == true }
        general.submitChanges()
        assertTrue(result(general.generalRideSettingsSaveResult) is Resource.Success)
        assertEquals(true, settings()["claimsPayment"])

        val driver = koin<DriverSettingsViewModel>()
        driver.state.observeForever {}
        driver.btnState.observeForever {}
        driver.fetchSettings()
        await { driver.state.value != null }
        driver.onMaximumDetourChanged(25)
        await { driver.btnState.value == true }
        driver.submitChanges()
        assertTrue(result(driver.saveResult) is Resource.Success)
        assertEquals(25, settings()["maxDetourMinutes"])

        val passenger = koin<PassengerRideSettingsViewModel>()
        passenger.state.observeForever {}
        passenger.btnState.observeForever {}
        passenger.initPassengerRideSettings()
        await { passenger.state.value != null }
        // Flips whatever is stored: an absent or false value gives true, so the change is always
        // real and the button becomes enabled.
        val light = settings()["lightSequence"] != true
        passenger.setLightSequenceStatus(light)
        await { passenger.btnState.value == true }
        passenger.submitChanges()
        assertTrue(result(passenger.saveResult) is Resource.Success)
        assertEquals(light, settings()["lightSequence"])
    }

    @Test
    fun `a changed notification subscription is stored at the backend`() {
        val updates = koin<RideUpdatesViewModel>()
        updates.data.observeForever {}
        updates.onLaunched()
        await { updates.data.value is Resource.Success }
        updates.onCheckedChange(NotificationMedium.SMS, true)
        await { updates.data.value?.data?.notification?.selectedMediums?.contains(NotificationMedium.SMS) == true }
        updates.onSubmitClicked()
        assertTrue(result(updates.submitNew) is Resource.Success)
        // Only SMS was checked, so "eMail" must already be selected for this subscription; the
        // saved list must hold both mediums.
        assertEquals(setOf("eMail", "SMS"), server.store.users[account.sub]!!.subscriptions["RideCreatedUpdatedCancelled"]!!.toSet())
    }

    @Test
    fun `two notification mediums checked one after another are both stored`() {
        val suggestions = koin<RideSuggestionsViewModel>()
        suggestions.data.observeForever {}
        suggestions.onLaunched()
        await { suggestions.data.value is Resource.Success }
        suggestions.onCheckedChange(NotificationMedium.Email, true)
        // The two checks happen back to back with no wait in between; the second must not drop the
        // first.
        suggestions.onCheckedChange(NotificationMedium.SMS, true)
        await { suggestions.data.value?.data?.notification?.selectedMediums?.contains(NotificationMedium.SMS) == true }
        suggestions.onSubmitClicked()
        assertTrue(result(suggestions.submitNew) is Resource.Success)
        assertEquals(setOf("eMail", "SMS"), server.store.users[account.sub]!!.subscriptions["Rippler"]!!.toSet())
    }

    @Test
    fun `leaderboard and lottery opt-ins are stored at the backend`() {
        val privacy = koin<PrivacyViewModel>()
        // The current opt-ins must be loaded before anything is checked; both checked boxes are
        // then saved as "accept".
        assertTrue(result(privacy.loading) is Resource.Success)
        privacy.onLeaderboardChecked(true)
        privacy.onLotteryChecked(true)
        privacy.onSubmitClicked()
        assertTrue(result(privacy.submitResult) is Resource.Success)
        val optIns = server.store.users[account.sub]!!.optIns
        assertEquals("accept", optIns["Leaderboard"])
        assertEquals("accept", optIns["Lottery"])
    }
}
