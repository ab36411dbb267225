/*
 * Clears Compose focus, with force set, whenever this function object is invoked.
 */
package com.elviren.chat

import androidx.compose.ui.focus.FocusManager

private class FocusClearer(private val focusManager: FocusManager):()->Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
    }
}
