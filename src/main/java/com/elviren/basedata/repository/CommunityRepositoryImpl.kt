/*
 * Implements the community repository over local DAOs and the remote API, wrapping each method's
 * body in requestWithTry so its result comes back as an Either<Failure, T>. Follow and unfollow
 * post to the API, then refresh cached follow suggestions and refetch the current user so follower
 * data matches the change. Accepting a shared ride loads the shared intent, swaps in the caller's
 * role, creates the user's own intent, then reloads cached intents. The current user id is read
 * from authDao on every call rather than kept in a field.
 */
package com.elviren.basedata.repository

import android.net.Uri
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.FollowSuggestionsDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.toFollowerFollowing
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.FollowUserRemoteRequest
import com.elviren.basedata.remote.model.ShareIntentWithCommunityRequest
import com.elviren.basedata.remote.model.UnfollowUserRemoteRequest
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toFollowSuggestion
import com.elviren.basedata.remote.model.toRideIntentRequest
import com.elviren.basedata.remote.model.toSharedRideDomain
import com.elviren.basedata.remote.mapper.toRemoteRole
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.profile.Annotation
import com.elviren.basedomain.usecase.profile.FollowSuggestions

class CommunityRepositoryImpl(
    private val userDao: UserDao,
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val rideDao: RideCache,
    private val settingsDao: SettingsDao,
    private val followSuggestionsDao: FollowSuggestionsDao
) : CommunityRepository {

    /**
     * Unlike getFollowerFollowingForCurrentUser, which maps the stored user, this refetches the
     * user by the authenticated id before mapping.
     */
    override suspend fun getFollowerFollowingForCurrentUserForced() =
        requestWithTry {
            val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
            userDao.refetchUserData(userId).toFollowerFollowing()
        }

    override suspend fun getFollowerFollowingForCurrentUser() =
        requestWithTry {
            userDao.getUserOrThrowException().toFollowerFollowing()
        }

    override suspend fun followUser(id: String): Either<Failure, Unit> = requestWithTry {
        val requestBody = FollowUserRemoteRequest(
            userId = (authDao).getCurrentAuthInfoOrThrowException().userId,
            following = listOf(id)
        )
        // Suggestions and the user record are refreshed only after the follow request is parsed,
        // so both reflect the new following list.
        apiService.followUser(requestBody).parseResponse()
        followSuggestionsDao.forceRefresh()
        userDao.refetchUserData((authDao).getCurrentAuthInfoOrThrowException().userId)
    }

    override suspend fun getFollowSuggestions(): Either<Failure, FollowSuggestions> = requestWithTry {
        FollowSuggestions(
            followSuggestionsDao
                .getFollowSuggestions()
                .map { it.toFollowSuggestion() }
        )
    }

    override suspend fun unfollowUser(id: String): Either<Failure, Unit> = requestWithTry {
        val requestBody = UnfollowUserRemoteRequest(
            userId = (authDao).getCurrentAuthInfoOrThrowException().userId,
            unfollowing = listOf(id)
        )
        // Mirrors followUser: the same two refreshes follow the unfollow request, in the same
        // order.
        apiService.unfollowUser(requestBody).parseResponse()
        followSuggestionsDao.forceRefresh()
        userDao.refetchUserData((authDao).getCurrentAuthInfoOrThrowException().userId)
    }

    override suspend fun suggestAnnotations(annotations: List<Annotation>) = requestWithTry {
        // Only each annotation's value is sent; the response is not parsed, and the block returns
        // Success.
        apiService.sendAnnotationSuggestions(annotations.map { it.value })
        Success
    }

    override suspend fun getSharedRideDetailsFromSharedRideId(id: String): Either<Failure, SharedRide> = requestWithTry {
        apiService.getAppropriateRideIntentViaId(id).parseResponse().toSharedRideDomain()
    }

    override suspend fun shareRidesWithFollowers(rideIds: List<Int>) = requestWithTry {
        val user = userDao.getUserOrThrowException()
        // A user with no follower record, or one with no community id, falls back to a fixed
        // default id instead of failing.
        val communityId = user.follower?.communityId ?: ""
        // One request per ride id, in list order; an empty list makes no calls and still returns
        // Success.
        rideIds.forEach {
            apiService.shareRideWithCommunity(
                communityId = communityId,
                intentId = it.toString(),
                shareIntentWithCommunityRequest = ShareIntentWithCommunityRequest(communityId, it.toString())
            ).parseResponse()
        }
        Success
    }


    override suspend fun acceptSharedRideFromInvite(
        role: Role,
        id: String
    ): Either<Failure, Success> = requestWithTry {
        // The caller's role replaces the role on the fetched intent, so the created intent is for
        // the accepting user's side of the ride.
        val appropriateRide = apiService.getAppropriateRideIntentViaId(id)
            .parseResponse()
            .copy(role = role.toRemoteRole())
        // Auto-matching defaults to true when the setting has never been stored (null).
        apiService.createRideIntent(
            appropriateRide.toRideIntentRequest(settingsDao.isAutoMatching ?: true)
        ).parseResponse()
        // The nested requestWithTry produces a wrapped Either, which is handed to saveIntents
        // without unwrapping.
        val rideIntentsRemote = requestWithTry { apiService.getRideIntents((authDao).getCurrentAuthInfoOrThrowException().userId).parseResponse() }
        rideDao.saveIntents(rideIntentsRemote)
        Success
    }

    override suspend fun acceptSharedRide(
        role: Role,
        id: String
    ): Either<Failure, Success> = requestWithTry {
        // The invite id comes from the inviteId query parameter of the cached shared ride's
        // inviteUrl; if the ride is not cached or the parameter is absent, the !! throws inside
        // requestWithTry.
        val intentId = Uri.parse(rideDao.getSharedRide(id)?.inviteUrl ?: "")
            .getQueryParameter("inviteId")!!
        val appropriateRide = apiService.getAppropriateRideIntentViaId(intentId)
            .parseResponse()
            .copy(role = role.toRemoteRole())
        apiService.createRideIntent(
            appropriateRide.toRideIntentRequest(settingsDao.isAutoMatching ?: true)
        ).parseResponse()
        val rideIntentsRemote = requestWithTry {
            apiService.getRideIntents((authDao).getCurrentAuthInfoOrThrowException().userId)
                .parseResponse()
        }
        rideDao.saveIntents(rideIntentsRemote)
        // After the user's intents are saved, the followers community's intents are fetched and
        // cached as shared rides, again passed on in wrapped form.
        val communityIntents = requestWithTry {
            val communityId = userDao.myFollowersCommunityId()
            apiService.getCommunityIntents(communityId).parseResponse()
        }
        rideDao.saveSharedRides(communityIntents)
        Success
    }
}
