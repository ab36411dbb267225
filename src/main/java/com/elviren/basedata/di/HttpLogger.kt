package com.elviren.basedata.di

import com.elviren.logging.AppLogger

// Forwards HTTP log lines to the app logger at debug level.
internal object HttpLogger : CustomizableHttpLoggingInterceptor.Logger {
    override fun log(msg: String) {
        // Messages are passed through unchanged; no filtering or truncation happens here.
        AppLogger.d(msg)
    }
}
