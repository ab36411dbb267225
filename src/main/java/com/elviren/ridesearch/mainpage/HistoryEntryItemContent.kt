/*
 * Draws one search history row that shows the formatted start and end and reports its entry when
 * clicked.
 */
package com.elviren.ridesearch.mainpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elviren.basedomain.usecase.ridesearch.SearchHistoryEntry
import com.elviren.baseui.views.compose.clickableWithoutTheme

internal class HistoryEntryItemContent(
    private val fragment: RideSearchFragment,
): @Composable (SearchHistoryEntry) -> Unit {
    @Composable
    override fun invoke(entry: SearchHistoryEntry) {
        SearchHistoryItemView(
            modifier = Modifier.clickableWithoutTheme(
                onClick = { fragment.viewModel.onHistoryEntrySelected(entry) },
            ),
            entry.fromFormatted,
            entry.toFormatted,
        )
    }
}
