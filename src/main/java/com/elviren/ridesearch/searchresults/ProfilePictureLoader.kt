/*
 * Suspending callable that prepares the fragment's full-screen image viewer with the person's
 * profile picture.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Person
import kotlinx.coroutines.CoroutineScope

internal class ProfilePictureLoader(
    private val fragment: RideSearchResultDetailsFragment,
    private val person: Person,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // requireView throws when the fragment has no view, so invoke this only while the view
        // exists.
        fragment.fullScreenImageManager.initNonZoomableImage(fragment.requireView(), person.profilePictureUrl)
    }
}
