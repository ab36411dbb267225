/*
 * Passes false to StopoverBoxContent.setDialogOpen for the given flag, without calling any view
 * model.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(private val closeDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke(): Unit = StopoverBoxContent.setDialogOpen(closeDialog, false)
}
