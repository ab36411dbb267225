/*
 * Draws the single block or unblock entry of a foreign profile's overflow bottom sheet, chosen by
 * isPersonBlocked in the current OverflowMenuState.Show. Either entry calls blockUnblockPerson on
 * the view model, then, in the given coroutine scope, hides the sheet and reports
 * onMenuOverflowHidden. Menu state, fragment, scope and sheet state are fixed at construction, so
 * a changed menu state needs a new instance.
 */
package com.elviren.profile.foreignprofile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.defaultBottomSheetPadding
import com.elviren.profile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because SheetState is part of Material3's experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OverflowMenuSheetContent(
    private val menuState: OverflowMenuState,
    private val fragment: ForeignProfileFragment,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            Modifier.padding(defaultBottomSheetPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The sheet is only shown while the menu state is Show
            when ((menuState as OverflowMenuState.Show).isPersonBlocked) {
                // Blocked person: offers unblock with the unblock icon, but the click makes the
                // same blockUnblockPerson call as the block entry.
                true -> {
                    GroupedItemCore(
                        center = { Text(stringResource(R.string.unblock_user)) },
                        leftIcon = { Icon(painterResource(R.drawable.ic_unblock), contentDescription = null) },
                        onClick = {
                            fragment.viewModel.blockUnblockPerson()
                            scope.launch {
                                // hide() suspends until the sheet has finished hiding, so
                                // onMenuOverflowHidden on the next line runs only after the sheet
                                // is gone.
                                sheetState.hide()
                                fragment.viewModel.onMenuOverflowHidden()
                            }
                        })
                }
                // Not blocked: offers block with the block icon; its click handler does the same
                // steps as the unblock branch.
                false -> {
                    GroupedItemCore(
                        center = { Text(stringResource(R.string.block_user)) },
                        leftIcon = { Icon(painterResource(R.drawable.ic_block), contentDescription = null) },
                        onClick = {
                            fragment.viewModel.blockUnblockPerson()
                            scope.launch {
                                sheetState.hide()
                                fragment.viewModel.onMenuOverflowHidden()
                            }
                        })
                }
            }
        }
    }
}
