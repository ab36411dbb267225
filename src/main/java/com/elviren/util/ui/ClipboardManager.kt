/*
 * Wraps the system clipboard, fetched once from the Application at construction, and sets a
 * plain-text clip labelled with the description as the primary clip.
 */
package com.elviren.util.ui

import android.app.Application
import android.content.ClipData
import android.content.Context

class ClipboardManager(
    application: Application
) {

    private val clipboard: android.content.ClipboardManager =
        application.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    fun copyToClipboard(string: String, description: String) {
        val clip = ClipData.newPlainText(description, string)
        clipboard.setPrimaryClip(clip)
    }
}
