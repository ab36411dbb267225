/*
 * Exposes this screen's single navigation action, to the follow-person screen, as argument-free
 * NavDirections; the private constructor leaves only the companion factory.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class FollowerFollowingPagerFragmentDirections private constructor() {
    companion object {
        fun actionFollowerFollowingPagerFragmentToFollowPersonFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_followerFollowingPagerFragment_to_followPersonFragment)
    }
}
