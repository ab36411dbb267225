/*
 * Search results are either Mixed, holding internet and history lists, or OnlyHistory, holding
 * history entries alone.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.usecase.SearchLocationResult

sealed class SearchResultState {
    /**
     * Either list may be empty, since nothing here checks their contents.
     */
    data class Mixed(
        val internet: List<SearchLocationResult.Internet>,
        val history: List<SearchLocationResult.History>,
    ) : SearchResultState()

    data class OnlyHistory(
        val history: List<SearchLocationResult.History>,
    ) : SearchResultState()
}
