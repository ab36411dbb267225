/*
 * Calls onClearHistory on the held view model on each invocation, with no confirmation step here.
 */
package com.elviren.baseui.common.searchnew


// Bound reference to NewSearchViewModel::onClearHistory.
internal class SearchListClearHistory(private val viewModel: NewSearchViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onClearHistory()
    }
}
