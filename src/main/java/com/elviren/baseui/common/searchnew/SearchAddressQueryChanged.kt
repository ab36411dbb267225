package com.elviren.baseui.common.searchnew

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to NewSearchViewModel::onQueryChanged.
internal class SearchAddressQueryChanged(viewModel: NewSearchViewModel) :
    FunctionReferenceImpl(1, viewModel, NewSearchViewModel::class.java, "onQueryChanged", "onQueryChanged(Ljava/lang/String;)V", 0), (String) -> Unit {
    /**
     * Passes the text through unchanged; the receiver is always the view model given at
     * construction.
     */
    override fun invoke(p0: String) {
        (receiver as NewSearchViewModel).onQueryChanged(p0)
    }
}
