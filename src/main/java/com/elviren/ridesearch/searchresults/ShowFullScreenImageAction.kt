/*
 * Callable that asks the fragment's full-screen image manager to show its image.
 */
package com.elviren.ridesearch.searchresults

internal class ShowFullScreenImageAction(private val fragment: RideSearchResultDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.fullScreenImageManager.show()
    }
}
