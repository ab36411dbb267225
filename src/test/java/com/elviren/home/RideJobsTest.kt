/*
 * Drives a ride's jobs through the running app: sharing, editing, duplicating, past rides and
 * rating. It also holds the top-level helpers the home tests share. signUp, rider and ride seed
 * accounts and ride intents inside AppRun's prepare block. windows, tree and nodes find every View
 * and Compose semantics node across the activity, dialogs and bottom sheets, and clickable and tap
 * act on Compose elements by their text. Each test works through the UI with these helpers and
 * then polls app.server.store until the backend state it expects appears. framesOnTime has to run
 * before a bottom sheet opens.
 */
package com.elviren.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.elviren.andtwogo.AppRun
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedata.local.entity.TokenEntity
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.WizardMode
import com.elviren.util.CustomDateTimeFormatters
import de.talvario.sdk.android.SignInStore
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A ride's jobs from home in the running app (AppRun), against the backend stand-in: share, edit, duplicate, past rides, rating. */
@RunWith(RobolectricTestRunner::class)
class RideJobsTest {
    /**
     * Tomorrow, the same day the ride helper uses by default, so W2 expects the new 9:00 start on
     * this date.
     */
    private val day = LocalDate.now().plusDays(1)

    /** Taps the first ride on the home list. */
    private fun AppRun.openRide() {
        assertTrue(waitForScreen(R.id.homeFragment))
        val list = activity.requireViewById<RecyclerView>(R.id.ride_recycler)
        // The tree is walked again on each poll, because the list binds its rows after the screen
        // appears.
        assertTrue(waitFor { list.tree().any { it.id == R.id.body_click_layer } })
        // Clicks the first row's click layer; in these tests that ride is a matched one, so the
        // matched screen follows.
        list.tree().first { it.id == R.id.body_click_layer }.performClick()
        assertTrue(waitForScreen(R.id.matchedFragment))
    }

    /** Opens the ride's details, then its edit/share menu, and taps [choices] in turn by their texts. */
    private fun AppRun.openRideMenu(vararg choices: Int) {
        openRide()
        // Must come before the menu opens: without it the bottom sheet's drag handle keeps the
        // looper from idling.
        framesOnTime()
        toolbarAction(R.id.edit_share_ride)
        // Each resource id is turned into its text and tapped in order; tap waits until the
        // element is enabled.
        choices.forEach { tap(activity.getString(it)) }
    }

