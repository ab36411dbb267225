/*
 * Invoking it deletes the one captured history result through the view model's onDeleteEntry, the
 * same call SearchListDeleteEntry makes.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.usecase.SearchLocationResult
import kotlin.jvm.internal.Lambda

internal class SearchListDeleteHistory(
    private val fragment: NewSearchFragment,
    private val result: SearchLocationResult.History
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.onDeleteEntry(result)
    }
}
