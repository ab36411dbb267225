/*
 * Only clears the fragment's showLocationDialog flag; unlike OpenAppSettings, it starts no
 * activity.
 */
package com.elviren.baseui.common.searchnew

import kotlin.jvm.internal.Lambda

internal class SetLocationDialogHidden(
    private val fragment: NewSearchFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showLocationDialog = false
    }
}
