/*
 * Zero-argument callback that clears Compose focus and then hides the software keyboard, if a
 * controller was supplied.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAndHideKeyboard(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
