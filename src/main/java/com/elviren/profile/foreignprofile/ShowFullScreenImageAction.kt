/*
 * Asks the fragment's full-screen image manager to show its image.
 */
package com.elviren.profile.foreignprofile

class ShowFullScreenImageAction(private val fragment: ForeignProfileFragment) : () -> Unit {

    override fun invoke() {
        fragment.fullScreenImageManager.show()
    }
}
