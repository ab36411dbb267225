/*
 * Sets the shared closeDialog state back to false without notifying the view model.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class CloseDialogFalse(
    private val closeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        closeDialog.value = false
    }
}
