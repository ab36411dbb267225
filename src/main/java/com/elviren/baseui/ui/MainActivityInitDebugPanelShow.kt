/*
 * Wraps an AlertDialog as a function that shows it.
 */
package com.elviren.baseui.ui

import android.app.AlertDialog

private class MainActivityInitDebugPanelShow(private val debugDialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        debugDialog.show()
    }
}
