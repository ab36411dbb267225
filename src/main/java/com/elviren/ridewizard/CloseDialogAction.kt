/*
 * Closes the dialog by passing false to StopoverBoxContent.setDialogOpen, then calls onClose on
 * the trip's view model when a trip is present.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(private val trip: StopoverFragmentReturnTrip?, private val closeDialog: MutableState<Boolean>): () -> Unit  {
    /**
     * Without a trip, invoking only resets the dialog flag and skips onClose.
     */
    constructor(closeDialog: MutableState<Boolean>) : this(null, closeDialog)

    override fun invoke() {
        StopoverBoxContent.setDialogOpen(closeDialog, false)
        trip?.viewModel?.onClose()
    }
}
