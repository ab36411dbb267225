/*
 * Callback that passes a dragged pin's new location straight to the search view model.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.model.core.Location

class OnPinDragged(
    private val viewModel: NewSearchViewModel,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        viewModel.onPinDragged(location)
    }
}
