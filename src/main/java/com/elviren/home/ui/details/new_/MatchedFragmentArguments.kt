/*
 * Supplies the fragment's arguments bundle on each call, throwing IllegalStateException whenever
 * the arguments are null.
 */
package com.elviren.home.ui.details.new_

import android.os.Bundle

import androidx.fragment.app.Fragment

class MatchedFragmentArguments(
    private val fragment: Fragment
) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment ${fragment} has null arguments"
    )
}
