/*
 * Handles any user picture failure by posting NotLoaded to the view model's profile picture state,
 * whatever the failure kind.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.failure.Failure

internal class UserPictureLoadFailureHandler(private val viewModel: HomeViewModel) :
    (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        viewModel._userProfilePicture.postValue(UserPictureAndNameResult.NotLoaded)
    }
}
