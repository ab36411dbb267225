package com.elviren.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.metersToMetersOrMiles
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.DistanceType
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.andtwogo.AppRun
import com.elviren.navigation.MainNavGraphDirections
import com.elviren.ridesearch.AreaRun
import com.elviren.ridesearch.AreaRun.Companion.ALTONA
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.ridesearch.searchresults.SearchResultsViewModel
import com.elviren.settings.ui.start.SettingsStartFragmentDirections
import com.elviren.settings.ui.start.region.distanceunit.DistanceUnitSettingsViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings jobs whose effect shows outside the settings: the help and info screens' intents, the distance unit in ride texts. */
@RunWith(RobolectricTestRunner::class)
class SettingsAppTest {

    /** Clicks the row of the Compose screen that shows [text]. */
    private fun AppRun.clickRow(text: String) {
        fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } } ?: emptyList())
        fun SemanticsNode.texts(): List<String> =
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        fun SemanticsNode.row(): SemanticsNode? = children.firstNotNullOfOrNull { it.row() }
            ?: takeIf { SemanticsActions.OnClick in config && text in texts() }
        activity.window.decorView.roots().firstNotNullOf { it.semanticsOwner.unmergedRootSemanticsNode.row() }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `T11 the help screen's hotline opens the dialer and its e-mail the mail app with the contact data`() =
        AppRun("twogo://settings/help").use { app ->
            assertTrue(app.waitForScreen(R.id.helpComposeFragment))
            assertTrue(app.texts().toString(), app.waitForText("00800 12345678"))
            val activity = shadowOf(app.activity)
            app.clickRow("00800 12345678")
            val dial = activity.nextStartedActivity
            assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:00800 12345678"), dial.action to dial.data)

            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            shadowOf(app.activity.packageManager).addResolveInfoForIntent(
                mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } }
            )
            app.clickRow("info@ridesharing.example")
            val sent = activity.nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, sent.action)
            assertArrayEquals(arrayOf("info@ridesharing.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
            assertEquals(app.activity.getString(R.string.email_support_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT))
        }

    @Test
    fun `T11 the info screen's legal entries open the imprint, privacy and terms URLs in a custom tab`() =
        AppRun("twogo://settings/help").use { app ->
            assertTrue(app.waitForScreen(R.id.helpComposeFragment))
            // The settings list's entry, as MainActivity's Navigator opens the settings and the list's Info row navigates.
            app.navController.navigate(MainNavGraphDirections.actionGlobalSettingsFlow())
            app.navController.navigate(SettingsStartFragmentDirections.actionSettingsStartFragmentToInfoComposeFragment())
            app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            assertTrue(app.waitForScreen(R.id.infoComposeFragment))
            for ((entry, page) in listOf(R.string.impressum to "imprint", R.string.data_protection_statement to "privacy", R.string.terms_of_use to "terms-of-use")) {
                assertTrue(app.waitForText(app.activity.getString(entry)))
                app.clickRow(app.activity.getString(entry))
                val tab = shadowOf(app.activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.ridesharing.example/en/$page"), tab.action to tab.data)
            }
        }

    @Test
    fun `a distance unit changed in the settings shows in the search results' distances`() =
        AreaRun(R.navigation.ride_search_flow).use { run ->
            val tomorrow = LocalDate.now().plusDays(1)
            run.signIn("Dana")
            val offer = RideWizard(
                role = Role.Driver, outwardsStartPoint = ALTONA, outwardsEndPoint = HBF,
                outwardsRideType = RideType.Single(tomorrow.atTime(8, 0), tomorrow.atTime(8, 40)),
                returnTripState = ReturnTripState.Disabled, vehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"),
                detour = 15, isAutoMatching = false, isCostSharing = false, isBusinessTrip = false,
            )
            assertTrue(runBlocking { run.koin<RideIntentRepository>().createIntent(offer) } is Either.Right)
            run.signIn("Pat")
            run.koin<RideSearchRepository>().apply {
                setStart(AreaRun.place("Ottensen Spritzenplatz", 53.5541, 9.9303))
                setEnd(HBF)
                setDateTime(tomorrow.atTime(8, 0))
            }
            fun distanceToStart(): DistanceType {
                val results = run.koin<SearchResultsViewModel>()
                results.onCategorySelected(Role.Driver)
                return run.await(results.rideResults) { it.all.isNotEmpty() }.all.single().list.single().startDistanceType
            }
            val metric = distanceToStart()
            assertEquals(DistanceUnit.Metric, metric.distanceUnit)
            assertTrue(metric.value.toInt() > 0)

            val settings = run.koin<DistanceUnitSettingsViewModel>()
            var saved: Resource<Unit>? = null
            settings.saveDistanceData.observeForever { event -> event.getContentIfNotHandled()?.takeIf { it !is Resource.Loading }?.let { saved = it } }
            settings.setNewDistanceUnit(DistanceUnit.Imperial)
            assertTrue(run.waitFor { saved != null } && saved is Resource.Success)
            val imperial = distanceToStart()
            assertEquals(DistanceUnit.Imperial, imperial.distanceUnit)
            assertEquals(DistanceUnit.Imperial.metersToMetersOrMiles(metric.value.toInt()), imperial.value)
        }
}
