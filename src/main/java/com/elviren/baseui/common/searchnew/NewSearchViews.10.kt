package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium

/**
 * Point-of-interest search view: a header with the category title and a close button,
 * an optional search field and the list of addresses for the chosen category.
 */
@Composable
fun PointOfInterestSearchView(
    modifier: Modifier = Modifier,
    pointOfInterestListCategory: PointOfInterestListCategory,
    list: List<AddressWithComment>,
    query: String,
    showSearch: Boolean,
    isDestination: Boolean,
    onAddressSelected: (AddressWithComment) -> Unit,
    onClear: () -> Unit,
    onClose: () -> Unit,
    onInput: (String) -> Unit
) {
    // Drives the trailing icon of the search field. Only the focus callback in the search row
    // updates it.
    var isSearchFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Close button Row.
        Spacer(modifier = Modifier.height(searchViewPadding))
        Row(
            modifier = Modifier.padding(horizontal = searchViewPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = when (pointOfInterestListCategory) {
                    // This `when` is used as a value, so it must cover every category. A new
                    // category needs a branch here and in the hint below.
                    PointOfInterestListCategory.Company -> stringResource(id = R.string.company_locations)
                    PointOfInterestListCategory.Favorites -> stringResource(id = R.string.favorites)
                },
                style = styleBigMedium()
            )
            // Takes all the space left in the row, so the close icon sits at the end however long
            // the title is.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.icon_x),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickableWithoutTheme(bounded = false, onClick = onClose)
            )
        }

        // Search Row.
        Spacer(modifier = Modifier.height(searchViewPadding2))
        if (showSearch) {
            // Remembered so the same lambda is passed on every recomposition. It counts focus on
            // the field itself or on any child inside it as focused.
            val onFocusChanged = remember {
                { focusState: FocusState ->
                    isSearchFocused = focusState.isFocused || focusState.hasFocus
                }
            }
            SearchAddressTextFieldView(
                modifier = modifier
                    .onFocusChanged(onFocusChanged)
                    .padding(horizontal = searchViewPadding),
                query = query,
                hint = when (pointOfInterestListCategory) {
                    PointOfInterestListCategory.Company -> stringResource(id = R.string.new_search_company_search_pois_hint_lbl)
                    PointOfInterestListCategory.Favorites -> stringResource(id = R.string.new_search_favorites_search_pois_hint_lbl)
                },
                isDestination = isDestination,
                leadingIcon = pointOfInterestListCategory.toIcon(),
                trailingIcon = {
                    Spacer(modifier = Modifier.width(padding3))
                    if (isSearchFocused && query.isNotEmpty()) {
                        // The clear action is offered only while the field is focused and holds
                        // text. Otherwise a plain search icon with no click handler is shown.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_x_small),
                            contentDescription = stringResource(id = R.string.search_results),
                            modifier = Modifier.clickableWithoutTheme(bounded = false, onClick = onClear),
                            tint = colorResource(id = R.color.grey40)
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_search),
                            contentDescription = stringResource(id = R.string.search),
                            tint = colorResource(id = R.color.grey40)
                        )
                    }
                },
                emptyInput = {},
                onInputText = onInput
            )
        }
        // The max height bound is needed because verticalScroll measures its content with
        // unbounded height, and a LazyColumn given unbounded height throws at layout. With the
        // bound, the list is at most 1000 dp tall and scrolls within that.
        LazyColumn(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .heightIn(max = 1000.dp)
                .padding(bottom = searchViewPadding)
        ) {
            // Shows the given addresses in the order received, with no filtering by query.
            items(list) { address ->
                PointOfInterestAddressItem(
                    address = address,
                    pointOfInterestListCategory = pointOfInterestListCategory,
                    onAddressSelected = onAddressSelected
                )
            }
        }
    }
}
