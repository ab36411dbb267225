package com.elviren.ridewizard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.StyledButtonPlain
import com.elviren.baseui.views.compose.StickyBottomSheet

/**
 * Routes reads and writes of these states through one place. The action classes change the dialog
 * flag only through setDialogOpen.
 */
internal object StopoverBoxContent {
    fun items(state: State<List<StopoverViewItem>>) = state.value

    fun isDialogOpen(state: MutableState<Boolean>) = state.value

    fun setDialogOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }
}

/**
 * An extension on BoxWithConstraintsScope so that maxHeight and align are available for placing
 * the sheet.
 */
@Composable
internal fun BoxWithConstraintsScope.StopoverBoxContent(trip: StopoverFragmentReturnTrip) {
    // Starts from an empty list, so the first frame shows only the heading until the LiveData
    // emits.
    val items = trip.viewModel.items.observeAsState(initial = emptyList())
    val closeDialog = remember { mutableStateOf(false) }

    // Hands system back to the view model instead of the default back handling.
    BackHandler { trip.viewModel.onBack() }

    StickyBottomSheet(
            modifier = Modifier
                .heightIn(max = (maxHeight - maxHeightSheet) + mapOverlapDifference)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = { StopoverItemsContent(items, trip) }
    )

    // The dialog exists only while the flag is true. Both dialog actions reset it.
    if (StopoverBoxContent.isDialogOpen(closeDialog)) {
        CloseDialog(
                dismiss = remember { DismissDialogAction(closeDialog) },
                proceed = CloseDialogAction(trip, closeDialog)
        )
    }

    // Top-end button asks for confirmation before closing the wizard
    StyledButtonPlain(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 40.dp, end = 16.dp),
            onClick = remember { OpenDialogAction(closeDialog) },
            content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
    )
}
