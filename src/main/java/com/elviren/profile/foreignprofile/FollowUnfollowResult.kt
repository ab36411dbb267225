/*
 * Tells whether a follow or unfollow happened, carrying the name.
 */
package com.elviren.profile.foreignprofile

sealed class FollowUnfollowResult(){
    data class Followed(val name:String) : FollowUnfollowResult()
    data class Unfollowed(val name:String) : FollowUnfollowResult()
}
