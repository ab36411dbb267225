/*
 * Callback asking the search view model to clear the point-of-interest search.
 */
package com.elviren.baseui.common.searchnew

class PoiSearchClearReference(
    private val viewModel: NewSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onPOISearchClear()
    }
}
