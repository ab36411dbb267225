/*
 * Handles a chosen address in a fixed order: the view model records the selection first, then
 * focus leaves the focused field, then the soft keyboard is hidden if a controller exists.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elviren.basedomain.repository.AddressWithComment
import kotlin.jvm.internal.Lambda

internal class SearchListSelectLocation(
    private val fragment: NewSearchFragment,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(1), (AddressWithComment) -> Unit {
    override fun invoke(result: AddressWithComment) {
        fragment.viewModel.onLocationFromSearchSelected(result)
        // Passing force = false lets a focused element that refuses to give up focus keep it.
        focusManager.clearFocus(false)
        keyboardController?.hide()
    }
}
