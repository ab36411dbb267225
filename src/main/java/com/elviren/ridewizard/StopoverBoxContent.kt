/*
 * Draws the stopover wizard's bottom sheet inside a BoxWithConstraints, capping its height from
 * the box's maxHeight. A scrolling column renders each StopoverViewItem from the view model's
 * LiveData in list order. A top-end close button opens a confirmation dialog before closing. There
 * are two entry points: StopoverSheetContent's invoke extension, driven by a StopoverFragment, and
 * the StopoverBoxContent composable, driven by a StopoverFragmentReturnTrip, which keeps its
 * dialog flag in a MutableState handled through the StopoverBoxContent object's helpers. In both,
 * back presses and item actions reach the view model through function objects, and the close flag
 * lives only in remembered composition state.
 */
package com.elviren.ridewizard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.StickyBottomSheet
import com.elviren.baseui.views.compose.StyledButtonPlain
import com.elviren.baseui.views.compose.StyledVerticalDivider
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.ridewizard.StopoverViewItem.Divider
import com.elviren.ridewizard.StopoverViewItem.End
import com.elviren.ridewizard.StopoverViewItem.EndLongDivider
import com.elviren.ridewizard.StopoverViewItem.Space
import com.elviren.ridewizard.StopoverViewItem.Start
import com.elviren.ridewizard.StopoverViewItem.StartLongDivider
import com.elviren.ridewizard.StopoverViewItem.Stopover
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Holds the fragment so the composable can reach its view model.
 */
class StopoverSheetContent(private val fragment: StopoverFragment) {

    @Composable
    fun BoxWithConstraintsScope.invoke() {
        // Until the LiveData emits, the list is empty, so the column shows only the title and its
        // spacers.
        val items by fragment.viewModel.items.observeAsState(emptyList())

        // Rebuilt on each recomposition and handed to BackHandler, which takes the system back
        // press while this content is composed.
        val backHandlerAction = StopoverBackHandlerAction(fragment)
        BackHandler(onBack = backHandlerAction)

        // The sheet leaves room for the map above it, overlapping it by mapOverlapDifference
        val sheetModifier = Modifier
            .heightIn(max = maxHeight - maxHeightSheet + mapOverlapDifference)
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
        // Example: with a box maxHeight of 800dp, maxHeightSheet of 300dp and mapOverlapDifference
        // of 20dp, the sheet may grow to 520dp and no taller.
        StickyBottomSheet(modifier = sheetModifier, PaddingValues(horizontal = 16.dp)) {
            // Scrolls so that a long stopover list stays reachable inside the capped sheet height.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(18.dp))
                Text(stringResource(id = R.string.add_stopover_lbl), style = styleHeadline2())
                Spacer(Modifier.height(16.dp))
                // The view model decides the visual sequence, because dividers and spaces are list
                // entries rather than being inserted here.
                items.forEach { item ->
                    when(item) {
                        is Start -> StartAddressView(addressWithLocation = item.addressWithLocation)
                        // A short divider gets 3dp above and below, so it sits between
                        // neighbouring rows.
                        Divider -> {
                            Spacer(Modifier.height(3.dp))
                            StyledVerticalDivider(
                                modifier = Modifier
                                    .padding(start = dividerPadding)
                                    .size(shortDividerSize),
                                color = colorResource(id = R.color.grey40)
                            )
                            Spacer(Modifier.height(3.dp))
                        }
                        is Stopover -> {
                            // Each stopover gets its own action objects bound to that item, so a
                            // tap or delete targets exactly that entry.
                            StopoverView(
                                label = item.label,
                                addressWithLocation = item.addressWithLocation,
                                onClicked = StopoverLabelChangeAction(fragment.viewModel, item),
                                onDelete = StopoverRemoveAction(fragment.viewModel, item)
                            )
                        }
                        StopoverViewItem.AddButton -> AddButton(onClick = AddStopoverAction(fragment.viewModel))
                        is End -> EndAddressView(addressWithLocation = item.addressWithLocation)
                        // The end long divider has its 5dp gap above, mirroring the start long
                        // divider, which has its gap below.
                        EndLongDivider -> {
                            Spacer(Modifier.height(5.dp))
                            StyledVerticalDivider(
                                modifier = Modifier
                                    .padding(start = dividerPadding)
                                    .size(longDividerSize),
                                color = colorResource(id = R.color.grey40)
                            )
                        }
                        Space -> Spacer(Modifier.height(12.dp))
                        StartLongDivider -> {
                            StyledVerticalDivider(
                                modifier = Modifier
                                    .padding(start = dividerPadding)
                                    .size(longDividerSize),
                                color = colorResource(id = R.color.grey40)
                            )
                            Spacer(Modifier.height(5.dp))
                        }
                    }
                }
                // Bottom padding, so the last row does not touch the sheet edge when the list is
                // scrolled to the end.
                Spacer(Modifier.height(12.dp))
            }
        }
        // Kept with remember, not rememberSaveable, so the flag resets to false if this
        // composition is discarded.
        var showCloseDialog by remember { mutableStateOf(false) }
        // Both dialog buttons clear the flag, and closing clears it before the view model's
        // onClose runs.
        if (showCloseDialog) CloseDialog(
            onCancel = { showCloseDialog = false },
            onClose = {
                showCloseDialog = false
                fragment.viewModel.onClose()
            }
        )
        // Placed after the sheet in the box, so it draws on top of the sheet at the top-end
        // corner.
        StyledButtonPlain(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 16.dp),
            { Icon(painterResource(id = R.drawable.ic_close), contentDescription = null) },
            onClick = { showCloseDialog = true }
        )
    }
}

/**
 * Reading .value inside a composable subscribes the caller to changes, so a flag written through
 * setDialogOpen triggers recomposition.
 */
internal object StopoverBoxContent {
    fun items(state: State<List<StopoverViewItem>>) = state.value

    fun isDialogOpen(state: MutableState<Boolean>) = state.value

    fun setDialogOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }
}

/**
 * Builds the same layout for a StopoverFragmentReturnTrip and keeps the list and dialog flag as
 * State objects rather than delegated values.
 */
@Composable
internal fun BoxWithConstraintsScope.StopoverBoxContent(trip: StopoverFragmentReturnTrip) {
    val items = trip.viewModel.items.observeAsState(initial = emptyList())
    val closeDialog = remember { mutableStateOf(false) }

    // Unlike the fragment variant, the back press calls the view model's onBack directly from a
    // lambda.
    BackHandler { trip.viewModel.onBack() }

    // Passes the items State itself, leaving the read of its value to StopoverItemsContent.
    StickyBottomSheet(
            modifier = Modifier
                .heightIn(max = (maxHeight - maxHeightSheet) + mapOverlapDifference)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            padding = PaddingValues(horizontal = 16.dp),
            content = { StopoverItemsContent(items, trip) }
    )

    if (StopoverBoxContent.isDialogOpen(closeDialog)) {
        // DismissDialogAction is remembered, so it stays the same instance across recompositions,
        // while CloseDialogAction is created anew each time.
        CloseDialog(
                onCancel = remember { DismissDialogAction(closeDialog) },
                onClose = CloseDialogAction(trip, closeDialog)
        )
    }

    // Top-end button asks for confirmation before closing the wizard
    StyledButtonPlain(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 40.dp, end = 16.dp),
            onClick = remember { OpenDialogAction(closeDialog) },
            content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
    )
}
