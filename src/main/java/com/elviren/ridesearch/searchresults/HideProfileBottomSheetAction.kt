/*
 * Callable that hides the profile bottom sheet by setting the given Compose state to false.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.runtime.MutableState

internal class HideProfileBottomSheetAction(private val showProfileBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showProfileBottomSheet.value = false
    }
}
