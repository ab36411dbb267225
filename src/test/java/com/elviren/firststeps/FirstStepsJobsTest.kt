package com.elviren.firststeps

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.Resource
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.usecase.firststeps.AddHomeLocation
import com.elviren.basedomain.usecase.firststeps.AddWorkLocation
import com.elviren.baseui.views.compose.InputState
import com.elviren.firststeps.addhome.AddHomeInFlowViewModel
import com.elviren.firststeps.addwork.AddWorkViewModel
import com.elviren.firststeps.di.firstStepsModule
import com.elviren.firststeps.ready.ReadyViewModel
import com.elviren.firststeps.welcome.WelcomeViewModel
import com.elviren.navigation.Navigator
import com.elviren.siteassignment.di.siteAssignmentModule
import com.elviren.siteassignment.ui.AssignCompanyFirstTimeViewModel
import com.elviren.siteassignment.ui.SiteAssignmentViewModel
import com.elviren.stubs.backend.BackendServer
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * First steps and organisation as TwoGoApp's Koin wiring joins them, against the backend stand-in,
 * for a newly signed-in account without an organisation.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStepsJobsTest {
    private lateinit var server: BackendServer
    private val account = SignInStore.add("${UUID.randomUUID()}@mail.example")

    @Before
    fun setUp() {
        // The backend stand-in on the port the app's build points at.
        server = BackendServer.start()
        // TwoGoApp has started Koin; the area's modules join it as TwoGoApp's list names them.
        loadKoinModules(listOf(firstStepsModule, siteAssignmentModule))
        // The activity's navigation is not part of these jobs: the navigator's host is already gone.
        val gone = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        gone.lifecycle.currentState = Lifecycle.State.CREATED
        gone.lifecycle.currentState = Lifecycle.State.DESTROYED
        koin<Navigator>().init(NavController(ApplicationProvider.getApplicationContext()), gone)

        val token = SignInStore.issue(account, null)
        val authDao = koin<AuthDao>()
        authDao.writeUserEntity(
            AuthEntity(
                account.sub, account.email,
                TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000),
            )
        )
        authDao.userAuthSettings = UserInfoSettings(account.email, Name("Kim", "Berg"), false, "")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Runs the main looper (the use cases' work meanwhile) until [live] holds a finished result. */
    private fun <T> result(live: LiveData<Resource<T>>): Resource<T> {
        live.observeForever {}
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = live.value
            if (value != null && value !is Resource.Loading) return value
            Thread.sleep(10)
        }
        error("no result")
    }

    private fun address(label: String, lat: Double, long: Double) =
        AddressWithLocation(StreetAddress(label, "", "", "Hamburg", "Germany", "", label), Location(lat, long))

    @Test
    fun `a new account walks through first steps and then exists at the backend with home and work`() {
        val welcome = koin<WelcomeViewModel>()
        welcome.getUserData()
        assertEquals("Kim", result(welcome.name).data)

        val home = koin<AddHomeInFlowViewModel>()
        home.checkIfHomeAddressPresent()
        assertEquals(false, result(home.shouldNavigateFurther).data)
        // What the add-location screen stores for the first steps.
        runBlocking {
            koin<AddHomeLocation>().execute(AddHomeLocation.CreateHomeLocationParams("", address("Altona Bahnhof", 53.5516, 9.9349)))
            koin<AddWorkLocation>().execute(AddWorkLocation.CreateWorkLocationParams("Gate 2", address("Nordlicht Headquarters", 53.5431, 9.9895)))
        }
        home.checkIfHomeAddressPresent()
        assertEquals(true, result(home.shouldNavigateFurther).data)
        val work = koin<AddWorkViewModel>()
        work.checkIfWorkAddressPresent()
        assertEquals(true, result(work.shouldNavigateFurther).data)

        val ready = koin<ReadyViewModel>()
        ready.setFirstStepsComplete()
        assertEquals(RedirectTo.OrgAssignment, result(ready.firstStepsComplete).data)
        val places = server.store.pois.values.filter { it.ownerId == account.sub }.associate { it.name to it.at.toString() }
        assertEquals(mapOf("HOME" to "53.5516,9.9349", "WORK" to "53.5431,9.9895"), places)
    }

    @Test
    fun `an empty or wrong organisation code is refused, a right one leads to the choice of site`() {
        runBlocking {
            koin<AddHomeLocation>().execute(AddHomeLocation.CreateHomeLocationParams("", address("Altona Bahnhof", 53.5516, 9.9349)))
        }
        koin<ReadyViewModel>().apply { setFirstStepsComplete() }.also { result(it.firstStepsComplete) }

        val code = koin<AssignCompanyFirstTimeViewModel>()
        code.onTextChanged("")
        assertTrue(code.inputFieldState.value is InputState.Error)
        code.onTextChanged("NORDLICHT-XX")
        code.onSubmitClicked()
        assertTrue(result(code.persistResult) is Resource.Error)
        code.onTextChanged("NORDLICHT-HQ")
        code.onSubmitClicked()
        assertTrue(result(code.persistResult) is Resource.Success)
        assertEquals(11, server.store.users[account.sub]!!.siteId)

        val sites = koin<SiteAssignmentViewModel>()
        sites.buttonState.observeForever {}
        sites.onShown()
        result(sites.loading)
        assertEquals(listOf("11", "12"), sites.siteSearch.value!!.map { it.suggestedSite.siteId })
        assertEquals(false, sites.buttonState.value)
        sites.onSiteSelected("12")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, sites.buttonState.value)
        sites.onSave()
        assertTrue(result(sites.loading) is Resource.Success)
        assertEquals(12, server.store.users[account.sub]!!.siteId)
    }
}
