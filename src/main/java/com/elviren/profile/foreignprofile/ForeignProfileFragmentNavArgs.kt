/*
 * Supplies the fragment's arguments Bundle when invoked, throwing IllegalStateException if the
 * fragment has none.
 */
package com.elviren.profile.foreignprofile

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ForeignProfileFragmentNavArgs(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
