/*
 * Sets the shared closeDialog state to true; CloseDialogFalse and CloseDialogAndClose reset it.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class CloseDialogTrue(
    private val closeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        closeDialog.value = true
    }
}
