/*
 * Manages the list of followed people and the actions taken on them. getFollowed loads the list
 * through the base class executeUseCase. blockAndUnfollow and unfollow first set Loading, then run
 * their use case on viewModelScope, and on success replace the list with the followedUsers that
 * the action returns instead of reloading it. Both actions report through the same
 * _blockAndUnfollow LiveData, so a later call overwrites an earlier call's state.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.FollowedPerson
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.profile.BlacklistAndUnfollowPerson
import com.elviren.basedomain.usecase.profile.GetDetailedFollowingAndFollowers
import com.elviren.basedomain.usecase.profile.UnfollowPerson
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class FollowingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedFollowingAndFollowers: GetDetailedFollowingAndFollowers,
    private val blacklistAndUnfollowPerson: BlacklistAndUnfollowPerson,
    private val unfollowPerson: UnfollowPerson,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    private val _followed = MutableLiveData<Resource<List<FollowedPerson>>>()
    val followed: LiveData<Resource<List<FollowedPerson>>> = _followed.asLiveData()

    /**
     * Shared by blockAndUnfollow and unfollow, and exposed with each value wrapped in an Event.
     */
    private val _blockAndUnfollow = MutableLiveData<Resource<Success>>()
    val blockAndUnfollow: LiveData<Event<Resource<Success>>> = _blockAndUnfollow.asEventLiveData()

    fun getFollowed() {
        executeUseCase(_followed, { it.followedUsers }) {
            getDetailedFollowingAndFollowers.execute(BaseUseCase.None())
        }
    }

    fun blockAndUnfollow(userId: String, firstName: String, lastName: String) {
        // Set synchronously before the use case runs, so observers see Loading at once.
        _blockAndUnfollow.value = Resource.Loading()
        blacklistAndUnfollowPerson(
            BlacklistAndUnfollowPerson.BlockAndUnfollowPersonParams(
                id = userId,
                firstName = firstName,
                lastName = lastName
            ),
            viewModelScope
        ) {
            if (it is Either.Right) {
                // The list is replaced before success is set, so an observer reacting to
                // blockAndUnfollow already finds the new list in followed.
                _followed.value = Resource.Success(it.b.followedUsers)
                _blockAndUnfollow.value = Resource.Success(Success)
            }
            // On failure only the action state changes, and followed keeps its previous value.
            it.onFailure { failure -> _blockAndUnfollow.value = Resource.Error(failure = failure) }
        }
    }

    fun unfollow(userId: String) {
        _blockAndUnfollow.value = Resource.Loading()
        unfollowPerson(
            UnfollowPerson.UnfollowPersonParams(id = userId),
            viewModelScope
        ) {
            // Same handling as blockAndUnfollow: the list from the Right result is published
            // first, then success.
            if (it is Either.Right) {
                _followed.value = Resource.Success(it.b.followedUsers)
                _blockAndUnfollow.value = Resource.Success(Success)
            }
            it.onFailure { failure -> _blockAndUnfollow.value = Resource.Error(failure = failure) }
        }
    }

    fun onFollowUserButtonClick() {
        // Moves from the follower/following pager to the screen for following a person, using the
        // generated directions class.
        navigator.navigateToDirection(FollowerFollowingPagerFragmentDirections.actionFollowerFollowingPagerFragmentToFollowPersonFragment())
    }

    fun onPersonClicked(id: String) {
        navigator.deepLinkNavigate(DeepLinkDestination.ForeignUserProfile(profileId = id))
    }
}
