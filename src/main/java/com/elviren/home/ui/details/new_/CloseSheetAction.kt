/*
 * Wraps a sheet-closing coroutine launcher so it can be used as a plain no-argument callback.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Invokes [closeSheet] and discards the returned job.
 */
internal class CloseSheetAction(
    private val closeSheet: () -> Job,
) : () -> Unit {

    /**
     * Builds the launcher from a scope, the sheet state and the fragment, and each invoke launches
     * a new coroutine in that scope.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    constructor(
        scope: CoroutineScope,
        bottomSheetState: SheetState,
        fragment: MatchedFragment
    ) : this({
        // hide() suspends, so the dialog state is set to Closed only after the sheet has finished
        // hiding.
        scope.launch {
            bottomSheetState.hide()
            fragment.dialogState = MatchedFragment.DialogState.Closed
        }
    })

    override fun invoke() {
        closeSheet.invoke()
    }
}
