package com.elviren.alternatives

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
}

/** Runs [block] in MainActivity once the splash has chosen where to go. */
fun <T> AreaRun.inApp(block: InApp.() -> T): T {
    val context = ApplicationProvider.getApplicationContext<TwoGoApp>()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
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
