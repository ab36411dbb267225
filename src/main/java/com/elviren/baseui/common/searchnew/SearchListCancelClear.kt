/*
 * Dismisses the clear-history confirmation by writing false to the shared Compose state, which
 * recomposes every reader of it.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchListCancelClear(
    private val showClearConfirmation: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showClearConfirmation.value = false
    }
}