    /** Taps the toolbar's action that holds the view [id] (the details' edit icon, home's past rides). */
    private fun AppRun.toolbarAction(id: Int) {
        assertTrue(waitFor { activity.window.decorView.tree().any { it.id == id && it.isShown } })
        // Climbs from the view through its parents to the first one with a click listener; first
        // throws if none has one.
        generateSequence(activity.requireViewById<View>(id)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun `H6 sharing the matched ride with followers from its details reaches the backend`() {
        lateinit var passenger: SignInStore.Account
        AppRun(prepare = {
            rider(Name("Dirk", "Driver"), Role.Driver)
            passenger = rider(Name("Pia", "Passenger"), Role.Passenger)
        }).use { app ->
            app.openRideMenu(R.string.SHARE_MODAL_HEADLINE_1, R.string.bottom_sheet_share_with_follower_button_text)
            // The passenger's intent id, looked up after prepare has created both rides.
            val ride = app.server.store.intents.values.single { it.data.userId == passenger.sub }.id
            // The server records a share as the pair of "followers-" plus the user's sub and the
            // ride id.
            assertTrue(app.waitFor { ("followers-${passenger.sub}" to ride) in app.server.store.shares })
            assertTrue(app.waitForText(app.activity.getString(R.string.ride_successfully_shared)))
        }
    }

    @Test
    fun `W2 the driver edits the ride's time and seats from its details and the backend holds them`() {
        lateinit var driver: SignInStore.Account
        AppRun(prepare = {
            rider(Name("Pia", "Passenger"), Role.Passenger)
            driver = rider(Name("Dirk", "Driver"), Role.Driver)
        }).use { app ->
            fun text(id: Int) = app.activity.getString(id)
            val seats = app.server.store.intents.values.single { it.data.userId == driver.sub }.data.car!!["freeSeats"].toString().toDouble().toInt()
            app.openRideMenu(R.string.RIDE_EDIT, R.string.RIDE_EDIT, R.string.RIDE_SINGLE_RIDE)
            assertTrue(app.waitForScreen(R.id.summaryFragment))
            app.tap(text(R.string.wizard_outwards_trip_tile_title))
            app.tap(text(R.string.wizard_summary_date_lbl))
            // Next through the pages, with a new time (9:00 to 10:00) and one seat more, back to the summary.
            do {
                // Remembers the page, so the check after Next can tell that the wizard moved on.
                val page = app.navController.currentDestination!!.id
                when (page) {
                    // Sets the start to 9 and the end to 10 by tapping the picker's hour labels,
                    // such as "9 o'clock".
                    R.id.outwardsRideTimeFragment -> for ((field, hour) in listOf(R.string.time_pick_view_title_1 to "9", R.string.time_picker_view_title_2 to "10")) {
                        app.tap(text(field))
                        // The time picker opens as a new window beside the activity's.
                        assertTrue(app.waitFor { windows().size > 1 })
                        // The dialog is laid out before and after each hour tap, so its elements
                        // have bounds to hit.
                        layOutDialog()
                        app.tap("$hour o'clock")
                        layOutDialog()
                        app.tap(text(android.R.string.ok))
                    }
                    R.id.freeSeatsFragment -> {
                        // Finds the vertical centre of the node showing the current seat count;
                        // with one seat, that is the node whose text is "1".
                        val value = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "$seats" } }.boundsInRoot.center.y
                        // Of the clickable nodes whose bounds span that row, the rightmost is
                        // invoked; the check below expects the count to rise to seats + 1.
                        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < value && it.boundsInRoot.bottom > value }
                            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
                        assertTrue(app.waitFor { clickable("${seats + 1}") != null || nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "${seats + 1}" } } })
                    }
                }
                app.tap(text(R.string.next))
                // Fails with the current destination and the visible texts if Next does not leave
                // the page.
                assertTrue("stays on ${app.navController.currentDestination}: ${app.texts()}", app.waitFor { app.navController.currentDestination?.id != page })
            } while (app.navController.currentDestination!!.id != R.id.summaryFragment)
            app.tap(text(R.string.wizard_summary_edit_ride_btn_title))
            assertTrue(app.waitForText(text(R.string.succesful_ride_created)))
            app.tap(text(R.string.done))
            assertTrue(app.waitFor { app.navController.currentDestination?.id != R.id.summaryFragment })
            // The server stores the start time with an offset, so it is converted to the device's
            // zone before it is compared with 9:00 tomorrow.
            assertTrue(app.waitFor {
                val ride = app.server.store.intents.values.single { it.data.userId == driver.sub }.data
                ride.origin.time.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() == day.atTime(9, 0) &&
                    ride.car!!["freeSeats"].toString().toDouble().toInt() == seats + 1
            })
        }
    }

    @Test
    fun `H4 W2 an outward and return ride saved while the backend is unreachable shows the failure, not the update`() {
        // The driver's ride has both an outward and a return leg, so the sequence edit saves two
        // legs.
        AppRun(prepare = {
            rider(Name("Pia", "Passenger"), Role.Passenger)
            signUp(Name("Dirk", "Driver"))
            ride(Role.Driver, day, back = true)
        }).use { app ->
            fun text(id: Int) = app.activity.getString(id)
            fun shown(t: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } }
            app.openRideMenu(R.string.RIDE_EDIT, R.string.RIDE_EDIT, R.string.RIDE_EDIT_SEQUENCE)
            assertTrue(app.waitForScreen(R.id.summaryFragment))
            // The connection is gone when the user saves: neither leg reaches the backend.
            app.server.stop()
            app.tap(text(R.string.wizard_summary_edit_ride_btn_title))
            val failed = text(R.string.something_went_wrong)
            val updated = text(R.string.succesful_ride_created)
            // Waits for either outcome first, so the following asserts judge a settled screen and
            // not one that is still empty.
            assertTrue(app.waitFor { shown(failed) || shown(updated) })
            assertFalse("reported as updated", shown(updated))
            assertTrue(shown(failed))
        }
    }

    @Test
    fun `H4 W1 a duplicated pool ride's role page keeps driver or passenger, the only role a pool car takes`() {
        AppRun(prepare = {
            rider(Name("Pia", "Passenger"), Role.Passenger)
            signUp(Name("Dirk", "Driver"))
            ride(Role.DriverOrPassenger, day, seats = 3, vehicle = VehicleChoice.Pool, back = true)
        }).use { app ->
            fun text(id: Int) = app.activity.getString(id)
            val wizard = koin<RideWizardRepository>()
            app.openRideMenu(R.string.RIDE_EDIT, R.string.RIDE_DUPLICATE)
            assertTrue(app.waitForScreen(R.id.summaryFragment))
            // Duplicating must leave the wizard in Duplicate mode with the pool vehicle before the
            // role page is opened.
            assertTrue(app.waitFor { wizard.getWizard().let { it.wizardMode == WizardMode.Duplicate && it.vehicleChoice == VehicleChoice.Pool } })
            app.tap(text(R.string.what_role))
            assertTrue(app.waitForScreen(R.id.roleFragment))
            // The page reads the offered roles from the wizard on a background thread.
            var frames = 0
            // The result is ignored: the counter lets waitFor poll six times, giving the
            // background read of the roles time to finish.
            app.waitFor { ++frames > 5 }
            app.tap(text(R.string.driver))
            frames = 0
            app.waitFor { ++frames > 5 }
            // Tapping driver on a pool ride still leaves the wizard's role at DriverOrPassenger.
            assertEquals(Role.DriverOrPassenger, wizard.getWizard().role)
        }
    }

    /** Measures and lays out the newest window (the time dialog) at the test screen's size, which Robolectric leaves at none. */
    private fun layOutDialog() = windows().last().run {
        // Robolectric gives the window no size, so it is measured within at most 320 by 470 and
        // laid out at the origin.
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun `H2 past rides list a ride that has ended`() {
        AppRun(prepare = { server ->
            // The stand-in takes a ride for yesterday while its clock stands three days back.
            server.store.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3))
            rider(Name("Pia", "Passenger"), Role.Passenger, LocalDate.now().minusDays(1))
        }).use { app ->
            assertTrue(app.waitForScreen(R.id.homeFragment))
            // The calendar icon in home's toolbar opens the past rides.
            app.toolbarAction(R.id.calendar_icon)
            assertTrue(app.waitForScreen(R.id.pastRidesFragment))
            // The past rides list shows the day in the app's own format, so the expected text is
            // built with the same formatter.
            val yesterday = koin<CustomDateTimeFormatters>().formatDayNameWithShortDate(LocalDate.now().minusDays(1))
            assertTrue(app.texts().toString(), app.waitForText(yesterday))
        }
    }

    @Test
    fun `H8 the driver suggests a rating tag, rates one passenger and skips the other`() {
        lateinit var driver: SignInStore.Account
        lateinit var passengers: Map<String, String>
        AppRun(prepare = { server ->
            // Yesterday's ride is taken while the stand-in's clock stands three days back; then its trip has ended.
            server.store.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3))
            val yesterday = LocalDate.now().minusDays(1)
            passengers = listOf(Name("Pia", "One"), Name("Paul", "Two")).associate { rider(it, Role.Passenger, yesterday).sub to "${it.firstName} ${it.lastName}" }
            driver = rider(Name("Dirk", "Driver"), Role.Driver, yesterday, seats = 2)
            server.store.clock = Clock.systemDefaultZone()
        }).use { app ->
            fun text(id: Int) = app.activity.getString(id)
            assertTrue(app.waitForScreen(R.id.homeFragment))
            app.toolbarAction(R.id.calendar_icon)
            assertTrue(app.waitForScreen(R.id.pastRidesFragment))
            // The entry's text is the pending_ratings string formatted with the count 2, one for
            // each passenger.
            app.tap(app.activity.getString(R.string.pending_ratings, 2))
            assertTrue(app.waitForScreen(R.id.pendingRatingsFragment))
            app.tap(text(R.string.rating_satisfied_title))
            // Choosing satisfied and then the missing-criteria text leads to the page for
            // suggesting a tag.
            app.tap(text(R.string.rating_criteria_missing_text))
            assertTrue(app.waitForScreen(R.id.suggestAnnotationsFragment))
            // Types "Music" by invoking the SetText action of the first node that has one.
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Music"))
            app.tap(text(R.string.send))
            assertTrue(app.waitFor { "Music" in app.server.store.annotationSuggestions })
            // If the app does not return to the pending ratings by itself, one back press takes it
            // there.
            if (!app.waitFor { app.navController.currentDestination?.id == R.id.pendingRatingsFragment }) app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.pendingRatingsFragment))
            // If Send never becomes tappable, satisfied is chosen again before sending.
            if (!app.waitFor { clickable(text(R.string.send)) != null }) app.tap(text(R.string.rating_satisfied_title))
            app.tap(text(R.string.send))
            // Passes once the driver's rating of either passenger has reached the server with a
            // smiley set.
            assertTrue(app.waitFor { app.server.store.ratings.any { it.authorId == driver.sub && it.userId in passengers.keys && it.smiley != null } })
            // The next page shows the other passenger; Skip there records the skip at the backend.
            val other = (passengers.keys - app.server.store.ratings.single { it.authorId == driver.sub }.userId).single()
            // The next page greets the passenger who was not rated, by full name.
            assertTrue(app.waitForText(app.activity.getString(R.string.hows_was_your_trip_with, passengers[other])))
            app.tap(text(R.string.skip))
            // The server records a skip as a triple; the first element must be the driver's sub
            // and the third the other passenger's.
            assertTrue(app.waitFor { app.server.store.skipped.any { it.first == driver.sub && it.third == other } })
            assertTrue(app.waitFor { app.activity.findViewById<View>(R.id.completed_ratings_ready_btn)?.isShown == true })
        }
    }
}

