package com.elviren.basedata.di

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs HTTP traffic through [logger] using OkHttp's logging interceptor: with [logBody] requests
 * and responses are logged with bodies, otherwise with [logHeaders] only headers, otherwise just
 * the request and status lines.
 */
class CustomizableHttpLoggingInterceptor(
    logger: Logger,
    logHeaders: Boolean,
    logBody: Boolean
) : Interceptor {

    /** Receives each log line. */
    fun interface Logger {
        fun log(msg: String)
    }

    private val delegate = HttpLoggingInterceptor { logger.log(it) }.apply {
        level = when {
            logBody -> HttpLoggingInterceptor.Level.BODY
            logHeaders -> HttpLoggingInterceptor.Level.HEADERS
            else -> HttpLoggingInterceptor.Level.BASIC
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
