/*
 * Wraps a function as a lifecycle Observer that passes each changed value straight to it,
 * comparing and hashing by the wrapped function.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a lifecycle [Observer]. */
private class FunctionObserver<T : Any?>(
    private val function: (T?) -> Unit,
) : Observer<T?>,
    FunctionAdapter {

    /**
     * Any other Observer that is also a FunctionAdapter matches when both delegate to equal
     * functions, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T?) {
        function(value)
    }
}
