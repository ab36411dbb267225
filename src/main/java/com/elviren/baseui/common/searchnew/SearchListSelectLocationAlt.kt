/*
 * Performs the same selection steps as SearchListSelectLocation: it notifies the view model,
 * clears focus without forcing it, then hides the keyboard when a controller is present.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elviren.basedomain.repository.AddressWithComment
import kotlin.jvm.internal.Lambda

internal class SearchListSelectLocationAlt(
    private val fragment: NewSearchFragment,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(1), (AddressWithComment) -> Unit {
    override fun invoke(result: AddressWithComment) {
        fragment.viewModel.onLocationFromSearchSelected(result)
        focusManager.clearFocus(false)
        // A null controller skips this step, and the selection and focus change above still
        // happen.
        keyboardController?.hide()
    }
}