/** Signs [name] up at site 11 and creates their ride on [date] (tomorrow) at 8 from Altona to the site. */
internal fun rider(name: Name, role: Role, date: LocalDate = LocalDate.now().plusDays(1), seats: Int = 1) = signUp(name).also { ride(role, date, seats) }

/**
 * Creates the signed-in user's ride on [date] at 8 from Altona to the site (and, with [back], from the site back at 17),
 * in [role] with [vehicle] (a driver offering [seats]).
 */
internal fun ride(
    role: Role, date: LocalDate, seats: Int = 1, vehicle: VehicleChoice = VehicleChoice.Rental("Estate", "HH-AB 1"), back: Boolean = false,
) = runBlocking {
    // Without back, the return points and the return time are null and the return trip is
    // disabled; with back, the return leg runs from SITE to ALTONA from 17:00 to 17:40 on the same
    // date.
    koin<RideIntentRepository>().createIntent(
        RideWizard(
            role = role, outwardsStartPoint = ALTONA, outwardsEndPoint = SITE,
            outwardsRideType = RideType.Single(date.atTime(8, 0), date.atTime(8, 40)),
            returnStartPoint = SITE.takeIf { back }, returnEndPoint = ALTONA.takeIf { back },
            returnRideType = RideType.Single(date.atTime(17, 0), date.atTime(17, 40)).takeIf { back },
            returnTripState = if (back) ReturnTripState.Enabled else ReturnTripState.Disabled, vehicleChoice = vehicle,
            detour = 15, isAutoMatching = true, isCostSharing = false, isBusinessTrip = false, freeSeats = seats,
        )
    )
}

