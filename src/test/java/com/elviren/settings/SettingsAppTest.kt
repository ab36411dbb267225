/*
 * Runs settings scenarios in the full app (AppRun) or in a flow area (AreaRun), reaching screens
 * as a user would. It checks what the server stores and which intents the activity starts. Two
 * finders drive the UI. clickRow searches every Compose semantics tree in the window for a text
 * and clicks the clickable node for it. tapListRow scrolls the first visible RecyclerView until a
 * row shows the text. openSettings and openAccount chain these from home. Robolectric's shadow
 * activity records started activities, so each help or info tap is checked by reading the next
 * started intent.
 */
package com.elviren.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.andtwogo.Launcher
import com.elviren.home.signUp
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import org.koin.java.KoinJavaComponent.get
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.metersToMetersOrMiles
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.DistanceType
import com.elviren.andtwogo.AppRun
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.ridesearch.searchresults.SearchResultsViewModel
import com.elviren.settings.ui.start.region.distanceunit.DistanceUnitSettingsViewModel
import java.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings jobs driven in MainActivity: the organisation, the Region distance unit, the help and info screens' intents, the distance unit in ride texts. */
@RunWith(RobolectricTestRunner::class)
class SettingsAppTest {

    /** Clicks the Compose element that shows [text], or in a row that takes no tap itself the control that follows the text. */
    private fun AppRun.clickRow(text: String) {
        // Collects every Compose root under a view, depth first. Views that are not a RootForTest
        // contribute only the roots among their descendants.
        fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } } ?: emptyList())
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun SemanticsNode.takesTap() = SemanticsActions.OnClick in config
        // Takes the first node whose Text equals [text] exactly. It prefers the nearest clickable
        // node among that node and its ancestors; otherwise it takes the first clickable node
        // after it in tree order, such as a switch after a label. A disabled target counts as not
        // found, so the wait goes on until it is enabled.
        fun target(): SemanticsNode? {
            val nodes = activity.window.decorView.roots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            if (at < 0) return null
            val node = generateSequence(nodes[at]) { it.parent }.firstOrNull { it.takesTap() } ?: nodes.drop(at).firstOrNull { it.takesTap() }
            return node?.takeIf { SemanticsProperties.Disabled !in it.config }
        }
        assertTrue(text, waitFor { target() != null })
        // Looked up again after the wait, since the tree may have been rebuilt.
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the row of the screen's list that shows [text], scrolling the list to it. */
    private fun AppRun.tapListRow(text: String) {
        fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())
        fun row(): View? {
            // Only the first RecyclerView that is shown is searched.
            val list = activity.window.decorView.tree().filterIsInstance<RecyclerView>().firstOrNull { it.isShown } ?: return null
            // When no child shows the text, the list scrolls down by half its height and null is
            // returned, so each waitFor poll scrolls further.
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in Launcher.screenTexts(it) }
                ?: null.also { list.scrollBy(0, list.height / 2) }
        }
        assertTrue(text, waitFor { row() != null })
        row()!!.performClick()
    }

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** From home, the settings list: the bottom navigation's Profile, then my profile's settings entry in the toolbar. */
    private fun AppRun.openSettings() {
        // Any screen whose parent graph is home_flow counts as home.
        assertTrue(waitFor { navController.currentDestination?.parent?.id == R.id.home_flow })
        activity.requireViewById<View>(R.id.bottom_navigation).findViewById<View>(R.id.profile_flow)!!.performClick()
        assertTrue(waitForScreen(com.elviren.profile.R.id.myProfileFragment))
        val toolbar = activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.twogo_toolbar)
        // isShown skips a settings menu item that exists but is not yet visible in the toolbar.
        fun entry() = toolbar.findViewById<View>(com.elviren.profile.R.id.profile_settings)?.takeIf { it.isShown }
        assertTrue(waitFor { entry() != null })
        entry()!!.performClick()
        assertTrue(waitForScreen(R.id.settingsStartFragment))
    }

    /** From home, the settings list's Account row. */
    private fun AppRun.openAccount() {
        openSettings()
        tapListRow(activity.getString(R.string.account))
        assertTrue(waitForScreen(R.id.accountComposeFragment))
    }

    @Test
    fun `T5 My organisation shows the name of the user's company`() =
        AppRun(prepare = { signUp(Name("Ann", "Lee"), domain = "example.org") }).use { app ->
            app.openAccount()
            app.clickRow(app.activity.getString(R.string.manage_organisation))
            assertTrue(app.waitForScreen(R.id.manageCompanyFragment))
            // The expected name is the company the server's store holds for the example.org
            // domain.
            assertTrue(app.texts().toString(), app.waitFor { app.textOf(R.id.company_name) == "Nordlicht Logistik" })
        }

    @Test
    fun `T5 another company's code offers that company's sites, stores its site, and My organisation then names it`() {
        lateinit var account: SignInStore.Account
        // Signs up without a site, so My organisation opens the code assignment screen instead of
        // the company page.
        AppRun(prepare = { account = signUp(Name("Ann", "Lee"), domain = "example.org", siteId = null) }).use { app ->
            app.openAccount()
            app.clickRow(app.activity.getString(R.string.manage_organisation))
            assertTrue(app.waitForScreen(R.id.assignCompanyFragment))
            app.enterCode("ELBWERK-CAMPUS")
            app.clickRow(app.activity.getString(R.string.assign_to_organisation))
            // Elbwerk's only site is suggested, so it is chosen without a list and the user goes home.
            assertTrue(app.texts().toString(), app.waitFor {
                // Both conditions must hold in the same poll: back in the home flow, and the flag
                // stored on the user.
                app.navController.currentDestination?.parent?.id == R.id.home_flow && app.server.store.users[account.sub]!!.properties["hasCompletedSiteAssignment"] == "true"
            })
            assertEquals(21, app.server.store.users[account.sub]!!.siteId)

            app.openAccount()
            app.clickRow(app.activity.getString(R.string.manage_organisation))
            assertTrue(app.waitForScreen(R.id.manageCompanyFragment))
            assertTrue(app.texts().toString(), app.waitFor { app.textOf(R.id.company_name) == "Elbwerk Engineering" })
        }
    }

    @Test
    fun `T8 the distance unit chosen shows on the Region screen when it is opened again`() {
        lateinit var account: SignInStore.Account
        AppRun(prepare = { account = signUp(Name("Ann", "Lee"), domain = "example.org") }).use { app ->
            app.openSettings()
            app.tapListRow(app.activity.getString(R.string.region))
            assertTrue(app.waitForScreen(R.id.regionFragment))
            assertTrue(app.waitForText(app.activity.getString(R.string.kilometers)))
            app.tapListRow(app.activity.getString(R.string.distance_unit))
            assertTrue(app.waitForScreen(R.id.distanceUnitComposeFragment))
            app.clickRow(app.activity.getString(R.string.miles))
            app.clickRow(app.activity.getString(R.string.submit))
            assertTrue(app.waitForScreen(R.id.regionFragment))
            // Choosing miles is stored as the locale en_US in the user's unitOfLengthLocale.
            assertEquals("en_US", app.server.store.users[account.sub]!!.unitOfLengthLocale)

            // Back to the list and into Region again, so the screen is opened anew and must read
            // the stored unit.
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.settingsStartFragment))
            app.tapListRow(app.activity.getString(R.string.region))
            assertTrue(app.waitForScreen(R.id.regionFragment))
            assertTrue(app.texts().toString(), app.waitForText(app.activity.getString(R.string.miles)))
        }
    }

    /** Types [code] into the organisation code field. */
    private fun AppRun.enterCode(code: String) {
        fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } } ?: emptyList())
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Types into the first node in tree order that accepts SetText, and passes the code as an
        // AnnotatedString.
        activity.window.decorView.roots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        // A wait that holds at once, so the UI gets a pass with the new text before the next
        // click.
        waitFor { true }
    }

    @Test
    fun `T11 the help screen's hotline opens the dialer and its e-mail the mail app with the contact data`() =
        AppRun("twogo://settings/help").use { app ->
            assertTrue(app.waitForScreen(R.id.helpComposeFragment))
            assertTrue(app.texts().toString(), app.waitForText("00800 12345678"))
            // The shadow records each started activity; nextStartedActivity hands each one out
            // once.
            val activity = shadowOf(app.activity)
            app.clickRow("00800 12345678")
            val dial = activity.nextStartedActivity
            // The tel: URI keeps the number exactly as shown, space included.
            assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:00800 12345678"), dial.action to dial.data)

            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            // Registers an activity for SENDTO mailto intents, so the package manager reports a
            // handler for them.
            shadowOf(app.activity.packageManager).addResolveInfoForIntent(
                mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } }
            )
            app.clickRow("info@ridesharing.example")
            val sent = activity.nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, sent.action)
            // The address must come as a one-element EXTRA_EMAIL array, with the app's support
            // subject.
            assertArrayEquals(arrayOf("info@ridesharing.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
            assertEquals(app.activity.getString(R.string.email_support_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        }

    @Test
    fun `T11 the info screen's legal entries open the imprint, privacy and terms URLs in a custom tab`() =
        AppRun(prepare = { signUp(Name("Ann", "Lee"), domain = "example.org") }).use { app ->
            app.openSettings()
            app.tapListRow(app.activity.getString(R.string.information))
            assertTrue(app.waitForScreen(R.id.infoComposeFragment))
            // Each entry is paired with the last path segment of its page. They are clicked one at
            // a time, and each started intent is taken before the next click.
            for ((entry, page) in listOf(R.string.impressum to "imprint", R.string.data_protection_statement to "privacy", R.string.terms_of_use to "terms-of-use")) {
                assertTrue(app.waitForText(app.activity.getString(entry)))
                app.clickRow(app.activity.getString(entry))
                val tab = shadowOf(app.activity).nextStartedActivity
                // The custom tab arrives as an ACTION_VIEW intent carrying the page URL.
                assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.ridesharing.example/en/$page"), tab.action to tab.data)
            }
        }

    @Test
    fun `a distance unit changed in the settings shows in the search results' distances`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            val tomorrow = LocalDate.now().plusDays(1)
            // A driver's offer is created before the searching user signs in, so the search
            // returns it.
            run.driversOffer()
            run.signIn("Pat")
            run.koin<RideSearchRepository>().apply {
                setStart(AreaRun.place("Ottensen Spritzenplatz", 53.5541, 9.9303))
                setEnd(HBF)
                setDateTime(tomorrow.atTime(8, 0))
            }
            // Selects the driver category and waits for results. Exactly one list with one ride
            // must come back; single fails otherwise.
            fun distanceToStart(): DistanceType {
                val results = run.koin<SearchResultsViewModel>()
                results.onCategorySelected(Role.Driver)
                return run.await(results.rideResults) { it.all.isNotEmpty() }.all.single().list.single().startDistanceType
            }
            val metric = distanceToStart()
            assertEquals(DistanceUnit.Metric, metric.distanceUnit)
            // toInt() must be above zero, so the start point is at least a meter or more from the
            // ride.
            assertTrue(metric.value.toInt() > 0)

            val settings = run.koin<DistanceUnitSettingsViewModel>()
            var saved: Resource<Unit>? = null
            // Keeps the first event that is not Loading; getContentIfNotHandled hands each event
            // out only once.
            settings.saveDistanceData.observeForever { event -> event.getContentIfNotHandled()?.takeIf { it !is Resource.Loading }?.let { saved = it } }
            settings.setNewDistanceUnit(DistanceUnit.Imperial)
            assertTrue(run.waitFor { saved != null } && saved is Resource.Success)
            val imperial = distanceToStart()
            assertEquals(DistanceUnit.Imperial, imperial.distanceUnit)
            // The imperial value must equal the metric meters passed through
            // metersToMetersOrMiles, so metric.value is read as meters.
            assertEquals(DistanceUnit.Imperial.metersToMetersOrMiles(metric.value.toInt()), imperial.value)
        }
}
