package com.elviren.ridesearch

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.elviren.alternatives.InApp
import com.elviren.andtwogo.pickInPicker
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.UserDataInitializationRepository
import com.elviren.navigation.Navigator
import com.elviren.stubs.backend.BackendServer
import de.talvario.sdk.android.SignInStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the wizard, search and alternatives: TwoGoApp's Koin (started by the app) with
 * the backend stand-in on the app's base URL, signed-in registered users, and the app's Navigator on a
 * NavController over [graphs] whose screens are only recorded (no fragment is created).
 */
class AreaRun(vararg graphs: Int) : AutoCloseable {
    val server: BackendServer = BackendServer.start()
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    val navController = NavHostController(ApplicationProvider.getApplicationContext<Context>())

    init {
        navController.setLifecycleOwner(owner)
        navController.navigatorProvider.addNavigator(Recorder())
        val root = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = 1 }
        graphs.forEach { root.addDestination(navController.navInflater.inflate(it)) }
        root.setStartDestination(root.first().id)
        navController.graph = root
        koin<Navigator>().init(navController, owner)
    }

    @androidx.navigation.Navigator.Name("fragment")
    private class Recorder : androidx.navigation.Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    val screen get() = navController.currentDestination?.id

    /** Signs a new user in, registers them with home in Altona and loads their settings as login does. */
    fun signIn(first: String = "Kim"): SignInStore.Account = runBlocking {
        val account = SignInStore.add("${UUID.randomUUID()}@nordlicht.example")
        val token = SignInStore.issue(account, null)
        koin<AuthDao>().writeUserEntity(
            AuthEntity(account.sub, account.email, TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000))
        )
        koin<AuthDao>().userAuthSettings = UserInfoSettings(account.email, Name(first, "Test"), false, "")
        koin<FirstStepsRepository>().initialiseFirstTimeUserData(
            FirstStepsInitialisationData(SavedLocation.Home("", ALTONA, ""), null, null, Name(first, "Test"), CarpoolLevel.Second, 15, false)
        )
        koin<UserDao>().refetchUserData(account.sub)
        koin<UserDataInitializationRepository>().getUserDataAndSettingsRemotely()
        account
    }

    /** A driver's offer tomorrow 8:00 from Altona to the main station, created at the backend; returns its id. */
    fun driversOffer(): String {
        signIn("Dana")
        return ride(Role.Driver, LocalDate.now().plusDays(1).atTime(8, 0), autoMatching = false)
    }

    /** Creates the signed-in user's ride from Altona to the main station at [start] (40 minutes); returns its id. */
    fun ride(role: Role, start: LocalDateTime, autoMatching: Boolean): String = runBlocking {
        val wizard = RideWizard(
            role = role, outwardsStartPoint = ALTONA, outwardsEndPoint = HBF,
            outwardsRideType = RideType.Single(start, start.plusMinutes(40)),
            returnTripState = ReturnTripState.Disabled, vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
            detour = 15, isAutoMatching = autoMatching, isCostSharing = false, isBusinessTrip = false,
        )
        check(koin<RideIntentRepository>().createIntent(wizard) is Either.Right)
        server.store.intents.keys.last()
    }

    /** Runs the main looper until [condition] holds (the work runs on IO threads) or 10 s pass. */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    fun <T> await(live: LiveData<T>, done: (T) -> Boolean): T {
        val observer = androidx.lifecycle.Observer<T> { }
        live.observeForever(observer)
        try {
            check(waitFor { live.value?.let(done) == true }) { "no matching value, last: ${live.value}" }
            return live.value!!
        } finally {
            live.removeObserver(observer)
        }
    }

    fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        check(waitFor { done(flow.value) }) { "no matching value, last: ${flow.value}" }
        return flow.value
    }

    override fun close() {
        server.stop()
    }

    companion object {
        fun place(label: String, lat: Double, lon: Double) =
            AddressWithLocation(StreetAddress(label, "", "", "Hamburg", "Germany", "", label), Location(lat, lon))

        val ALTONA = place("Altona Bahnhof", 53.5516, 9.9349)
        val HBF = place("Hamburg Hauptbahnhof", 53.5530, 10.0069)
    }
}

/**
 * In MainActivity, once a tap has opened the address picker: picks [result] among [query]'s search results
 * by taps and waits until the picker has closed.
 */
fun InApp.pick(query: String, result: String = query) {
    check(waitFor { screen == R.id.newSearchFragment }) { "no address picker" }
    activity.pickInPicker(query, result, ::waitFor)
    check(waitFor { screen != R.id.newSearchFragment }) { "the address picker stayed open" }
}
