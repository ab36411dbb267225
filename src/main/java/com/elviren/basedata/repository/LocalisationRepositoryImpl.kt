package com.elviren.basedata.repository

import com.elviren.logging.AppLogger

/**
 * Returns the text before the first "_": "en_GB" gives "en"; no "_" keeps it whole.
 */
internal fun String.getLocaleString(): String {
    return try {
        split("_")[0]
    } catch (e: Exception) {
        AppLogger.e(this.javaClass.simpleName, e)
        "en"
    }
}
