/*
 * Callable that clears the fragment's showDialog flag, the same effect as HideDialog.
 */
package com.elviren.ridesearch.searchresults

internal class HideDialogOnDismiss(private val fragment: RideSearchResultDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showDialog = false
    }
}
