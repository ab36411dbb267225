/*
 * Takes history picks down the same path as search results: onLocationFromSearchSelected, then
 * unforced focus clearing, then hiding the keyboard if one controller exists.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elviren.basedomain.repository.AddressWithComment
import kotlin.jvm.internal.Lambda

internal class SearchListSelectLocationFromHistory(
    private val fragment: NewSearchFragment,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(1), (AddressWithComment) -> Unit {
    override fun invoke(result: AddressWithComment) {
        // The view model gets no separate call telling it that this address came from history.
        fragment.viewModel.onLocationFromSearchSelected(result)
        focusManager.clearFocus(false)
        keyboardController?.hide()
    }
}
