package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium

/**
 * Header above the search history results. When entries can be deleted it shows
 * a history icon and a delete-all action that calls [onClear].
 */
@Composable
internal fun HistorySearchResultsHeaderView(modifier: Modifier = Modifier, canDelete: Boolean, onClear: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .paddingValuesSearch(),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The history icon and its 8 dp gap appear only in deletable mode, so the read-only
            // header starts with the label itself.
            if (canDelete) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.icon_history,
                    ),
                    contentDescription = stringResource(id = R.string.history)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = stringResource(
                    id = if (canDelete) {
                        // The label text depends on canDelete, matching whether the delete-all
                        // action below is shown.
                        R.string.new_search_deletable_entries_lbl
                    } else {
                        R.string.search_history_lbl_txt
                    }
                ),
                style = styleBigMedium(),
            )
            if (canDelete) {
                // The weighted spacer takes the width the row has left, pushing the delete-all
                // action to the end edge; without it the action would sit right after the label.
                Spacer(modifier = Modifier.weight(1f))
                // Uses the error color, and a tap calls onClear directly with no confirmation
                // step.
                Text(
                    text = stringResource(R.string.new_search_delete_all_history_lbl),
                    modifier = Modifier.clickableWithoutTheme { onClear() },
                    style = styleBigMedium(),
                    color = colorResource(R.color.colorError)
                )
            }
        }
    }
}
