/*
 * Builds the rows of a ride's action menus: a share/edit pair, and a ride options menu that
 * switches between a top-level list and nested edit or delete lists. RideOptions keeps two
 * remembered flags. Tapping Edit or Cancel sets a flag, and on the next recomposition the
 * top-level rows are replaced by EditOptionsView or DeleteOptionsView. Picking a nested option
 * clears the flag before handing the option to the caller, so the menu returns to its top level.
 * Every row is a RowSheetItem with a text label, an icon with no content description, and a click
 * lambda.
 */
package com.elviren.home.ui.details.detailsandchat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridedetails.DuplicateOption
import com.elviren.baseui.views.compose.RowSheetItem
import com.elviren.home.R

/**
 * Shows two rows, edit above share, with no state of its own; each click just forwards to the
 * matching callback. Because the icons have a null contentDescription, only the text labels
 * describe the rows to accessibility services.
 */
@Composable
fun ShareOrEditRideView(
    modifier: Modifier = Modifier,
    onShareClicked: () -> Unit,
    onEditClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowSheetItem(
            text = { Text(text = stringResource(id = R.string.RIDE_EDIT)) },
            icon = { Icon(painter = painterResource(id = R.drawable.ic_edit), contentDescription = null) }
        ) {
            onEditClicked.invoke()
        }

        RowSheetItem(
            text = { Text(text = stringResource(id = R.string.SHARE_MODAL_HEADLINE_1)) },
            icon = { Icon(painter = painterResource(id = R.drawable.ic_share), contentDescription = null) }
        ) {
            onShareClicked.invoke()
        }
    }
}

/**
 * Shows either the top-level rows or one nested list, chosen by isDeleteSelected and
 * isEditSelected. The flags live in remember, so they survive recomposition but reset to false if
 * RideOptions leaves the composition. The else branch has no Column of its own, so its three rows
 * are emitted straight into the caller's layout. The nested lists offer no back row, so once a
 * flag is set, only choosing an option clears it.
 */
@Composable
fun RideOptions(
    editOptions: List<AvailableEditOption>,
    deleteOptions: List<AvailableDeleteOption>,
    duplicateOption: DuplicateOption,
    onDeleteOptionSelected: (AvailableDeleteOption) -> Unit,
    onEditOptionSelected: (AvailableEditOption) -> Unit,
    onDuplicateOptionSelected: (DuplicateOption) -> Unit
) {

    var isDeleteSelected by remember { mutableStateOf(false) }
    var isEditSelected by remember { mutableStateOf(false) }

    when {
        // Delete is checked before edit, so if both flags were ever true the delete list would
        // win.
        isDeleteSelected -> DeleteOptionsView(
            deleteOptions = deleteOptions,
            onOptionSelected = { deleteOption ->
                isDeleteSelected = false
                onDeleteOptionSelected(deleteOption)
            }
        )
        isEditSelected -> EditOptionsView(
            editOptions = editOptions,
            onOptionSelected = { editOption ->
                isEditSelected = false
                onEditOptionSelected(editOption)
            }
        )
        else -> {
            RowSheetItem(
                text = { Text(text = stringResource(id = R.string.RIDE_EDIT)) },
                icon = { Icon(painter = painterResource(id = R.drawable.ic_create), contentDescription = null) }
            ) {
                // Only switches views; no callback runs until a concrete edit option is chosen.
                isEditSelected = true
            }
            RowSheetItem(
                text = { Text(text = stringResource(id = R.string.RIDE_DUPLICATE)) },
                icon = { Icon(painter = painterResource(id = R.drawable.ic_duplicate_24), contentDescription = null) }
            ) {
                // Duplicate needs no nested choice, so the given duplicateOption goes straight to
                // the caller and no flag changes.
                onDuplicateOptionSelected(duplicateOption)
            }
            RowSheetItem(
                text = { Text(text = stringResource(id = R.string.RIDE_CANCEL)) },
                icon = { Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = null) }
            ) {
                isDeleteSelected = true
            }
        }
    }

}

@Composable
fun EditOptionsView(
    modifier: Modifier = Modifier,
    editOptions: List<AvailableEditOption>,
    onOptionSelected: (AvailableEditOption) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow list order. Options that match no branch render nothing, so an empty list
        // gives an empty Column. For example, [EditSingleRide, EditSequence] gives the single-ride
        // row, then the sequence row.
        editOptions.forEach { editOption ->
            when (editOption) {
                is AvailableEditOption.EditRecurringSequence, is AvailableEditOption.EditSingleRecurrence -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_APPOINTMENT_RECURRING)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_edit_calendar), contentDescription = null) }
                    ) {
                        onOptionSelected(editOption)
                    }
                }
                is AvailableEditOption.EditSequence -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_EDIT_SEQUENCE)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_edit_calendar), contentDescription = null) }
                    ) {
                        onOptionSelected(editOption)
                    }
                }
                is AvailableEditOption.EditSingleRide -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_SINGLE_RIDE)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_edit_single_ride), contentDescription = null) }
                    ) {
                        onOptionSelected(editOption)
                    }
                }
                else -> {}
            }
        }
    }
}

@Composable
fun DeleteOptionsView(
    modifier: Modifier = Modifier,
    deleteOptions: List<AvailableDeleteOption>,
    onOptionSelected: (AvailableDeleteOption) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Works like EditOptionsView: one row per handled option, in list order. For example,
        // [DeleteOnlyReturnTrip, DeleteSingleRide] gives the unlink row, then the single-ride row.
        deleteOptions.forEach { deleteOption ->
            when (deleteOption) {
                is AvailableDeleteOption.DeleteOnlyReturnTrip -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_ONLY_RETURN_TRIP)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_unlink), contentDescription = null) }
                    ) {
                        onOptionSelected(deleteOption)
                    }
                }
                is AvailableDeleteOption.DeleteRecurringSequence, is AvailableDeleteOption.DeleteRecurrence -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_APPOINTMENT_RECURRING)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_delete_calendar), contentDescription = null) }
                    ) {
                        onOptionSelected(deleteOption)
                    }
                }
                is AvailableDeleteOption.DeleteSequence -> {
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_DELETE_SEQUENCE)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_delete_calendar), contentDescription = null) }
                    ) {
                        onOptionSelected(deleteOption)
                    }
                }
                is AvailableDeleteOption.DeleteSingleRide -> {
                    // Uses the same RIDE_SINGLE_RIDE label as the edit list; only the icon
                    // differs, so the surrounding view decides whether the row means edit or
                    // delete.
                    RowSheetItem(
                        text = { Text(text = stringResource(id = R.string.RIDE_SINGLE_RIDE)) },
                        icon = { Icon(painter = painterResource(id = R.drawable.ic_delete_ride), contentDescription = null) }
                    ) {
                        onOptionSelected(deleteOption)
                    }
                }
                else -> {}
            }
        }
    }
}
