/*
 * Shows the first five AppLogger entries in the log view and hides its loader. If the list is
 * shorter, every entry is shown.
 */
package com.elviren.baseui.ui

import android.view.View
import com.elviren.base_ui.databinding.LogViewBinding
import com.elviren.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class MainActivityInitDebugPanelLogs(private val logView: LogViewBinding) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val logs = "Last 5 logs:\n\n" + AppLogger.list.take(5).joinToString("\n")
        // The view changes are posted on the Main dispatcher on the given scope.
        scope.launch(Dispatchers.Main) {
            logView.logViewLoader.visibility = View.GONE
            logView.logViewText.text = logs
        }
    }
}
