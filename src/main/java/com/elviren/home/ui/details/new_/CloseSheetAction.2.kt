package com.elviren.home.ui.details.new_

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CloseSheetAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val fragment: MatchedFragment
) : () -> Job {
    /**
     * hide() suspends until the sheet animation ends, so the state becomes Closed only after that;
     * if the job is cancelled first, it stays open.
     */
    override fun invoke(): Job = scope.launch {
        bottomSheetState.hide()
        fragment.dialogState = MatchedFragment.DialogState.Closed
    }
}
