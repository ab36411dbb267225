/*
 * Runs the profile features end to end in the Robolectric app. profile() signs a user up in the
 * server's prepare step, waits for home and taps the bottom navigation's Profile entry; each test
 * then taps and types through view-based and Compose screens and asserts on the server's store.
 * Compose elements are found through the semantics trees of every window, which windows() collects
 * by reflection on WindowManagerGlobal. draw() renders the decor view so Compose lists lay out
 * their rows. Most checks poll with waitFor, because the app calls the server and redraws
 * asynchronously.
 */
package com.elviren.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.elviren.andtwogo.AppRun
import com.elviren.home.ride
import com.elviren.home.rider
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
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.FirstStepsRepository
import com.google.android.material.tabs.TabLayout
import de.talvario.sdk.android.SignInStore
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Profile's jobs (P1-P9) as a user does them in the running app: from home, the bottom navigation's
 * Profile tab and the taps from there, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAppTest {

    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    /** Starts the app for Kim Berg (at Elbwerk, whose company shows the leaderboard, if [elbwerk]; after [before] signed others up; [after] sets the backend's state) and taps the bottom navigation's Profile. */
    private fun profile(
        elbwerk: Boolean = false,
        before: (com.elviren.stubs.backend.BackendServer) -> Unit = {},
        after: (com.elviren.stubs.backend.BackendServer, SignInStore.Account) -> Unit = { _, _ -> },
    ): Pair<AppRun, SignInStore.Account> {
        // Assigned inside the prepare callback; returning it relies on AppRun having run that
        // callback by the time home shows, otherwise reading it throws
        // UninitializedPropertyAccessException.
        lateinit var me: SignInStore.Account
        // Order inside prepare: before() runs first so other users already exist, then the sign-up
        // (with the elbwerk domain and site "21" when asked), then after() with the new account so
        // it can change that user's server record.
        val app = AppRun(prepare = { before(it); me = if (elbwerk) signUp(Name("Kim", "Berg"), domain = "elbwerk.example", siteId = "21") else signUp(Name("Kim", "Berg")); after(it, me) })
        assertTrue(app.waitForScreen(com.elviren.base_ui.R.id.homeFragment))
        // The Profile item is looked up inside the bottom navigation by its destination id and
        // clicked directly, as a tap would.
        app.activity.requireViewById<View>(com.elviren.base_ui.R.id.bottom_navigation)
            .findViewById<View>(com.elviren.base_ui.R.id.profile_flow)!!.performClick()
        assertTrue(app.waitForScreen(R.id.myProfileFragment))
        return app to me
    }

    /**
     * Flattens a view hierarchy depth-first, each parent before its children; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /**
     * The same depth-first flattening for a Compose semantics node and all its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Draws the window once (Robolectric never draws by itself), so that Compose lists show their rows. */
    private fun AppRun.draw() {
        val root = activity.window.decorView
        // Skipped while the decor view has no size yet, since a bitmap needs a positive width and
        // height.
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The root views of the activity's window and of the dialogs, sheets and popups shown over it. */
    @Suppress("UNCHECKED_CAST")
    private fun AppRun.windows(): List<View> {
        // WindowManagerGlobal's instance keeps every root view added to the window manager in its
        // mViews field, which is read by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // The activity's decor view comes first, then the decor views of shown dialogs, then any
        // other attached and visible roots such as popups; distinct() drops roots listed twice.
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } +
            views.toList().filter { it.isAttachedToWindow && it.isShown }).distinct()
    }

    /**
     * Every Compose root in all windows contributes its unmerged semantics tree, so the texts and
     * actions inside merged clickable rows stay separate nodes.
     */
    private fun AppRun.nodes() = windows().flatMap { it.tree() }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    /**
     * All texts Launcher.screenTexts finds in each window root; used for waits and for assertion
     * messages.
     */
    private fun AppRun.allTexts() = windows().flatMap { com.elviren.andtwogo.Launcher.screenTexts(it) }

    /**
     * Gathers the Text values and any EditableText of this node and all its descendants.
     */
    private fun SemanticsNode.texts(): List<String> = all().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Types [text] into the Compose text field that shows [label] (its placeholder or its current text). */
    private fun AppRun.enter(label: String, text: String) {
        // Waits, drawing each round, until a node with a SetText action carries label among its
        // texts; the failure message lists every text on screen.
        assertTrue("$label not in ${allTexts()}", waitFor { draw(); nodes().any { SemanticsActions.SetText in it.config && label in it.texts() } })
        // Invokes the field's SetText action, which replaces the whole content; an empty string
        // clears the field.
        nodes().first { SemanticsActions.SetText in it.config && label in it.texts() }.config[SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(text))
        // One more drawn round so the new text is laid out before the next step looks for it.
        waitFor { draw(); true }
    }

    /** Taps the toolbar's menu item [id]. */
    private fun AppRun.menu(id: Int) {
        val toolbar = activity.requireViewById<androidx.appcompat.widget.Toolbar>(com.elviren.base_ui.R.id.twogo_toolbar)
        // Waits for the item to exist and be visible, since a screen may add its menu items after
        // it opens.
        assertTrue(waitFor { toolbar.menu.findItem(id)?.isVisible == true })
        // performIdentifierAction runs the item's handler as a tap does, without the item needing
        // a laid-out view.
        toolbar.menu.performIdentifierAction(id, 0)
    }

    /** Taps the row of [list] that shows [text], scrolling to it first. */
    private fun AppRun.tapRow(list: Int, text: String) {
        // On a failed wait the row texts that were seen are printed before the assertion fails.
        assertTrue(waitFor { rows(list).any { text in it } }.also { if (!it) println("$text not in ${rows(list)}") })
        // Only the list's attached children are searched, so the row must be among those currently
        // laid out.
        val recycler = activity.requireViewById<RecyclerView>(list)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { row -> com.elviren.andtwogo.Launcher.screenTexts(row).any { text in it } }.performClick()
    }

    /** The Compose element showing [text], or its nearest parent that takes a tap. */
    private fun AppRun.clickable(text: String): SemanticsNode? {
        // Starts from the first node whose Text equals text exactly, not one that merely contains
        // it.
        var node: SemanticsNode? = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs parents until one has an OnClick action, so a label inside a button resolves to
        // the button.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // A disabled target counts as absent, so a null result also covers a button that shows but
        // cannot be tapped.
        return node?.takeIf { SemanticsProperties.Disabled !in it.config }
    }

    /** Taps the Compose element showing [text] once it is on screen. */
    private fun AppRun.tap(text: String) {
        // Waits, drawing each round, until an enabled clickable node exists for text.
        assertTrue("$text not in ${texts()}", waitFor { draw(); clickable(text) != null })
        // The node is looked up again after the wait, since the semantics tree may have been
        // rebuilt in between.
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits until [text] shows, drawing the window meanwhile. */
    private fun AppRun.shows(text: String) = assertTrue("$text not in ${allTexts()}", waitFor { draw(); allTexts().any { text in it } })

    /** Selects the profile's tab at [position] as a tap on it does. */
    private fun AppRun.tab(position: Int) = activity.requireViewById<TabLayout>(R.id.profile_pager_tabs).getTabAt(position)!!.view.performClick()

    /** The texts of the rows [list] draws. */
    private fun AppRun.rows(list: Int): List<String> {
        // An absent or hidden list gives no rows instead of failing, so callers can poll before it
        // shows.
        val recycler = activity.findViewById<RecyclerView>(list)?.takeIf { it.isShown } ?: return emptyList()
        // Only attached children are read, so rows scrolled out of view are not included.
        return (0 until recycler.childCount).flatMap { com.elviren.andtwogo.Launcher.screenTexts(recycler.getChildAt(it)) }
    }

    /**
     * Clicks the TextView in the newest dialog whose text equals text exactly; fails when there is
     * no dialog or no match.
     */
    private fun AppRun.dialogButton(text: String) =
        ShadowDialog.getLatestDialog().window!!.decorView.tree().filterIsInstance<android.widget.TextView>().first { it.text == text }.performClick()

    @Test
    fun `P1 my profile shows its three tabs and accepting the leaderboard is stored`() {
        // elbwerk = true signs the user up under the domain whose company shows the leaderboard
        // prompt.
        val (app, me) = profile(elbwerk = true)
        app.use {
            app.shows("Kim Berg")
            app.shows(app.activity.getString(R.string.modify_profile))
            // Tab 1 holds the vehicles, recognised by its add button; tab 2 holds the places,
            // where a HOME row must be listed.
            app.tab(1)
            assertTrue(app.waitFor { app.activity.findViewById<View>(R.id.add_vehicle_btn)?.isShown == true })
            app.tab(2)
            // On a failed wait the rows that were seen are printed.
            assertTrue(app.waitFor { app.rows(R.id.locations_recycler).any { it == "HOME" } }.also { if (!it) println(app.rows(R.id.locations_recycler)) })

            // The leaderboard prompt shows for this company while the user has not opted in.
            assertTrue(app.waitFor { app.activity.requireViewById<View>(R.id.cta_leaderboard).isShown })
            app.click(R.id.cta_leaderboard)
            assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            app.dialogButton(app.activity.getString(R.string.profile_btn_participate))
            // Accepting in the dialog is stored on the server user's optIns under "Leaderboard" as
            // "accept".
            assertTrue(app.waitFor { app.server.store.users.getValue(me.sub).optIns["Leaderboard"] == "accept" })
            // Once accepted, the prompt is hidden.
            assertTrue(app.waitFor { !app.activity.requireViewById<View>(R.id.cta_leaderboard).isShown })
        }
    }

    @Test
    fun `P9 a vehicle is added (not with an empty plate), viewed, edited and deleted`() {
        val (app, me) = profile()
        app.use {
            app.tab(1)
            assertTrue(app.waitFor { app.activity.findViewById<View>(R.id.add_vehicle_btn)?.isShown == true })
            app.click(R.id.add_vehicle_btn)
            assertTrue(app.waitForScreen(R.id.addVehicleFragment))
            // The submit text is read once, since the wait, the enabled check and both taps use
            // it.
            val submit = app.activity.getString(R.string.submit)
            app.shows(submit)
            val plate = app.activity.getString(R.string.number_plate)
            // enter() finds fields by what they show: the empty fields by their placeholders, the
            // filled plate field later by its current text.
            app.enter(app.activity.getString(R.string.make_model), "Estate")
            // Typing "H" and then clearing the field found by that "H" leaves the plate empty,
            // which brings up the empty-field error.
            app.enter(plate, "H")
            app.enter("H", "")
            app.shows(app.activity.getString(R.string.not_allowed_empty))
            // While the plate is empty no enabled Submit exists.
            assertTrue(app.clickable(submit) == null)
            app.enter(plate, "HH-TG 42")
            app.tap(submit)
            assertTrue(app.waitForScreen(R.id.myProfileFragment))
            // single() also asserts that exactly one vehicle was created for this user.
            val vehicle = app.server.store.vehicles.values.single { it.ownerId == me.sub }
            assertEquals("HH-TG 42" to "Estate", vehicle.licensePlate to vehicle.description)

            app.tab(1)
            app.tapRow(R.id.vehicles_recycler, "HH-TG 42")
            assertTrue(app.waitForScreen(R.id.vehiclePreviewFragment))
            app.shows("Estate")
            app.menu(R.id.edit_vehicle)
            assertTrue(app.waitForScreen(R.id.editVehicleFragment))
            app.shows("HH-TG 42")
            app.enter("Estate", "Van")
            app.tap(submit)
            // vehicle is the store's own object, so its description is read as it stands after the
            // edit.
            assertTrue(app.waitFor { vehicle.description == "Van" })
            assertTrue(app.waitFor { app.navController.currentDestination?.id != R.id.editVehicleFragment })
            // After saving, the app leaves the edit screen for either the preview or my profile;
            // in the latter case the vehicle is opened again.
            if (app.navController.currentDestination?.id == R.id.myProfileFragment) {
                app.tab(1)
                app.tapRow(R.id.vehicles_recycler, "HH-TG 42")
            }
            app.shows("Van")
            app.menu(R.id.edit_vehicle)
            assertTrue(app.waitForScreen(R.id.editVehicleFragment))
            // Delete is offered from the edit screen's menu and then confirmed with a second tap.
            app.menu(R.id.delete_vehicle)
            app.tap(app.activity.getString(R.string.confirm2))
            // Deletion is checked by the vehicle's id leaving the store's map.
            assertTrue(app.waitFor { vehicle.id !in app.server.store.vehicles })
        }
    }

    /** In the add-location screen: picks [query]'s first search result in the address picker, names the place [name] and saves it. */
    private fun AppRun.addPlace(query: String, name: String) {
        pickAddress(query)
        type(R.id.location_name_input, name)
        // Save is waited for until it is enabled, since clicking a disabled button would do
        // nothing.
        assertTrue(waitFor { activity.requireViewById<View>(R.id.save_location_btn).isEnabled })
        click(R.id.save_location_btn)
    }

    /** In my profile's places tab: taps "Add location" below the list. */
    private fun AppRun.addLocationButton() {
        // The add button is shown below the list in tab 2, so it is waited for before the click.
        tab(2)
        assertTrue(waitFor { activity.findViewById<View>(R.id.add_location_btn)?.isShown == true })
        click(R.id.add_location_btn)
    }

    /** In my profile's places tab: opens the place [name] and its edit screen. */
    private fun AppRun.editPlace(name: String) {
        tab(2)
        tapRow(R.id.locations_recycler, name)
        // The preview screen carries the edit menu item, which leads to the screen where the name
        // is changed.
        assertTrue(waitForScreen(R.id.locationPreviewFragment))
        menu(R.id.edit_location)
        assertTrue(waitForScreen(R.id.locationModifyFragment))
    }

    @Test
    fun `P8 a place is added (not under a name taken), viewed, renamed and deleted`() {
        val (app, me) = profile()
        app.use {
            // Reads this user's places from the store afresh on every call.
            fun places() = app.server.store.pois.values.filter { it.ownerId == me.sub }
            app.addLocationButton()
            app.addPlace("Dammtor", "Gym")
            assertTrue(app.waitForScreen(R.id.myProfileFragment))
            val gym = places().single { it.name == "Gym" }

            app.addLocationButton()
            // The same name in another case must be refused as taken.
            app.addPlace("Altona", "gym")
            app.shows(app.activity.getString(com.elviren.base_ui.R.string.name_taken))
            // Exactly one place matching "gym" ignoring case remains, and it is the first one, so
            // the second was not stored.
            assertEquals(listOf("Gym"), places().map { it.name }.filter { it.equals("gym", true) })
            // The refused form is left with back, which returns to my profile.
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.myProfileFragment))

            app.editPlace("Gym")
            // type() replaces the name in the edit field with the new one.
            app.type(R.id.location_name_input, "Fitness")
            assertTrue(app.waitFor { app.activity.requireViewById<View>(R.id.save_location_btn).isEnabled })
            app.click(R.id.save_location_btn)
            // The place keeps its id when renamed, so the new name is read under the old id.
            assertTrue(app.waitFor { app.server.store.pois[gym.id]?.name == "Fitness" })
            assertTrue(app.waitForScreen(R.id.myProfileFragment))

            app.editPlace("Fitness")
            app.menu(R.id.delete_location)
            // The confirmation button uses the same delete_location text as the action that asked
            // for it.
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.delete_location))
            // Deletion is checked by the place's id leaving the store's map.
            assertTrue(app.waitFor { gym.id !in app.server.store.pois })
            assertTrue(app.waitForScreen(R.id.myProfileFragment))
        }
    }

    /** From my profile, the "Modify profile" button opens the profile settings. */
    private fun AppRun.settings() {
        tap(activity.getString(R.string.modify_profile))
        assertTrue(waitForScreen(R.id.profileInfoSettingsFragment))
    }

    @Test
    fun `P3 a phone number is verified with the code sent by SMS (not a wrong one) and deleted`() {
        // Collects the SMS texts that the server logs; every access goes through a lock on the
        // list, since the log handler may run on another thread.
        val sent = mutableListOf<String>()
        val smsLog = object : java.util.logging.Handler() {
            // Only records starting with "SMS to" are kept; the code is taken later as the last
            // space-separated word.
            override fun publish(record: java.util.logging.LogRecord) { record.message.takeIf { it.startsWith("SMS to") }?.let { synchronized(sent) { sent += it } } }
            override fun flush() {}
            override fun close() {}
        }
        // Attached before the app starts so the first SMS is caught.
        com.elviren.stubs.backend.BackendServer.log.addHandler(smsLog)
        val (app, me) = profile()
        app.use {
            val user = app.server.store.users.getValue(me.sub)
            app.settings()
            app.click(R.id.settings_telephone_num)
            assertTrue(app.waitForScreen(R.id.addTelephoneNumberFragment))
            app.type(R.id.number_input, "+4915112345678")
            app.click(R.id.verify_number_btn)
            assertTrue(app.waitForScreen(R.id.verifyTelephoneNumberFragment))
            // Waits for an SMS that names the typed number.
            assertTrue(app.waitFor { synchronized(sent) { sent.any { "+4915112345678" in it } } })
            val code = synchronized(sent) { sent.last() }.substringAfterLast(" ")
            // Each digit of the wrong code differs from the real one: 0 becomes 1 and any other
            // digit becomes 0, so 40712 gives 01000.
            val wrong = code.map { if (it == '0') '1' else '0' }.joinToString("")
            // Five single-digit boxes; indexing the code by them requires it to have at least five
            // characters.
            val digits = listOf(R.id.first_digit, R.id.second_digit, R.id.third_digit, R.id.fourth_digit, R.id.fifth_digit)
            // Filling the boxes submits the code, and the invalid-code message then shows.
            digits.forEachIndexed { i, id -> app.type(id, wrong[i].toString()) }
            app.shows(app.activity.getString(com.elviren.base_ui.R.string.code_is_invalid))
            assertTrue(!user.smsVerified)
            // A wrong code ends the verification: a new SMS is requested.
            app.click(R.id.no_sms_resend)
            // The app takes the new verification from the resend's answer, which it confirms.
            assertTrue(app.waitFor {
                // Two SMS logged and the toast confirms the resend.
                synchronized(sent) { sent.size } == 2 &&
                    app.activity.getString(R.string.sms_was_sent) in com.elviren.andtwogo.Launcher.screenTexts(app.activity.requireViewById(com.elviren.base_ui.R.id.toast_layout))
            })
            val resent = synchronized(sent) { sent.last() }.substringAfterLast(" ")
            // All five boxes are cleared before the new code is typed in.
            digits.forEach { app.type(it, "") }
            digits.forEachIndexed { i, id -> app.type(id, resent[i].toString()) }
            // The right code marks the server user as verified, and the app goes back to the
            // settings.
            assertTrue(app.waitFor { user.smsVerified })
            assertTrue(app.waitForScreen(R.id.profileInfoSettingsFragment))

            app.click(R.id.settings_telephone_num)
            assertTrue(app.waitForScreen(R.id.addTelephoneNumberFragment))
            // The delete link is only shown while a number is set.
            assertTrue(app.waitFor { app.activity.requireViewById<View>(R.id.delete_telephone_lbl_txt).isShown })
            app.click(R.id.delete_telephone_lbl_txt)
            app.tap(app.activity.getString(R.string.delete))
            // Deleting leaves the server's number null or empty.
            assertTrue(app.waitFor { user.smsNumber.isNullOrEmpty() })
        }
        // Detaches the handler from the server's shared logger.
        com.elviren.stubs.backend.BackendServer.log.removeHandler(smsLog)
    }

    /** Taps, in a row that shows [row], the element described as [description]. */
    private fun AppRun.tapIn(row: String, description: String) {
        // Starts from nodes whose text equals row and climbs from each to its nearest clickable
        // ancestor, the row. That row's subtree is then searched for a clickable node whose
        // content description contains description.
        fun target() = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == row } }
            .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }.flatMap { it.all() }.firstOrNull { n ->
            SemanticsActions.OnClick in n.config && description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // Polls, drawing each round, until such a node exists.
        assertTrue("$row / $description not in ${allTexts()}", waitFor { draw(); target() != null })
        // The target is looked up again before the tap, since the tree may have changed during the
        // wait.
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `P5 a follower is listed, two suggestions are followed, one unfollowed and one blocked from the following list`() {
        // Assigned inside the before callback, which runs before the test user is signed up.
        lateinit var erika: SignInStore.Account
        // The two other users are signed up first, so they are available as suggestions to follow.
        val (app, me) = profile(before = {
            erika = signUp(Name("Erika", "Berg"))
            signUp(Name("Finn", "Berg"))
        })
        app.use {
            val store = app.server.store
            val user = store.users.getValue(me.sub)
            // Added to the other user's following list on the server, which makes her one of the
            // test user's followers.
            store.users.getValue(erika.sub).following += me.sub
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.followers))
            assertTrue(app.waitForScreen(R.id.followerFollowingPagerFragment))
            app.shows("Erika Berg")
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.myProfileFragment))

            app.tap(app.activity.getString(com.elviren.base_ui.R.string.followed_by_me))
            assertTrue(app.waitForScreen(R.id.followerFollowingPagerFragment))
            // The following list's title leads to the suggestions to follow.
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.following_dialog_title))
            assertTrue(app.waitForScreen(R.id.followPersonFragment))
            val follow = app.activity.getString(R.string.follow_person)
            app.tapIn("Erika Berg", follow)
            assertTrue(app.waitFor { erika.sub in user.following })
            app.tapIn("Finn Berg", follow)
            // Both suggestions are now followed.
            assertTrue(app.waitFor { user.following.size == 2 })

            // Back in the following list, each row's "more" opens its sheet: unfollow Erika, block Finn.
            // Back is ignored while the loading dialog shows.
            assertTrue(app.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } })
            // Back leaves the suggestions for the following list.
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.followerFollowingPagerFragment))
            com.elviren.home.framesOnTime()
            val more = app.activity.getString(com.elviren.base_ui.R.string.more)
            // Opens the sheet of that row's more button.
            app.tapIn("Erika Berg", more)
            // A user taps once the sheet has slid in.
            repeat(10) { app.waitFor { true } }
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.dont_follow_anymore))
            // Unfollowing removes only that one user, so exactly one followed user remains.
            assertTrue(app.waitFor { erika.sub !in user.following && user.following.size == 1 })
            app.tapIn("Finn Berg", more)
            repeat(10) { app.waitFor { true } }
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.block_and_dont_follow_anymore))
            // Blocking also unfollows; the blacklist entry holds the blocking user's id with the
            // blocked user's first and last name.
            assertTrue(app.waitFor { user.following.isEmpty() && store.blacklist.values.toList() == listOf(Triple(me.sub, "Finn", "Berg")) })
        }
    }

    @Test
    fun `P2 name, photo, gender, site and about-you are changed in the profile settings and stored`() {
        // The about-you text is set on the server beforehand, so its field can later be found by
        // that text.
        val (app, me) = profile(after = { server, me -> server.store.users.getValue(me.sub).profileText = "Night owl" })
        app.use {
            val user = app.server.store.users.getValue(me.sub)
            app.settings()
            assertTrue(app.waitFor { "Kim" in app.texts() })
            // The first name is only sent when the settings are saved at the end.
            app.type(R.id.settings_first_name, "Kimberly")

            app.click(R.id.upload_profile_pic)
            assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            app.dialogButton(app.activity.getString(R.string.choose_photo))
            // The photo chooser starts an activity for result; the test takes that request and
            // answers it itself.
            val request = shadowOf(app.activity).nextStartedActivityForResult
            // A blank 40 by 40 bitmap written as a PNG into the cache directory serves as the
            // chosen photo.
            val photo = java.io.File(app.activity.cacheDir, "me.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The result returns RESULT_OK with the file's Uri as data, as a picker would.
            shadowOf(app.activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))

            app.click(R.id.settings_gender)
            assertTrue(app.waitForScreen(R.id.genderSettingsFragment))
            // Picking the gender takes effect on the settings screen; back returns there.
            app.click(R.id.female)
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.profileInfoSettingsFragment))

            // Another site of the company: its row's radio button.
            app.click(R.id.settings_location)
            assertTrue(app.waitForScreen(R.id.companyLocationsSettingsFragment))
            // Each row reads as its site's name.
            fun radio() = app.nodes().firstOrNull { n -> n.texts().any { it == "Nordlicht Depot Billbrook" } }?.let { row ->
                app.nodes().filter { SemanticsProperties.Selected in it.config }.minByOrNull { kotlin.math.abs(it.boundsInRoot.center.y - row.boundsInRoot.center.y) }
            }
            // radio() takes the node carrying Selected whose vertical centre is nearest to the
            // row's centre: for a row centred at y=300 and radios at 120 and 310, the one at 310.
            assertTrue(app.allTexts().toString(), app.waitFor { app.draw(); radio() != null })
            // Tapped until it shows selected: before the list is laid out anew the row's radio may be read off an older layout.
            assertTrue(app.waitFor {
                app.draw()
                // The radio is only tapped while it is not selected, so once it shows selected the
                // loop stops tapping it.
                radio()?.takeIf { it.config.getOrNull(SemanticsProperties.Selected) != true }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                app.draw(); radio()?.config?.getOrNull(SemanticsProperties.Selected) == true
            })
            // The choice is kept right after the radio shows it; a user looks before going back.
            app.waitFor { Thread.sleep(200); true }
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(app.waitForScreen(R.id.profileInfoSettingsFragment))
            // The chosen site's name now shows on the settings screen.
            app.shows("Nordlicht Depot Billbrook")

            // About you is sent by its own Submit.
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.about_you_lbl_txt))
            assertTrue(app.waitForScreen(R.id.aboutYouFragment))
            // The field is found by its current text, the one set on the server before the start.
            app.enter("Night owl", "Early riser, likes quiet rides")
            app.tap(app.activity.getString(R.string.submit))
            assertTrue(app.waitFor { user.profileText == "Early riser, likes quiet rides" })
            assertTrue(app.waitForScreen(R.id.profileInfoSettingsFragment))

            // Save sends the name, photo, gender and site; the about-you text was already stored
            // by its own submit.
            app.click(R.id.settings_save_btn)
            assertTrue(app.waitFor { user.firstName == "Kimberly" })
            assertTrue(app.waitFor { user.siteId == 12 })
            assertEquals("Early riser, likes quiet rides", user.profileText)
            // A photo was uploaded once the server user has an image id.
            assertTrue(app.waitFor { user.imageId != null })
            assertTrue(app.waitFor { user.gender != null })
            assertTrue(app.waitForScreen(R.id.myProfileFragment))
            app.shows("Kimberly Berg")
        }
    }

    @Test
    fun `P4 my own rating opens its details once three colleagues have rated me`() {
        // Three colleagues have rated Kim after shared trips.
        val (app, _) = profile(after = { server, me ->
            repeat(3) { server.store.ratings += com.elviren.stubs.backend.Rating("rater-$it", "trip-$it", me.sub, 3, listOf("Punctual")) }
        })
        app.use {
            // The rating block's more opens the detailed ratings.
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.more))
            assertTrue(app.waitForScreen(R.id.detailedRatingsFragment))
            // The details count as shown once the rating description is not empty.
            assertTrue(app.waitFor { app.activity.findViewById<android.widget.TextView>(R.id.rating_description)?.text?.isNotEmpty() == true })
        }
    }

    @Test
    fun `P6 with the leaderboard accepted, the arrow at my points opens the leaderboard that lists me`() {
        // The opt-in is stored before launch, so the profile starts with the leaderboard already
        // accepted.
        val (app, _) = profile(elbwerk = true, after = { server, me -> server.store.users.getValue(me.sub).optIns["Leaderboard"] = "accept" })
        app.use {
            // The arrow beside my points opens the leaderboard.
            val arrow = app.activity.getString(R.string.leaderboard_cta_text)
            // The arrow has no text, so it is matched by a content description containing the
            // leaderboard_cta_text string.
            fun arrowNode() = app.nodes().firstOrNull { SemanticsActions.OnClick in it.config && arrow in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            assertTrue(app.waitFor { app.draw(); arrowNode() != null })
            arrowNode()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The arrow leads to the ranking pager.
            assertTrue(app.waitForScreen(R.id.rankingPagerFragment))
            // The leaderboard names people by their first name.
            assertTrue(app.waitFor { app.draw(); "Kim" in app.allTexts() })
        }
    }

    @Test
    fun `P7 a follower's profile is opened from my followers, followed, blocked and unblocked, and our past rides listed`() {
        lateinit var erika: SignInStore.Account
        // Relative to today's date, so both rides fall on the day before the test runs.
        val yesterday = LocalDate.now().minusDays(1)
        // Erika drove, Kim rode with her yesterday: both rides are taken while the stand-in's clock stands three days back.
        val (app, me) = profile(before = { server ->
            server.store.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3))
            erika = rider(Name("Erika", "Berg"), Role.Driver, yesterday)
        }, after = { server, me ->
            ride(Role.Passenger, yesterday)
            server.store.clock = Clock.systemDefaultZone()
            server.store.users.getValue(erika.sub).following += me.sub
        })
        app.use {
            val store = app.server.store
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.followers))
            assertTrue(app.waitForScreen(R.id.followerFollowingPagerFragment))
            // Tapping the follower's name in the list opens that user's profile.
            app.tap("Erika Berg")
            assertTrue(app.waitForScreen(R.id.foreignProfileFragment))
            app.shows("Erika Berg")
            // Following from the foreign profile is stored on the test user's following list, and
            // the button then reads as followed.
            app.tap(app.activity.getString(R.string.follow))
            assertTrue(app.waitFor { erika.sub in store.users.getValue(me.sub).following })
            app.shows(app.activity.getString(R.string.followed))

            // The toolbar's overflow opens the sheet: block Erika, then unblock her.
            com.elviren.home.framesOnTime()
            // The toolbar's overflow opens the sheet with the block action.
            app.menu(R.id.foreign_profile_overflow)
            app.tap(app.activity.getString(R.string.block_user))
            // Blocking adds exactly one blacklist entry: the test user's id with the blocked
            // user's first and last name.
            assertTrue(app.waitFor { store.blacklist.values.toList() == listOf(Triple(me.sub, "Erika", "Berg")) })
            // The confirmation fills its placeholder with the full name.
            app.shows(app.activity.getString(com.elviren.base_ui.R.string.placeholder_has_been_blocked).format("Erika Berg"))
            app.shows(app.activity.getString(R.string.unblock))
            app.menu(R.id.foreign_profile_overflow)
            app.tap(app.activity.getString(R.string.unblock_user))
            // Unblocking empties the blacklist again.
            assertTrue(app.waitFor { store.blacklist.isEmpty() })

            // The last shared ride's "more" lists all rides together: yesterday's, as Erika's passenger.
            app.tap(app.activity.getString(com.elviren.base_ui.R.string.more))
            // The shared rides' more opens the list of all past rides together.
            assertTrue(app.waitForScreen(R.id.allLastRidesFragment))
            val passenger = app.activity.getString(com.elviren.base_ui.R.string.you_were_a_passenger)
            // The shared ride is listed with the passenger label and the driver's name.
            assertTrue(app.waitFor { app.rows(R.id.recycler_view_all_last_rides).containsAll(listOf(passenger, "Erika Berg")) })
        }
    }
}
