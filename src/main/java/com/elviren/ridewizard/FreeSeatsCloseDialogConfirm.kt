/*
 * Sets the given Boolean Compose state to true and does nothing else at all.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class FreeSeatsCloseDialogConfirm(private val closeDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        closeDialog.value = true
    }
}
