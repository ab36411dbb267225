/*
 * Wraps a fragment as a function that returns its arguments bundle, throwing IllegalStateException
 * when they are null.
 */
package com.elviren.chat

import android.os.Bundle
import androidx.fragment.app.Fragment

@Suppress("FunctionName")
class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() =
        fragment.arguments ?: throw IllegalStateException(
            "Fragment " +
                "$fragment has null arguments",
        )
}
