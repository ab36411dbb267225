/*
 * Writes true to the shared confirmation state to open the prompt; SearchListCancelClear writes
 * false to this kind of state.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchListShowClearConfirmation(
    private val showClearConfirmation: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showClearConfirmation.value = true
    }
}
