/*
 * Runs the same single step as SetLocationDialogHidden and sets the fragment's showLocationDialog
 * to false.
 */
package com.elviren.baseui.common.searchnew

import kotlin.jvm.internal.Lambda

internal class SetLocationDialogHiddenAlt(
    private val fragment: NewSearchFragment
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.showLocationDialog = false
    }
}
