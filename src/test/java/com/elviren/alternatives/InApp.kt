package com.elviren.alternatives

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elviren.andtwogo.Launcher
import com.elviren.andtwogo.TwoGoApp
import com.elviren.base_ui.R
import com.elviren.baseui.ui.MainActivity
import com.elviren.ridesearch.AreaRun
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test helper: MainActivity launched as the launcher does for the user [AreaRun] signed in, so the
 * app's Navigator shows real screens. [waitFor] lets frames run as well as background work.
 */
class InApp(val activity: MainActivity) {
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val screen get() = navHost.navController.currentDestination?.id

    /** The screen shown now, and its view. */
    val fragment: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    val screenView: View? get() = fragment?.view

    fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun texts() = Launcher.screenTexts(activity.window.decorView)

    /** The Compose elements on screen, the shown dialogs' included. */
    fun nodes(): List<SemanticsNode> = (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView })
        .flatMap { it.allViews() }.filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    /** Draws the window once, as a device's frame does (a Compose list fills only when drawn). */
    fun draw() {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Waits until the Compose element showing [text] (else the icon described so), or its nearest parent that takes
     * a tap, is enabled and taps it.
     */
    fun tap(text: String) {
        fun clickable(): SemanticsNode? {
            draw()
            var node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: nodes().firstOrNull { n -> text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
            return node?.takeIf { SemanticsProperties.Disabled !in it.config }
        }
        check(waitFor { clickable() != null }) { "no \"$text\" to tap in ${texts()}" }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
}

/** Runs [block] in MainActivity (opened with [link] as a tapped link's data) once the splash has chosen where to go. */
fun <T> AreaRun.inApp(link: String? = null, block: InApp.() -> T): T {
    val context = ApplicationProvider.getApplicationContext<TwoGoApp>()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
    if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
    return ActivityScenario.launch<MainActivity>(intent).use { scenario ->
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        InApp(activity).run {
            check(waitFor { screen != null && screen != R.id.splashScreenFragment }) { "the splash stays" }
            block()
        }
    }
}

/** This view and every view under it. */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
