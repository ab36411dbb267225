/*
 * Forwards each query string unchanged to the held view model, with no keyboard or focus handling.
 */
package com.elviren.baseui.common.searchnew


// Bound reference to NewSearchViewModel::onQueryChanged.
internal class SearchAddressQueryChanged(private val viewModel: NewSearchViewModel) :
    (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onQueryChanged(query)
    }
}
