/*
 * Tap callback for the map area: it reports the click to the search view model, then hides the
 * soft keyboard if a controller exists and clears focus from whatever holds it.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

class MapTapHandler(
    private val fragment: NewSearchFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        fragment.viewModel.onMapClicked()
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
