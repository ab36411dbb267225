/*
 * Draws the trailing slot of the address input and picks one of three widgets from the focus,
 * query text and loading state. A search icon shows whenever the field is unfocused or the query
 * is empty, so loading is only visible while a focused field holds text. Otherwise a spinner shows
 * during loading, and after loading an x icon lets the user clear the query through the view
 * model.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme

// Icon slot of the address field: search icon, progress while loading, or a clear button.
@Composable
internal fun SearchAddressContent(
    query: String,
    isLoading: Boolean,
    fragment: NewSearchFragment,
    isFocused: MutableState<Boolean>
) {
    // Fixed gap placed before whichever widget is chosen below.
    Spacer(modifier = Modifier.width(padding3))

    // Example: focused with query "ab" and isLoading true falls through to the spinner, while
    // unfocused with the same query still shows the search icon.
    if (!isFocused.value || query.isEmpty()) {
        Icon(
            painter = painterResource(id = R.drawable.icon_search),
            contentDescription = stringResource(R.string.search),
            tint = colorResource(id = R.color.grey40)
        )
    } else if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = accentColorOrDefault(),
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Round
        )
    } else {
        // A tap goes straight to viewModel.onQueryClear, and nothing here changes focus or the
        // keyboard.
        Icon(
            painter = painterResource(id = R.drawable.icon_x_small),
            contentDescription = stringResource(R.string.search_results),
            modifier = Modifier.clickableWithoutTheme(bounded = false, onClick = fragment.viewModel::onQueryClear),
            tint = colorResource(id = R.color.grey40)
        )
    }
}
