/*
 * Captures one history result at construction, and on invocation asks the fragment's view model to
 * delete exactly that entry.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.usecase.SearchLocationResult
import kotlin.jvm.internal.Lambda

internal class SearchListDeleteEntry(
    private val fragment: NewSearchFragment,
    private val result: SearchLocationResult.History
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.onDeleteEntry(result)
    }
}
