/*
 * Runs the whole app in an AppRun with a signed-up passenger whose work address is the main
 * station. It walks the ride wizard by tapping the screen. From home it triggers the Compose +
 * button, then on each page taps the choice listed for it and presses Next until the summary; the
 * visited pages are checked afterwards. Creating the ride is checked against the server's store,
 * and sharing with followers against the store's shares.
 */
package com.elviren.ridewizard

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elviren.andtwogo.AppRun
import com.elviren.basedomain.model.core.Name
import com.elviren.home.ALTONA
import com.elviren.home.framesOnTime
import com.elviren.home.nodes
import com.elviren.home.signUp
import com.elviren.home.tap
import com.elviren.ridesearch.AreaRun.Companion.HBF
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import de.talvario.sdk.android.SignInStore
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ride wizard as a user goes through it in the running app (AppRun), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WizardJobsTest {
    /**
     * Reads the wizard through the global Koin on every call, so each wait sees the latest value a
     * page stored.
     */
    private fun wizard() = KoinJavaComponent.get<RideWizardRepository>(RideWizardRepository::class.java).getWizard()

    @Test
    fun `W1 W2 a passenger's request goes through every page, is created at the backend and shared with followers`() {
        // Assigned in prepare, before the app starts, and read only after the ride is created.
        lateinit var account: SignInStore.Account
        AppRun(prepare = { account = signUp(Name("Pia", "Passenger"), work = HBF) }).use { app ->
            assertTrue(app.waitForScreen(R.id.homeFragment))
            // The + button.
            val fab = (app.activity.requireViewById<View>(R.id.fab) as ViewGroup).getChildAt(0).let { it as RootForTest }.semanticsOwner.unmergedRootSemanticsNode
            // Walks the tree level by level: each step maps a level to its children, and ifEmpty {
            // null } ends the sequence at an empty level. The first node with a click action is
            // then invoked.
            generateSequence(listOf(fab)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(app.waitForScreen(R.id.startingPointFragment))

            // Each page's choice, then Next, until the summary (the other pages keep what they offer).
            val choices = mapOf(
                R.id.startingPointFragment to R.string.home2, R.id.endPointFragment to R.string.work2,
                R.id.roleFragment to R.string.passenger, R.id.rideTypeFragment to R.string.ride_type_title_single,
                R.id.returnTripFragment to R.string.no,
            )
            val pages = mutableListOf<Int>()
            // Pages not listed in choices only get Next, keeping what they offer.
            while (app.navController.currentDestination!!.id != R.id.summaryFragment) {
                val page = app.navController.currentDestination!!.id
                pages += page
                choices[page]?.let {
                    app.tap(app.activity.getString(it))
                    // The page stores the choice in the wizard on a background thread.
                    var frames = 0
                    // At least 6 frames pass. On the return trip page, the wait also needs
                    // Disabled to be stored in the wizard.
                    app.waitFor { ++frames > 5 && (page != R.id.returnTripFragment || wizard().returnTripState == ReturnTripState.Disabled) }
                }
                if (page == R.id.additionalInformationFragment) {
                    // The luggage row opens its information sheet (its title, the row's word, shows twice); the
                    // sheet's scrim closes it.
                    framesOnTime()
                    val title = app.activity.getString(R.string.wizard_luggage_information_title)
                    val text = app.activity.getString(R.string.wizard_luggage_information_subtitle)
                    // Counts nodes whose Text list holds exactly [t]; a node can show several
                    // texts.
                    fun shown(t: String) = nodes().count { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } }
                    app.tap(app.activity.getString(R.string.wizard_btn_luggage_text))
                    assertTrue(app.waitFor { shown(title) == 2 && shown(text) == 1 })
                    // close_sheet is Compose's own string for the sheet's scrim.
                    app.tap(app.activity.getString(androidx.compose.ui.R.string.close_sheet))
                    assertTrue(app.waitFor { shown(text) == 0 })
                }
                app.tap(app.activity.getString(R.string.next))
                // The failure message names the stuck destination and the texts on screen.
                assertTrue("stays on ${app.navController.currentDestination}: ${app.texts()}", app.waitFor { app.navController.currentDestination?.id != page })
            }
            // singleTripFragment and outwardsRideTimeFragment appear here although they have no
            // listed choice; they only get Next.
            assertEquals(
                listOf(R.id.startingPointFragment, R.id.endPointFragment, R.id.roleFragment, R.id.rideTypeFragment, R.id.singleTripFragment,
                    R.id.outwardsRideTimeFragment, R.id.returnTripFragment, R.id.additionalInformationFragment),
                pages,
            )

            app.tap(app.activity.getString(R.string.complete_ride))
            assertTrue(app.waitForText(app.activity.getString(R.string.succesful_ride_created)))
            val intent = app.server.store.intents.values.single { it.data.userId == account.sub }
            // Role, start latitude and end latitude are compared in one list, so a failure shows
            // all three.
            assertEquals(listOf("passenger", ALTONA.location.lat, HBF.location.lat), listOf(intent.data.role, intent.data.origin.at.lat, intent.data.destination.at.lat))

            app.tap(app.activity.getString(R.string.share_ride))
            app.tap(app.activity.getString(R.string.bottom_sheet_share_with_follower_button_text))
            // A share is keyed by the pair of "followers-" plus the user's sub, and the intent id.
            assertTrue(app.waitFor { ("followers-${account.sub}" to intent.id) in app.server.store.shares })
            assertTrue(app.waitForText(app.activity.getString(R.string.share_with_followers_success)))
            // Done leaves the success screen (its animation would otherwise outlive the app's Koin).
            app.tap(app.activity.getString(R.string.done))
            assertTrue(app.waitFor { app.navController.currentDestination?.id != R.id.summaryFragment })
        }
    }
}
