/*
 * Sets up a non-zoomable full-screen image for the given URL on the fragment's root view, so that
 * view must already exist.
 */
package com.elviren.profile.foreignprofile

import kotlinx.coroutines.CoroutineScope

class InitFullScreenImage(
    private val fragment: ForeignProfileFragment,
    private val profilePictureUrl: String,
) {

    operator fun invoke(scope: CoroutineScope) {
        fragment.fullScreenImageManager.initNonZoomableImage(
            fragment.requireView(),
            profilePictureUrl
        )
    }
}
