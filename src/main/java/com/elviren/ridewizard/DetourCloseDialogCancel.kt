/*
 * Sets the given Boolean Compose state to false and does nothing else.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class DetourCloseDialogCancel(private val closeDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        closeDialog.value = false
    }
}