/**
 * Shared by every ride these helpers create, both as the home address and as the outward start.
 */
internal val ALTONA = AddressWithLocation(StreetAddress("Altona", "", "", "Hamburg", "Germany", "", "Altona"), Location(53.5516, 9.9349))
internal val SITE = AddressWithLocation(StreetAddress("Site", "", "", "Hamburg", "Germany", "", "Site"), Location(53.5431, 9.9895))

/**
 * A separate file-private copy of the Koin lookup, for the top-level helpers below.
 */
private inline fun <reified T : Any> koin(): T = get(T::class.java)

/**
 * Signs [name] up as first steps do, with home in Altona (and [work]), with an e-mail at [domain], at site [siteId]
 * (none: joining an organisation was skipped); the app then starts signed in.
 */
internal fun signUp(name: Name, work: AddressWithLocation? = null, domain: String = "nordlicht.example", siteId: String? = "11"): SignInStore.Account = runBlocking {
    // A random UUID in the e-mail makes every call a new account, such as
    // "<uuid>@nordlicht.example".
    val user = SignInStore.add("${UUID.randomUUID()}@$domain")
    val token = SignInStore.issue(user, null)
    // The stored token expires 3,600,000 ms after now, which is one hour.
    koin<AuthDao>().writeUserEntity(
        AuthEntity(user.sub, user.email, TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000))
    )
    koin<AuthDao>().userAuthSettings = UserInfoSettings(user.email, name, false, "")
    // Seeds first-steps data with home in ALTONA, work only when it is given, and a detour of 15.
    koin<FirstStepsRepository>().initialiseFirstTimeUserData(
        FirstStepsInitialisationData(SavedLocation.Home("", ALTONA, ""), work?.let { SavedLocation.Work("", it, "") }, null, name, CarpoolLevel.Second, 15, false)
    )
    koin<UserDao>().refetchUserData(user.sub)
    // A null siteId skips joining an organisation; any other value assigns the user to that site.
    if (siteId == null) koin<CompanyRepository>().skipOrgAssignment() else koin<CompanyRepository>().assignUserToSite(siteId)
    user
}

