/*
 * Suspending pointer input step that routes each tap to a MapTapHandler built from the same
 * fragment, keyboard controller and focus manager.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class PointerTapDetector(
    private val fragment: NewSearchFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) {
    suspend operator fun PointerInputScope.invoke() {
        // This call suspends, handling gestures until its coroutine is cancelled.
        detectTapGestures(
            onTap = MapTapHandler(fragment, keyboardController, focusManager)
        )
    }
}
