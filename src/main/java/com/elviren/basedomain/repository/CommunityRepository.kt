/*
 * Contract for social features: the current user's followers and followings, follow and unfollow
 * by id, follow suggestions, shared rides and annotation suggestions. Shared rides can be looked
 * up by id, shared with followers, or accepted in a given Role, either directly or from an invite.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.profile.Annotation
import com.elviren.basedomain.usecase.profile.FollowSuggestions

interface CommunityRepository {
    suspend fun getFollowerFollowingForCurrentUser(): Either<Failure, FollowerFollowing>
    suspend fun getFollowerFollowingForCurrentUserForced(): Either<Failure, FollowerFollowing>
    suspend fun followUser(id: String): Either<Failure, Unit>
    suspend fun unfollowUser(id: String): Either<Failure, Unit>
    suspend fun getFollowSuggestions(): Either<Failure, FollowSuggestions>
    suspend fun getSharedRideDetailsFromSharedRideId(id: String): Either<Failure, SharedRide>
    /**
     * Ride ids here are integers, while every other id in this contract is a string.
     */
    suspend fun shareRidesWithFollowers(rideIds : List<Int>) : Either<Failure, Success>
    suspend fun acceptSharedRide(role: Role, id: String) : Either<Failure, Success>
    suspend fun acceptSharedRideFromInvite(role: Role, id: String) : Either<Failure, Success>

    suspend fun suggestAnnotations(annotations: List<Annotation>) : Either<Failure, Success>
}
