package com.elviren.baseui.ui

import androidx.lifecycle.Observer

private class MainActivityChangeObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) = function(value)

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is MainActivityChangeObserver<*> && function == other.function

    /**
     * Hash follows equals, so two wrappers of the same function hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
