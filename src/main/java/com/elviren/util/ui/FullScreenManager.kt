/*
 * Switches a window into edge-to-edge drawing with the status and navigation bars hidden;
 * clearFullScreen reverses both steps, restoring fitted layout and showing the bars.
 */
package com.elviren.util.ui

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class FullScreenManager {

    fun setFullScreen(window: Window) {
        // First Set Content to full screen
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    fun clearFullScreen(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }
}
