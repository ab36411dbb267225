/*
 * Provides the navigation action from the add-profile-picture screen to the ready screen, without
 * arguments, only through the companion function.
 */
package com.elviren.firststeps.addprofilepic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class AddProfilePictureFragmentDirections private constructor() {
    companion object {
        fun actionAddProfilePictureFragmentToReadyFragment() : NavDirections = ActionOnlyNavDirections(
            R.id.action_addProfilePictureFragment_to_readyFragment
        )
    }
}
