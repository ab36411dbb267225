package com.elviren.logging

import android.util.Log
import java.time.LocalDateTime

/**
 * The app's logger. After [init] (Dev and Staging builds) every call is written to logcat and kept
 * in memory, newest first, for the debug panel, which shows [list] and exports [getLogs]. Before
 * [init], as in Prod, calls log nothing.
 */
object AppLogger {
    private const val TAG = "TwoGo"

    @Volatile
    private var initialized = false
    private val entries = ArrayDeque<String>()

    /** The kept entries, newest first. */
    val list: List<String>
        get() = synchronized(entries) { entries.toList() }

    fun init() {
        initialized = true
    }

    /** All kept entries as one text, newest first, one entry a line. */
    fun getLogs(): String = list.joinToString("\n")

    fun d(message: String?, t: Throwable? = null) = log(Log.DEBUG, TAG, message, t)

    fun i(message: String?, t: Throwable? = null) = log(Log.INFO, TAG, message, t)

    fun e(message: String?) = log(Log.ERROR, TAG, message, null)

    fun e(t: Throwable, message: String? = null) = log(Log.ERROR, TAG, message, t)

    fun e(tag: String, message: String?) = log(Log.ERROR, tag, message, null)

    fun e(tag: String, t: Throwable) = log(Log.ERROR, tag, null, t)

    private fun log(priority: Int, tag: String, message: String?, t: Throwable?) {
        if (!initialized) return
        val text = listOfNotNull(message, t?.let(Log::getStackTraceString)).joinToString("\n")
        Log.println(priority, tag, text)
        val level = "VDIWE".getOrElse(priority - Log.VERBOSE) { 'A' }
        synchronized(entries) { entries.addFirst("${LocalDateTime.now()} $level/$tag: $text") }
    }
}
