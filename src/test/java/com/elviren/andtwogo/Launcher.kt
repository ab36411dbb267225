/*
 * Runs the app once the way a home-screen launcher would and reports what ends up on screen. It
 * starts BackendServer, then launches MainActivity through ActivityScenario. If the link system
 * property is set, the launch becomes a VIEW intent carrying that link. settle then drives the
 * paused main looper until the visible texts stop changing. Those texts, gathered from both plain
 * views and Compose semantics, are printed. The decor view is then drawn into a PNG. The server is
 * stopped in a finally block, so it is stopped even when launching or drawing throws.
 */
package com.elviren.andtwogo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elviren.baseui.ui.MainActivity
import com.elviren.stubs.backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The host's part: starts the backend stand-in, launches TwoGoApp + MainActivity as a launcher
 * would (with -Dlink=twogo://... as a tapped link's data), runs the main looper until the screen
 * settles, prints the texts on screen and writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class Launcher {

    @Test
    fun launch() {
        val server = BackendServer.start()
        try {
            val context = ApplicationProvider.getApplicationContext<TwoGoApp>()
            // orEmpty turns a missing property into "", which keeps the plain launcher intent.
            val link = System.getProperty("link").orEmpty()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, MainActivity::class.java.name)
            // setAction returns the same Intent, so the data is set on it; the LAUNCHER category
            // added above stays on the intent.
            if (link.isNotEmpty()) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
            // use closes the scenario after the block; onActivity runs the block on the main
            // thread with the resumed activity.
            ActivityScenario.launch<MainActivity>(intent).use { scenario ->
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    // Settling happens before drawing so that the screenshot and the printed list
                    // show the same, finished screen.
                    val texts = settle(root)
                    println("On screen:\n" + texts.joinToString("\n") { "  $it" })
                    // The screenshot property overrides the default path, which is relative to the
                    // working directory.
                    val file = File(System.getProperty("screenshot", "target/launcher.png"))
                    // A bare file name has no parent, so ?. skips creating directories in that
                    // case.
                    file.parentFile?.mkdirs()
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Screenshot: ${file.absolutePath}")
                }
            }
        } finally {
            // Stopping here, rather than after the scenario block, frees the server's port even
            // when a step above throws.
            server.stop()
        }
    }

    /** Runs the main looper (background work meanwhile) until the texts stay the same for 2 s. */
    private fun settle(root: View): List<String> {
        // Starting from an empty list means the first non-empty read counts as a change and
        // restarts the stability clock.
        var texts = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        // The 30 s cap is wall-clock time, so a screen that keeps changing still returns its last
        // texts after 30 s.
        val deadline = stableSince + 30_000
        while (System.currentTimeMillis() < deadline) {
            // The paused looper runs only when told to: this advances its clock 200 ms and runs
            // the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            // The real sleep gives threads outside the looper, such as network calls to
            // BackendServer, time to finish and post results.
            Thread.sleep(50)
            val now = screenTexts(root)
            if (now != texts) {
                texts = now
                // Any change resets the clock. For example, texts that change at 1.0 s and then
                // hold end the loop at the first check after 3.0 s.
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 2_000) break
        }
        // If the deadline passes first, the texts from the last pass are returned as they stand.
        return texts
    }

    companion object {
        /** The texts of the visible views and of the Compose semantics trees under [view]. */
        fun screenTexts(view: View): List<String> {
            // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited
            // either.
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = when {
                // A Compose root contributes its whole semantics tree, read unmerged so that each
                // node's own text is listed.
                view is RootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
                // Every TextView subclass, including edit fields, gives both its text and its
                // hint; a null hint becomes "" and is removed below.
                view is TextView -> listOf(view.text.toString(), view.hint?.toString().orEmpty())
                else -> emptyList()
            }
            // Children are walked depth first in child order, so the list follows the view tree's
            // order. A view that isn't a group adds nothing.
            val children = (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { screenTexts(group.getChildAt(it)) }
            }.orEmpty()
            // Blank entries are dropped, but duplicates are kept.
            return (own + children).filter { it.isNotBlank() }
        }

        private fun semanticsTexts(node: SemanticsNode): List<String> {
            val config = node.config
            // Text holds a list of AnnotatedString, EditableText a single one, and
            // ContentDescription a list of plain strings. A node lists them in that order, then
            // its children depth first.
            val own = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
                config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            return own + node.children.flatMap { semanticsTexts(it) }
        }
    }
}
