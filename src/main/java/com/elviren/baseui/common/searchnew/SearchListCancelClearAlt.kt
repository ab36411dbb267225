/*
 * Has the same effect as SearchListCancelClear: it writes false to the given confirmation state,
 * which hides that confirmation.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchListCancelClearAlt(
    private val showClearConfirmation: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showClearConfirmation.value = false
    }
}
