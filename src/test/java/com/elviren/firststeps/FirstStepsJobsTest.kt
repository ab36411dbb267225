package com.elviren.firststeps

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.elviren.andtwogo.AppRun
import com.elviren.andtwogo.Launcher
import com.elviren.base_ui.R
import com.elviren.basedata.local.dao.AuthDao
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
import com.elviren.stubs.backend.BackendServer
import com.github.dhaval2404.imagepicker.ImagePicker
import de.talvario.sdk.android.SignInStore
import java.io.File
import java.util.UUID
import java.util.logging.Handler
import java.util.logging.LogRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * First steps and organisation (F1-F4, O1, O2) from MainActivity's start against the backend stand-in:
 * a brand-new account logs in and walks through the screens to the home screen; one that finished first
 * steps without an organisation is led there by the splash and skips it. Addresses are picked by taps in
 * the address picker.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStepsJobsTest {
    private val email = "user-${UUID.randomUUID()}@example.com"

    /** Answers the system's permission dialog the screen opened as the user does: granted or denied. */
    private fun AppRun.answerPermissionRequest(grant: Boolean) {
        val request = shadowOf(activity).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (grant) shadowOf(activity.application).grantPermissions(*names)
        val answer = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answer))
    }

    /** The address picker the add-location screen opens: a search result for [query] is chosen and the place saved. */
    private fun AppRun.pickAndSave(query: String) {
        pickAddress(query)
        assertTrue(waitFor { activity.requireViewById<View>(R.id.save_location_btn).isEnabled })
        click(R.id.save_location_btn)
    }

    /** Chooses the gallery in the picture screen's sheet; the system's picker answers [resultCode] with [picture]. */
    private fun AppRun.pickPhoto(resultCode: Int, picture: Uri?) {
        click(R.id.add_profile_pic_btn)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().window!!.decorView.tree().filterIsInstance<TextView>()
            .first { it.text == activity.getString(R.string.choose_photo) }.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, resultCode, Intent().setData(picture))
    }

    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun AppRun.nodes() = activity.window.decorView.tree().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    /** The Compose element showing [text], or its nearest parent that takes a tap (null when it takes none). */
    private fun AppRun.clickable(text: String): SemanticsNode? {
        var node: SemanticsNode? = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return node?.takeIf { SemanticsProperties.Disabled !in it.config }
    }

    private fun AppRun.tap(text: String) {
        assertTrue(waitFor { clickable(text) != null })
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the screen's Compose text field. */
    private fun AppRun.enter(text: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor { true }
    }

    private fun AppRun.reach(screen: Int) = assertTrue(waitForScreen(screen).also { if (!it) println("at ${navController.currentDestination}: ${texts()}") })

    private fun AppRun.toast() = Launcher.screenTexts(activity.requireViewById(R.id.toast_layout))

    /** Drawn natively, so pictures decode as on a device and the company's logo takes its own size on the site choice. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a new account walks through first steps to the home screen and then exists at the backend`() = AppRun().use { app ->
        val account = app.logInNewAccount(email)

        // The log-in and, on the next start, the splash lead a new account into first steps.
        app.reach(R.id.welcomeFragment)
        app.restart()

        // F1: welcome with the user's name, then the notification and location permissions.
        app.reach(R.id.welcomeFragment)
        assertTrue(app.waitForText("Hello Ann!"))
        app.click(R.id.welcome_btn)
        app.reach(R.id.notificationPermissionFragment)
        app.click(R.id.notif_permission_btn)
        app.answerPermissionRequest(grant = true)
        app.reach(R.id.locationPermissionFragment)
        // Either answer moves on; denied, the address picker does not wait for a position fix.
        app.click(R.id.location_permission_btn)
        app.answerPermissionRequest(grant = false)

        // F2: home and work through the add-location screen and the address picker.
        app.reach(R.id.addHomeFragmentInFlow)
        app.click(R.id.add_home_btn)
        app.pickAndSave("Altona")
        app.reach(R.id.addWorkFragment)
        app.click(R.id.add_work_btn)
        app.pickAndSave("Dammtor")

        // F3: the picker's failure shows the app's error; a picture from the gallery moves on.
        app.reach(R.id.addProfilePictureFragment)
        app.pickPhoto(ImagePicker.RESULT_ERROR, null)
        assertTrue(app.waitFor { app.activity.getString(R.string.something_went_wrong) in app.toast() })
        val photo = File(app.activity.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        app.pickPhoto(Activity.RESULT_OK, Uri.fromFile(photo))

        // F4: ready creates the user at the backend, with the places first steps kept until then; a free
        // account is asked for its organisation.
        app.reach(R.id.readyFragment)
        assertTrue(app.server.store.pois.values.none { it.ownerId == account.sub })
        app.click(R.id.done_btn)
        app.reach(R.id.assignCompanyFirstTimeFragment)
        val user = app.server.store.users[account.sub]
        assertNotNull(user)
        assertNotNull(user!!.imageId)
        val places = app.server.store.pois.values.filter { it.ownerId == account.sub }.map { "${it.name} ${it.at}" }.sorted()
        assertEquals(listOf("HOME 53.5516,9.9349", "WORK 53.5606,9.9897"), places)

        // O1: an emptied code and a wrong code show the app's error; the right one leads to the site choice.
        val invalid = app.activity.getString(R.string.token_invalid_extended)
        val assign = app.activity.getString(R.string.assign_to_organisation)
        app.waitForText(assign)
        app.enter("N")
        app.enter("")
        assertTrue(app.waitForText(invalid))
        assertNull(app.clickable(assign))
        app.enter("NORDLICHT-XX")
        app.tap(assign)
        assertTrue(app.waitFor { invalid in app.toast() })
        assertEquals(R.id.assignCompanyFirstTimeFragment, app.navController.currentDestination?.id)
        app.enter("NORDLICHT-HQ")
        app.tap(assign)

        // O2: a site from those the backend suggests, found by its name in the search field; its row and Apply
        // take room on screen below the company's logo (drawn: the logo loads at its drawn size).
        app.reach(R.id.siteAssignmentFragment)
        val window = app.activity.window.decorView
        fun shown(text: String): Boolean {
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            return (app.clickable(text)?.boundsInWindow?.height ?: 0f) > 0f
        }
        assertTrue(app.waitForText("Nordlicht Depot Billbrook"))
        app.enter("Depot")
        assertTrue(app.waitFor { shown("Nordlicht Depot Billbrook") })
        app.tap("Nordlicht Depot Billbrook")
        val apply = app.activity.getString(R.string.apply)
        assertTrue(app.waitFor { shown(apply) })
        app.tap(apply)
        assertTrue(app.waitFor { app.navController.currentDestination?.parent?.id == R.id.home_flow })
        assertEquals(12, app.server.store.users[account.sub]!!.siteId)
    }

    /** What finished first steps leave: the account signed in on this device and its user at the backend. */
    private fun signedInAfterFirstSteps(account: SignInStore.Account) = runBlocking {
        val token = SignInStore.issue(account, null)
        val auth = get<AuthDao>(AuthDao::class.java)
        auth.writeUserEntity(AuthEntity(account.sub, account.email,
            TokenEntity(token.access_token, token.refresh_token, token.expires_in, System.currentTimeMillis() + 3_600_000)))
        auth.userAuthSettings = UserInfoSettings(account.email, Name("Ann", "Lee"), false, "")
        val home = AddressWithLocation(StreetAddress("Altona Bahnhof", "", "", "Hamburg", "Germany", "", ""), Location(53.5516, 9.9349))
        get<FirstStepsRepository>(FirstStepsRepository::class.java).initialiseFirstTimeUserData(
            FirstStepsInitialisationData(SavedLocation.Home("", home, ""), null, null, Name("Ann", "Lee"), CarpoolLevel.Second, 15, false))
    }

    /** A user who finished first steps and skipped the organisation, so the splash leads to home; [withHome] keeps their home address. */
    private fun onHome(account: SignInStore.Account, withHome: Boolean = true) = AppRun(prepare = { server ->
        signedInAfterFirstSteps(account)
        if (!withHome) server.store.pois.values.removeIf { it.ownerId == account.sub && it.name == "HOME" }
        runBlocking { get<CompanyRepository>(CompanyRepository::class.java).skipOrgAssignment() }
    }).also { app -> app.reach(R.id.homeFragment) }

    /** Taps the home list's prompt that shows [text]. */
    private fun AppRun.tapPrompt(text: String) {
        assertTrue(waitForText(text))
        var view: View? = activity.window.decorView.tree().filterIsInstance<TextView>().first { it.text == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** Taps the + button (a Compose view). */
    private fun AppRun.tapPlus() = activity.requireViewById<View>(R.id.fab).tree().filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [code] into the verification screen's five digit fields. */
    private fun AppRun.typeCode(code: String) =
        listOf(R.id.first_digit, R.id.second_digit, R.id.third_digit, R.id.fourth_digit, R.id.fifth_digit)
            .forEachIndexed { i, id -> type(id, code[i].toString()) }

    @Test
    fun `home's phone prompt adds a number, whose code from the SMS verifies it after a wrong code`() {
        val sms = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { record.message.takeIf { it.startsWith("SMS to") }?.let { synchronized(sms) { sms += it } } }
            override fun flush() {}
            override fun close() {}
        }
        BackendServer.log.addHandler(handler)
        val account = SignInStore.add(email)
        try {
            onHome(account).use { app ->
                app.tapPrompt(app.activity.getString(R.string.add_your_telephone_num))
                app.reach(R.id.addTelephoneNumberOutsideOfFlow)
                app.click(R.id.add_phone_btn)
                app.reach(R.id.addTelephoneNumberFragment)
                app.type(R.id.number_input, "+4915112345678")
                app.click(R.id.verify_number_btn)
                app.reach(R.id.verifyTelephoneNumberFragment)
                assertTrue(app.waitFor { synchronized(sms) { sms.size == 1 } })
                val code = { synchronized(sms) { sms.last().takeLast(5) } }

                app.typeCode(code().map { if (it == '0') '1' else '0' }.joinToString(""))
                assertTrue(app.waitFor { app.activity.getString(R.string.code_is_invalid) in app.toast() })
                assertEquals(false, app.server.store.users[account.sub]!!.smsVerified)
                app.click(R.id.no_sms_resend)
                // The app takes the new verification from the resend's answer, which it confirms.
                assertTrue(app.waitFor { synchronized(sms) { sms.size == 2 } && app.activity.getString(R.string.sms_was_sent) in app.toast() })
                app.typeCode(code())

                app.reach(R.id.homeFragment)
                assertTrue(app.server.store.users[account.sub]!!.smsVerified)
            }
        } finally {
            BackendServer.log.removeHandler(handler)
        }
    }

    @Test
    fun `not now on the phone prompt's screen goes back to home`() = onHome(SignInStore.add(email)).use { app ->
        app.tapPrompt(app.activity.getString(R.string.add_your_telephone_num))
        app.reach(R.id.addTelephoneNumberOutsideOfFlow)
        app.click(R.id.phone_not_now)
        app.reach(R.id.homeFragment)
    }

    @Test
    fun `the + button without a home address adds one and leads back home, where it opens the wizard`() {
        val account = SignInStore.add(email)
        onHome(account, withHome = false).use { app ->
            app.tapPlus()
            app.reach(R.id.addHomeOutsideOfFlow)
            app.click(R.id.add_home_btn)
            app.pickAndSave("Altona")
            app.reach(R.id.homeFragment)
            assertTrue(app.server.store.pois.values.any { it.ownerId == account.sub && it.name == "HOME" })
            app.tapPlus()
            assertTrue(app.waitFor { app.navController.currentDestination?.parent?.id == R.id.ridewizard_flow })
        }
    }

    @Test
    fun `the splash leads a free account without organisation to the code screen, where it may skip`() {
        val account = SignInStore.add(email)
        AppRun(prepare = { signedInAfterFirstSteps(account) }).use { app ->
            app.reach(R.id.assignCompanyFirstTimeFragment)
            app.tap(app.activity.getString(R.string.skip))
            assertTrue(app.waitFor { app.navController.currentDestination?.parent?.id == R.id.home_flow })
            assertEquals("true", app.server.store.users[account.sub]!!.properties["hasCompletedOrganizationAssignment"])
        }
    }
}
