/*
 * Dismiss callback that hides a Compose dialog by setting its shown state to false.
 */
package com.elviren.home.ui.home

import androidx.compose.runtime.MutableState

private class NotifDialogDismissFirst(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }

}
