package com.elviren.util.misc

/**
 * A value handed to an observer once: [getContentIfNotHandled] returns it the first time and null
 * afterwards, so a re-delivered LiveData value (e.g. after a configuration change) is not acted on
 * twice.
 */
open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
