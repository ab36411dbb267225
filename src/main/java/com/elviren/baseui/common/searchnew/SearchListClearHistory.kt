package com.elviren.baseui.common.searchnew

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to NewSearchViewModel::onClearHistory.
internal class SearchListClearHistory(viewModel: NewSearchViewModel) :
    FunctionReferenceImpl(0, viewModel, NewSearchViewModel::class.java, "onClearHistory", "onClearHistory()V", 0),
    () -> Unit {
    /**
     * Clears the whole history at once; no confirmation is asked here.
     */
    override fun invoke() {
        (receiver as NewSearchViewModel).onClearHistory()
    }
}
