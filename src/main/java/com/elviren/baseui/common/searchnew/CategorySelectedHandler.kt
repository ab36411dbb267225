/*
 * Function object for category picks: it passes the chosen category to the search view model
 * first, then hides the soft keyboard when a keyboard controller is available.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.elviren.basedomain.usecase.PointOfInterestCategory

class CategorySelectedHandler(
    private val fragment: NewSearchFragment,
    private val keyboardController: SoftwareKeyboardController?,
) : (PointOfInterestCategory) -> Unit {
    override fun invoke(it: PointOfInterestCategory) {
        fragment.viewModel.onCategorySelected(it)
        keyboardController?.hide()
    }
}
