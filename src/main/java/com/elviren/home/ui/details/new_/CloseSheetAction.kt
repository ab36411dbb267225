package com.elviren.home.ui.details.new_

import kotlinx.coroutines.Job

/**
 * Invokes [closeSheet] and discards the returned job.
 */
internal class CloseSheetAction(
    private val closeSheet: () -> Job,
) : () -> Unit {

    /**
     * The Job is dropped, so nothing waits for the sheet to finish closing.
     */
    override fun invoke() {
        closeSheet.invoke()
    }
}
