/*
 * Sets the given Boolean Compose state to true and does nothing else.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class DetourCloseDialogConfirm(private val closeDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        closeDialog.value = true
    }
}
