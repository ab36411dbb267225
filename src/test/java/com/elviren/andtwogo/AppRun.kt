package com.elviren.andtwogo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.R
import com.elviren.baseui.ui.MainActivity
import com.elviren.stubs.backend.BackendServer
import de.talvario.sdk.android.SignInStore
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the backend stand-in running and MainActivity launched as the launcher does
 * (with [link] as a tapped link's data), driven through its views.
 */
class AppRun(link: String? = null, prepare: (BackendServer) -> Unit = {}) : AutoCloseable {
    val server: BackendServer = BackendServer.start().also(prepare)
    private lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var activity: MainActivity

    init {
        launch(link)
    }

    private fun launch(link: String?) {
        val context = ApplicationProvider.getApplicationContext<TwoGoApp>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, MainActivity::class.java.name)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        scenario = ActivityScenario.launch(intent)
        scenario.onActivity { activity = it }
    }

    /** Closes the activity and starts it again from the launcher (the app's data stays). */
    fun restart() {
        scenario.close()
        launch(null)
    }

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Runs the main looper (and lets background work run) until [condition] holds or 20 s pass. */
    fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun waitForScreen(destinationId: Int) = waitFor { navController.currentDestination?.id == destinationId }

    fun waitForText(text: String) = waitFor { text in texts() }

    fun texts() = Launcher.screenTexts(activity.window.decorView)

    /** Types [text] into the edit field inside the view [id] and waits for its validation. */
    fun type(id: Int, text: String) {
        val field = activity.requireViewById<View>(id)
        val edit = field as? EditText ?: field.allViews().filterIsInstance<EditText>().first()
        edit.setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    fun click(id: Int) {
        activity.requireViewById<View>(id).performClick()
    }

    /** Adds an account to the sign-in stand-in and logs it in through the login screen. */
    fun logInNewAccount(email: String = "user-${UUID.randomUUID()}@example.com"): SignInStore.Account {
        val account = SignInStore.add(email).apply { password = "secret123"; givenName = "Ann"; familyName = "Lee" }
        waitForScreen(R.id.loginRegisterStart)
        click(R.id.login_button)
        waitForScreen(R.id.loginFragment)
        type(R.id.text_input_layout_login_email, email)
        type(R.id.text_input_layout_login_password, "secret123")
        click(R.id.login_button)
        return account
    }

    /** On the add-location screen: taps its map, picks [result] among [query]'s search results in the address picker and is back. */
    fun pickAddress(query: String, result: String = query) {
        assertTrue(waitForScreen(R.id.locationAddFragment))
        activity.requireViewById<View>(R.id.location_map).requireViewById<View>(R.id.dummy_click_layer).performClick()
        assertTrue(waitForScreen(R.id.newSearchFragment))
        activity.pickInPicker(query, result, ::waitFor)
        assertTrue(waitForScreen(R.id.locationAddFragment))
    }

    fun textOf(id: Int): String = activity.requireViewById<TextView>(id).text.toString()

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    override fun close() {
        scenario.close()
        server.stop()
    }
}

/**
 * In the open address picker, as a user does: taps its search field, types [query], taps the first
 * result row showing [result] and then "Set location". [waitFor] runs the app until its condition holds.
 */
fun MainActivity.pickInPicker(query: String, result: String, waitFor: (() -> Boolean) -> Boolean) {
    val nodes = {
        val root = window.decorView
        // Drawn once first: a Compose list shows its rows only when drawn.
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        com.elviren.home.nodes()
    }
    // The element showing a text that [matches], or its nearest parent that takes a tap, while enabled.
    fun tappable(matches: (String) -> Boolean): SemanticsNode? {
        var node = nodes().firstOrNull { n -> SemanticsActions.SetText !in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { matches(it.text) } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return node?.takeIf { SemanticsProperties.Disabled !in it.config }
    }
    fun tap(matches: (String) -> Boolean) {
        assertTrue("nothing to tap in ${Launcher.screenTexts(window.decorView)}", waitFor { tappable(matches) != null })
        tappable(matches)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
    val field = { nodes().firstOrNull { SemanticsActions.SetText in it.config } }
    assertTrue(waitFor { field() != null })
    field()!!.config[SemanticsActions.OnClick].action!!.invoke()
    field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
    tap { result in it }
    val setLocation = getString(R.string.new_search_set_location)
    tap { it == setLocation }
}
