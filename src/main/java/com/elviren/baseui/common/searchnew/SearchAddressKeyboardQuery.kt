/*
 * Query callback that first hides the soft keyboard, if a controller was supplied, and then hands
 * the query to the view model's onQueryChanged.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

internal class SearchAddressKeyboardQuery(
    private val keyboardController: SoftwareKeyboardController?,
    private val fragment: NewSearchFragment
) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(query: String) {
        keyboardController?.hide()
        fragment.viewModel.onQueryChanged(query)
    }
}
