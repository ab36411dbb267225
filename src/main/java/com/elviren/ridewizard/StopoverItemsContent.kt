/*
 * Renders the stopover editing list as a scrollable column: a headline, then one composable per
 * StopoverViewItem taken from StopoverBoxContent.items, then bottom spacing. Each item kind maps
 * either to a view or to a spacer or divider. Stopover rows get select and delete actions, and the
 * add button gets an add action, all built from the same trip. Items with no matching branch
 * render nothing.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.StyledVerticalDivider
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.base_ui.R

@Composable
internal fun StopoverItemsContent(items: State<List<StopoverViewItem>>,
                                  trip: StopoverFragmentReturnTrip) {
    // The scroll state is remembered, so the scroll offset survives recomposition.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Spacer(modifier = Modifier.height(18.dp))
        Text(
                text = stringResource(id = R.string.add_stopover_lbl),
                style = styleHeadline2()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The list order is the visual order, and the spacing and dividers come from entries in
        // the list itself, not from this loop.
        StopoverBoxContent.items(items).forEach { item: StopoverViewItem ->
            when (item) {
                StopoverViewItem.AddButton -> AddButton(onClick = AddButtonAction(trip))
                is StopoverViewItem.Stopover -> StopoverView(
                        label = item.label,
                        addressWithLocation = item.addressWithLocation,
                        onClicked = StopoverSelectAction(
                                trip,
                                item
                        ),
                        onDelete = StopoverDeleteAction(
                                trip,
                                item
                        )
                )
                is StopoverViewItem.Start -> StartAddressView (
                    addressWithLocation = item.addressWithLocation
                )
                is StopoverViewItem.End -> EndAddressView (
                    addressWithLocation = item.addressWithLocation
                )
                StopoverViewItem.Space -> Spacer(modifier = Modifier.height(12.dp))
                // The short divider gets 3dp above and below, so it sits apart from both rows it
                // joins.
                StopoverViewItem.Divider ->   {
                    Spacer(modifier = Modifier.height(3.dp))
                    StyledVerticalDivider(
                            modifier = Modifier.padding(start = dividerPadding).size(shortDividerSize),
                            color = colorResource(R.color.grey40)
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                }
                // The start long divider has its 5dp gap below it, and the end one has its gap
                // above it, so each line meets the neighbouring entry on its other side.
                StopoverViewItem.StartLongDivider -> {
                    StyledVerticalDivider(
                            modifier = Modifier.padding(start = dividerPadding).size(longDividerSize),
                            color = colorResource(R.color.grey40)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                }
                StopoverViewItem.EndLongDivider -> {
                    Spacer(modifier = Modifier.height(5.dp))
                    StyledVerticalDivider(
                            modifier = Modifier.padding(start = dividerPadding).size(longDividerSize),
                            color = colorResource(R.color.grey40)
                    )
                }
                else -> {}
            }
        }

        // Bottom padding keeps the last row away from the end of the scroll area.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
