/*
 * Callable that hides the fragment's dialog by clearing its showDialog flag.
 */
package com.elviren.ridesearch.searchresults

internal class HideDialog(private val fragment: RideSearchResultDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showDialog = false
    }
}