/** Every window's views (the activity's, dialogs' and bottom sheets'). */
@Suppress("UNCHECKED_CAST")
internal fun windows(): List<View> {
    // Reads the list of root views that Android's WindowManagerGlobal keeps for each window, by
    // reflection.
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    // toList copies the list, so windows that open or close later leave the result unchanged.
    return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
}

/**
 * Depth-first, each view before its children; any View that is not a ViewGroup is a leaf.
 */
internal fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

/**
 * Collects a semantics node and all of its descendants in the same depth-first order.
 */
private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/**
 * Every Compose root in any window yields all of its unmerged semantics nodes.
 */
internal fun nodes() = windows().flatMap { it.tree() }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

/** The Compose element in any window showing [text] (or described so), or its nearest parent that takes a tap. */
internal fun clickable(text: String): SemanticsNode? {
    // The text must match exactly, while the content description only has to contain it as one of
    // its entries.
    var node: SemanticsNode? = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    // Climbs to the nearest ancestor with an OnClick action; null when none has one.
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    return node
}

/** Taps the element showing [text] once it takes taps. */
internal fun AppRun.tap(text: String) {
    // The failure message lists every text shown; the wait also requires that the element is not
    // disabled.
    assertTrue("no $text in ${nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }}",
        waitFor { clickable(text)?.let { SemanticsProperties.Disabled !in it.config } == true })
    // Looks the element up again, so the click goes to the node as it is now.
    clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * From now on frames wait for the clock as on a device (16 ms apart): a bottom sheet's drag handle polls its
 * tooltip's position every frame, which under Robolectric's immediate frames never lets the looper idle.
 */
internal fun framesOnTime() {
    // Pausing the Choreographer and setting a 16 ms frame delay make frames follow the clock.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}
