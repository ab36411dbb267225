/*
 * Confirm action for a notification dialog: it requests POST_NOTIFICATIONS through the fragment's
 * launcher, then hides the dialog by clearing its state.
 */
package com.elviren.home.ui.home

import androidx.compose.runtime.MutableState

private class RequestNotifPermissionAllow(
    private val fragment: HomeFragment,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fragment.permReqLauncherNotifications.launch("android.permission.POST_NOTIFICATIONS")
        showDialog.value = false
    }


}
