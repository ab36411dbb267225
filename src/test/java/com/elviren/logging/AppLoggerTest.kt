/*
 * Checks AppLogger's in-memory buffer: a message logged before init() is not kept, while after
 * init() list holds entries newest first and getLogs() returns that same list joined with
 * newlines.
 */
package com.elviren.logging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the debug panel shows and exports: nothing before init (Prod), then the newest entries first. */
@RunWith(RobolectricTestRunner::class)
class AppLoggerTest {
    @Test
    fun `logs are kept only after init, newest first`() {
        AppLogger.d("before init")
        assertTrue(AppLogger.list.none { it.contains("before init") })

        AppLogger.init()
        AppLogger.d("first")
        // The error entry carries the exception's message as well as the text, which is why "boom"
        // is checked in it.
        AppLogger.e(IllegalStateException("boom"), "second")
        val latest = AppLogger.list.take(2)
        assertTrue(latest[0].contains("E/") && latest[0].contains("second") && latest[0].contains("boom"))
        assertTrue(latest[1].contains("D/") && latest[1].endsWith("first"))
        assertEquals(AppLogger.list.joinToString("\n"), AppLogger.getLogs())
    }
}
