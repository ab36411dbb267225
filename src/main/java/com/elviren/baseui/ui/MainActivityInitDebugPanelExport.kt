/*
 * Exports every AppLogger entry to a text file, then shows a toast saying whether the export
 * worked. invoke builds the file name and content, starts the save on its own IO scope and returns
 * without waiting for the write. The result toast is then posted on the caller's scope, on the
 * Main dispatcher.
 */
package com.elviren.baseui.ui

import android.widget.Toast
import com.elviren.logging.AppLogger
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class MainActivityInitDebugPanelExport(
    private val activity: MainActivity,
    private val appLaunchSessionUUID: UUID,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val pn: String = activity.packageName
        val day: LocalDate = LocalDate.now()
        val uuid: UUID = appLaunchSessionUUID
        val fileExtension: String = "txt"
        val appReleaseName: String = "4.3.0-0"
        // The name joins the release name, the package name, today's ISO date and the session UUID
        // with underscores, then adds ".txt".
        val filename: String =
            appReleaseName + "_" + pn + "_" + day + "_" + uuid + "." + fileExtension

        // Entries are written one per line, so an empty list gives an empty file.
        val data: String = AppLogger.list.joinToString("\n")

        // Separate IO scope, so cancelling scope does not stop the save; failures are logged and reported.
        val ioDispatcher2: CoroutineScope = CoroutineScope(Dispatchers.IO)
        // runCatching turns any exception from initDebugPanelSaveFile into false, so a failed save
        // still ends in a toast.
        ioDispatcher2.launch {
            val saved: Boolean =
                runCatching { MainActivity.initDebugPanelSaveFile(activity, filename, data, fileExtension) }
                    .onSuccess { AppLogger.d("Saved log file successfully") }
                    .onFailure { AppLogger.d("Error saving file ${it.message}") }
                    .isSuccess
            // The toast waits for the save to finish and reports its outcome.
            scope.launch(Dispatchers.Main) {
                Toast.makeText(
                    activity,
                    if (saved) "Logs exported to Downloads" else "Exporting logs failed",
                    Toast.LENGTH_LONG,
                )
                    .show()
            }
        }
    }
}
