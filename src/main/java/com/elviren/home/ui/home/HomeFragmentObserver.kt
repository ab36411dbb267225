/*
 * Adapts a Kotlin function to a LiveData Observer that passes each value on to it; equality and
 * hashing go by the wrapped function, so two wrappers of one function match.
 */
package com.elviren.home.ui.home

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Uses the same delegate as equals, so hash and equality stay consistent.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
