/*
 * Passes true to StopoverBoxContent.setDialogOpen for the given flag, the counterpart of
 * DismissDialogAction.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(private val closeDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke(): Unit = StopoverBoxContent.setDialogOpen(closeDialog, true)
}
