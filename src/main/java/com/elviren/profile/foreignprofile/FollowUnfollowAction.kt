/*
 * Forwards a follow or unfollow tap to the fragment's view model.
 */
package com.elviren.profile.foreignprofile

class FollowUnfollowAction(
    private val fragment: ForeignProfileFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onFollowUnfollowPerson()
    }
}
