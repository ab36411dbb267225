/*
 * Callable that opens the profile bottom sheet by setting the given Compose state to true;
 * HideProfileBottomSheetAction reverses it.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.runtime.MutableState

internal class ShowProfileBottomSheetAction(private val showProfileBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showProfileBottomSheet.value = true
    }
}
