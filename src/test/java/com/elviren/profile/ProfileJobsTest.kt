/*
 * Runs profile jobs against an in-process BackendServer through view models and repositories taken
 * from the app's Koin context, with two users registered before every test. setUp starts the
 * server and gives the Navigator a NavController whose lifecycle owner is already destroyed. It
 * then registers the colleague and finally "me", so the auth data and fetched settings left behind
 * are Kim's and the view models act for Kim. Suspending repository calls run on worker threads
 * while the test thread idles Robolectric's main looper in await, and LiveData values and one-shot
 * Events are read by polling. Assertions check both the view-model outputs and the users, sites
 * and vehicles in the server's store.
 */
package com.elviren.profile

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.Resource
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.UserDataFetcher
import com.elviren.navigation.Navigator
import com.elviren.profile.myprofile.DetailedRatingsFragmentViewModel
import com.elviren.profile.myprofile.MyProfileViewModel
import com.elviren.profile.myprofile.locations.AddLocationViewModel
import com.elviren.profile.myprofile.locations.LocationInfoViewModel
import com.elviren.profile.myprofile.locations.LocationsAdapter.LocationsAdapterItem
import com.elviren.profile.myprofile.locations.ModifyLocationViewModel
import com.elviren.profile.myprofile.settings.AddTelephoneNumberViewModel
import com.elviren.profile.myprofile.settings.ProfileInfoSettingsViewModel
import com.elviren.profile.myprofile.vehicle.AddVehicleNewViewModel
import com.elviren.profile.myprofile.vehicle.DeleteDialogType
import com.elviren.profile.myprofile.vehicle.ModifyVehicleNewViewModel
import com.elviren.profile.myprofile.vehicle.VehicleAdapter.VehicleAdapterItem
import com.elviren.profile.myprofile.vehicle.VehicleInfoViewModel
import com.elviren.stubs.backend.BackendServer
import com.elviren.util.misc.Event
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Profile's jobs (P1-P9) through TwoGoApp's Koin wiring against the backend stand-in, for a
 * signed-in account ("Kim Berg") with a colleague ("Erika Berg") who has also finished first steps.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Started anew in setUp and stopped in tearDown, so each test sees a fresh store.
     */
    private lateinit var server: BackendServer
    /**
     * JUnit builds a new instance per test, so each test gets accounts with fresh random addresses
     * that cannot collide with earlier tests' accounts in SignInStore.
     */
    private val me = SignInStore.add("${UUID.randomUUID()}@mail.example")
    private val colleague = SignInStore.add("${UUID.randomUUID()}@mail.example")
    /**
     * Serves as the home place in first steps and as the address every place added through
     * addPlace gets.
     */
    private val altona = AddressWithLocation(StreetAddress("Altona", "", "", "Hamburg", "Germany", "", "Altona"), Location(53.5516, 9.9349))

    @Before
    fun setUp() {
        // Must start before register, whose first-steps and fetch calls go to this server.
        server = BackendServer.start()
        // The activity's navigation is not part of these jobs: the navigator's host is already gone.
        val gone = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // Passes through CREATED because the registry refuses to move from INITIALIZED straight to
        // DESTROYED.
        gone.lifecycle.currentState = Lifecycle.State.CREATED
        gone.lifecycle.currentState = Lifecycle.State.DESTROYED
        koin<Navigator>().init(NavController(ApplicationProvider.getApplicationContext()), gone)
        // Order matters: the account registered last is the one whose auth entity and fetched data
        // remain, so "me" goes second.
        register(colleague, "Erika")
        register(me, "Kim")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Resolves T from the global Koin context that the app started; whether a call returns a
     * shared or a new instance depends on the module's definition.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Signs [user] in and takes them through first steps as [firstName] Berg (off the main thread). */
    private fun register(user: SignInStore.Account, firstName: String) {
        // The token's fields are stored with an expiry one hour ahead (3,600,000 ms) of the
        // current time.
        val token = SignInStore.issue(user, null)
        val authDao = koin<AuthDao>()
        authDao.writeUserEntity(
            AuthEntity(user.sub, user.email, TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000))
        )
        authDao.userAuthSettings = UserInfoSettings(user.email, Name(firstName, "Berg"), false, "")
        var done = false
        // Under Robolectric the test thread is the main looper's thread, so blocking it with
        // runBlocking would stall any work posted to the main thread; the worker thread blocks
        // instead while await idles the looper.
        thread {
            runBlocking {
                // Gives the user a home place at altona and their name, so later place tests start
                // with one existing Home place.
                koin<FirstStepsRepository>().initialiseFirstTimeUserData(
                    FirstStepsInitialisationData(SavedLocation.Home("", altona, ""), null, null, Name(firstName, "Berg"), CarpoolLevel.Second, 15, false)
                )
            }
            done = true
        }
        // Fails the test with "no result" if first steps do not finish within await's rounds.
        await { done }
        // Loads the registered user's data into local storage after first steps, as sign-in does.
        fetch()
    }

    /** Fetches the user's data and settings as the app does after signing in. */
    private fun fetch() {
        var done = false
        thread {
            runBlocking { koin<UserDataFetcher>().preFetchUserData() }
            done = true
        }
        await { done }
    }

    /** Runs the main looper (the use cases' work meanwhile) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Up to 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds; the looper is idled
        // before each check so results posted to the main thread are delivered first.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Throws IllegalStateException, which fails the calling test.
        error("no result")
    }

    /** Runs the main looper a while, so that the validation an edit starts has its result. */
    private fun settle() = repeat(30) {
        // Waits a fixed ~300 ms rather than for a condition, so it returns whether or not the
        // validation has finished.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Waits until [live] holds a value that [done] accepts. */
    private fun <T> value(live: LiveData<T>, done: (T) -> Boolean): T {
        // An observer makes the LiveData active, which LiveData built from sources or
        // transformations needs before it computes a value; it is never removed, so it stays for
        // the rest of the test.
        live.observeForever {}
        // A null value counts as not done, so the predicate is only called on a real value.
        await { live.value?.let(done) == true }
        return live.value!!
    }

    /** Starts [start] and waits for the first event of [live] that [done] accepts. */
    private fun <T> event(live: LiveData<Event<T>>, done: (T) -> Boolean = { it !is Resource.Loading<*> }, start: () -> Unit): T {
        val seen = mutableListOf<T>()
        // getContentIfNotHandled hands out each Event's content once, so events already consumed
        // by another observer are not collected.
        val observer = androidx.lifecycle.Observer<Event<T>> { e -> e.getContentIfNotHandled()?.let(seen::add) }
        // Observing before start() catches events that start emits synchronously.
        live.observeForever(observer)
        start()
        await { seen.any(done) }
        // Removing the observer keeps later event calls on the same LiveData from sharing this
        // list.
        live.removeObserver(observer)
        // Returns the earliest accepted content; later ones are ignored, and Resource.Loading is
        // skipped by the default predicate.
        return seen.first(done)
    }

    private fun vehicles() = koin<VehicleInfoViewModel>().run {
        getVehicles()
        // Waits for a successful load and keeps only the Vehicle rows, dropping the adapter's
        // other item kinds.
        value(vehicles) { it is Resource.Success }.data!!.filterIsInstance<VehicleAdapterItem.Vehicle>().map { it.vehicle }
    }

    private fun addVehicle(plate: String, model: String) = koin<AddVehicleNewViewModel>().run {
        onNumberPlateChanged(plate)
        // The plate is validated asynchronously, so the model is entered only after the settle
        // pause.
        settle()
        onModelChanged(model)
        // Waits until the save button is enabled; if the form never becomes valid, await fails the
        // test.
        value(buttonStatus) { it }
        onSubmit()
        // Returns the first loadingState that is no longer Loading, Success or Error.
        value(loadingState) { it !is Resource.Loading }
    }

    private fun addPlace(name: String, type: String = "favorite") = koin<AddLocationViewModel>().run {
        beginCreation(type, false)
        onSearchClicked()
        // Stands in for the address picker's result by putting altona into GeoRepository, so every
        // new place has the same address and places differ only in name and type.
        koin<GeoRepository>().pickLocation(AddressWithComment(altona, ""))
        onNameInput(name)
        value(buttonState) { it }
        // Returns the first non-Loading save result.
        event(addLocationResult) { saveLocation() }
    }

    @Test
    fun `P2 a changed first name is stored at the backend, a one-letter one is refused`() {
        // Kim works at a site, as after the site assignment.
        server.store.users.getValue(me.sub).siteId = server.store.sites.keys.first()
        // The site id was set only in the server's store, so a new fetch brings it into the app's
        // local data.
        fetch()
        val viewModel = koin<ProfileInfoSettingsViewModel>()
        viewModel.getProfileInfo()
        // Waits until the profile has loaded before it is edited.
        value(viewModel.profileData) { it is Resource.Success }
        viewModel.setFirstName("K")
        // The predicate accepts the first value; false here means "K", one letter long, is flagged
        // as invalid.
        assertFalse(value(viewModel.firstNameValidation) { true })
        val refused = event(viewModel.savedSettingsResult) { viewModel.saveProfileInfo() }
        assertTrue(refused is Resource.Error)
        // The refused save left the backend's first name unchanged.
        assertEquals("Kim", server.store.users.getValue(me.sub).firstName)

        viewModel.setFirstName("Kimberly")
        val saved = event(viewModel.savedSettingsResult) { viewModel.saveProfileInfo() }
        // The message shows the failure when the save did not succeed.
        assertTrue("${(saved as? Resource.Error)?.failure}", saved is Resource.Success)
        assertEquals("Kimberly", server.store.users.getValue(me.sub).firstName)
    }

    @Test
    fun `P3 a number whose code SMS is refused is reported, not taken as sent`() {
        val viewModel = koin<AddTelephoneNumberViewModel>()
        // The stand-in sends a number's code at most four times.
        repeat(4) { assertTrue(event(viewModel.setTelephoneNumberResult) { viewModel.setTelephoneNumber("+4915112345678") } is Resource.Success) }
        // The fifth send for the same number gets an Error instead of Success.
        val refused = event(viewModel.setTelephoneNumberResult) { viewModel.setTelephoneNumber("+4915112345678") }
        assertTrue(refused is Resource.Error)
    }

    @Test
    fun `P4 my own ratings stay hidden until enough colleagues have rated me`() {
        val viewModel = koin<DetailedRatingsFragmentViewModel>()
        // Nobody has rated Kim, so the first non-Loading state must be this failure.
        val rating = value(viewModel.ratingViewState) { it !is Resource.Loading }
        assertEquals(Failure.RatingFailure.MinimumAmountOfRatingsNotReached, (rating as Resource.Error).failure)
    }

    @Test
    fun `P8 HOME is refused as the name of another place`() {
        // Kim already has a Home place from first steps, so the lowercase "home" is refused as a
        // taken name.
        val result = addPlace("home")
        assertEquals(Failure.ProfileFailure.LocationNameAlreadyTaken, (result as Resource.Error).failure)
    }

    @Test
    fun `P8 a name already used in another case is refused`() {
        assertTrue(addPlace("Gym") is Resource.Success)
        // "Gym" is saved and "gym" is then refused, so name comparison ignores case.
        assertEquals(Failure.ProfileFailure.LocationNameAlreadyTaken, (addPlace("gym") as Resource.Error).failure)
    }

    @Test
    fun `P8 a work address is listed as the WORK place`() {
        // A work place is saved with an empty name.
        assertTrue(addPlace("", "work") is Resource.Success)
        val list = koin<LocationInfoViewModel>().run {
            loadLocations()
            // Waits for the list to load successfully before counting.
            value(locations) { it is Resource.Success }.data!!
        }
        // Exactly one Location row must be of the Work kind.
        assertEquals(1, list.filterIsInstance<LocationsAdapterItem.Location>().count { it.savedLocation is com.elviren.profile.model.SavedLocationUI.Work })
    }

    @Test
    fun `P9 a vehicle added as standard becomes the only default`() {
        addVehicle("HH-TG 1", "Estate")
        koin<AddVehicleNewViewModel>().run {
            // Standard is checked before the fields are filled, so the submitted vehicle carries
            // it.
            onStandardVehicleChecked(true)
            onNumberPlateChanged("HH-TG 2")
            settle()
            onModelChanged("Van")
            value(buttonStatus) { it }
            onSubmit()
            value(loadingState) { it !is Resource.Loading }
        }
        // The plates flagged default are exactly ["HH-TG 2"], so HH-TG 1 is not default after the
        // second save.
        assertEquals(listOf("HH-TG 2"), vehicles().filter { it.isDefault }.map { it.plateNum })
    }

    @Test
    fun `P9 an empty make and model or plate keeps saving off and flags the field`() {
        val viewModel = koin<AddVehicleNewViewModel>()
        viewModel.onNumberPlateChanged("HH-TG 42")
        settle()
        viewModel.onModelChanged(" ")
        // true here means the field is flagged: a blank model " " is flagged while the save button
        // stays off and the valid plate is not flagged.
        assertTrue(value(viewModel.makeModelValidation) { it })
        assertFalse(viewModel.buttonStatus.value!!)
        assertFalse(viewModel.numPlateValidation.value!!)

        viewModel.onModelChanged("Estate")
        assertTrue(value(viewModel.buttonStatus) { it })
        // Clearing the plate flags the plate field and, with the model now filled, unflags make
        // and model.
        viewModel.onNumberPlateChanged("")
        assertTrue(value(viewModel.numPlateValidation) { it })
        assertFalse(viewModel.makeModelValidation.value!!)
    }

    @Test
    fun `P9 deleting the only vehicle asks with the last-vehicle dialog, with two the normal one`() {
        addVehicle("HH-TG 1", "Estate")
        val modify = koin<ModifyVehicleNewViewModel>()
        modify.onDeleteVehicleRequest()
        // With one vehicle, the delete request asks with LastVehicle; value waits for a non-null
        // dialog type.
        assertEquals(DeleteDialogType.LastVehicle, value(modify.onDeleteVehicle) { it != null })

        addVehicle("HH-TG 2", "Van")
        // The dialog is closed before the second request, and with two vehicles the same view
        // model then asks with Normal.
        modify.onCloseDeleteVehicleDialog()
        modify.onDeleteVehicleRequest()
        assertEquals(DeleteDialogType.Normal, value(modify.onDeleteVehicle) { it != null })
    }
}
