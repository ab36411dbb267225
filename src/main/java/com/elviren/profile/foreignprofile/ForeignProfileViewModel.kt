/*
 * Loads another user's profile, rating and last shared ride, and keeps the follow, block and
 * overflow-menu state for the foreign profile screen. onCreateView stores the user id and starts
 * the three loads; each load fills its own MutableLiveData, which the fragment observes through
 * read-only or Event-wrapped views. The follow and block actions act only after the profile has
 * loaded successfully. They read the current isFollowed or isBlocked flag to pick a direction and
 * flip that flag on success. blackListId is shared between the profile load and blocking, and
 * holds the block-list entry that an unblock removes.
 */
package com.elviren.profile.foreignprofile

import com.elviren.basedomain.usecase.profile.ForeignRatingResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.usecase.profile.FollowPerson
import com.elviren.basedomain.usecase.profile.GetForeignUserRatingById
import com.elviren.basedomain.usecase.profile.GetPassengerData
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideResult
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideWithAnotherUser
import com.elviren.basedomain.usecase.profile.UnfollowPerson
import com.elviren.basedomain.usecase.settings.BlockPerson
import com.elviren.basedomain.usecase.settings.UnblockPerson
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.profile.model.ForeignProfileInfoUI
import com.elviren.profile.model.toForeignProfileInfoUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

/**
 * Maps the domain rating to its UI form case by case; NotEnoughRatings keeps only the person's
 * first name.
 */
fun ForeignRatingResponse.toForeignRatingResponseUI(): ForeignRatingResponseUI {
    return when (this) {
        is ForeignRatingResponse.EnoughRatings -> ForeignRatingResponseUI.EnoughRatings(rating)
        is ForeignRatingResponse.NotEnoughRatings -> ForeignRatingResponseUI.NotEnoughRatings(
            personFirstName
        )
    }
}

class ForeignProfileViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getForeignUserProfileData: GetPassengerData,
    private val blockPerson: BlockPerson,
    private val unblockPerson: UnblockPerson,
    private val followPerson: FollowPerson,
    private val unfollowPerson: UnfollowPerson,
    private val navigator: Navigator,
    private val getRatingForUser: GetForeignUserRatingById,
    private val getPastMatchedRideWithAnotherUser: GetPastMatchedRideWithAnotherUser
) : BaseViewModel(coroutineContextProvider) {

    private val _rating = MutableLiveData<Resource<ForeignRatingResponseUI>>()
    val rating: LiveData<Resource<ForeignRatingResponseUI>> = _rating.asLiveData()

    private val _profileData = MutableLiveData<Resource<ForeignProfileInfoUI>>()
    val profileData: LiveData<Resource<ForeignProfileInfoUI>> = _profileData.asLiveData()

    private val _blockResult = MutableLiveData<Resource<BlockUnblockResult>>()
    /**
     * Block and follow outcomes, like the overflow state below, are exposed as Event-wrapped
     * LiveData, which the fragment reads through observeEventResource or getContentIfNotHandled.
     */
    val blockResult: LiveData<Event<Resource<BlockUnblockResult>>> = _blockResult.asEventLiveData()

    private val _followUnfollowPersonResult = MutableLiveData<Resource<FollowUnfollowResult>>()
    val followPersonResult: LiveData<Event<Resource<FollowUnfollowResult>>> =
        _followUnfollowPersonResult.asEventLiveData()

    private val _lastRide =
        MutableLiveData<Resource<GetPastMatchedRideResult>>()
    val lastRide: LiveData<Resource<GetPastMatchedRideResult>> = _lastRide.asLiveData()

    private val _isFollowed = MutableLiveData<Boolean>()
    val isFollowed: LiveData<Boolean> = _isFollowed.asLiveData()

    private val _isBlocked = MutableLiveData<Boolean>()
    val isBlocked: LiveData<Boolean> = _isBlocked.asLiveData()

    /**
     * Starts as Hidden, so the sheet state is not Show until onMenuOverflowShow runs.
     */
    private val _showOverflowMenu = MutableLiveData<OverflowMenuState>(OverflowMenuState.Hidden)
    val showOverflowMenu: LiveData<Event<OverflowMenuState>> = _showOverflowMenu.asEventLiveData()

    /**
     * Id of this person's block-list entry. It is set by each successful profile load and replaced
     * by a successful block, and unblock sends whatever it holds, so before the profile loads it
     * is the empty string.
     */
    private var blackListId = ""
    /**
     * Set in onCreateView and used when navigating to the list of shared rides; empty before that.
     */
    private var userId = ""

    /**
     * Starts the rating, profile and last-ride requests for the user independently, so they may
     * finish in any order; calling it again issues all three again.
     */
    fun onCreateView(userId: String) {
        this.userId = userId
        // The mapper turns the domain rating into ForeignRatingResponseUI before it reaches
        // _rating.
        executeUseCase(_rating, ForeignRatingResponse::toForeignRatingResponseUI) {
            getRatingForUser.execute(
                GetForeignUserRatingById.GetForeignUserRatingByIdParams(
                    userId
                )
            )
        }
        getProfileDataForUser(userId)
        getLastSharedRide(userId)
    }

    /**
     * Toggles the block state of the loaded person. It does nothing unless the profile is in
     * Success, and it posts Loading before choosing a request.
     */
    fun blockUnblockPerson() {
        (_profileData.value as? Resource.Success<ForeignProfileInfoUI>)?.let { success ->
            val person = success.data
            _blockResult.value = Resource.Loading()
            // true unblocks using the stored blackListId, false blocks by first and last name, and
            // null, meaning no block flag has been loaded, posts an Error without a failure.
            when (_isBlocked.value) {
                true -> {
                    unblockPerson.invoke(UnblockPerson.UnblockPersonParams(blackListId)) { result ->
                        result.onSuccess {
                            _isBlocked.value = false
                            // The message name is the first and last name joined by one space,
                            // which the fragment formats into its resource string.
                            _blockResult.value =
                                Resource.Success(BlockUnblockResult.Unblocked("${person!!.name.firstName} ${person.name.lastName}"))
                        }
                        result.onFailure { failure ->
                            _blockResult.value = Resource.Error(failure = failure)
                        }
                    }
                }
                false -> {
                    blockPerson.invoke(
                        BlockPerson.BlockPersonParams(
                            person!!.name.firstName,
                            person.name.lastName
                        )
                    ) { result ->
                        result.onSuccess { blocked ->
                            _isBlocked.value = true
                            // Keeps the new entry id, so a later unblock in the same session
                            // removes the entry just created.
                            blackListId = blocked.blockedId
                            _blockResult.value =
                                Resource.Success(BlockUnblockResult.Blocked("${person.name.firstName} ${person.name.lastName}"))
                        }
                        result.onFailure { failure ->
                            _blockResult.value = Resource.Error(failure = failure)
                        }
                    }
                }
                null -> {
                    _blockResult.value = Resource.Error()
                }
            }
        }
    }

    /**
     * Follows the same pattern as blockUnblockPerson, but both directions send the person's id,
     * and null means no follow flag has been loaded.
     */
    fun onFollowUnfollowPerson() {
        (_profileData.value as? Resource.Success<ForeignProfileInfoUI>)?.let { success ->
            val person = success.data
            _followUnfollowPersonResult.value = Resource.Loading()
            when (_isFollowed.value) {
                true -> {
                    unfollowPerson.invoke(UnfollowPerson.UnfollowPersonParams(person!!.id)) { result ->
                        result.onSuccess {
                            _isFollowed.value = false
                            _followUnfollowPersonResult.value =
                                Resource.Success(FollowUnfollowResult.Unfollowed("${person.name.firstName} ${person.name.lastName}"))
                        }
                        result.onFailure { failure ->
                            _followUnfollowPersonResult.value = Resource.Error(failure = failure)
                        }
                    }
                }
                false -> {
                    followPerson.invoke(FollowPerson.FollowPersonParams(person!!.id)) { result ->
                        result.onSuccess {
                            _isFollowed.value = true
                            _followUnfollowPersonResult.value =
                                Resource.Success(FollowUnfollowResult.Followed("${person.name.firstName} ${person.name.lastName}"))
                        }
                        result.onFailure { failure ->
                            _followUnfollowPersonResult.value = Resource.Error(failure = failure)
                        }
                    }
                }
                null -> {
                    _followUnfollowPersonResult.value = Resource.Error()
                }
            }
        }
    }

    /**
     * Posts Loading first. On success it sets blackListId, the profile, then the follow and block
     * flags in that order; a failure only posts the Error and leaves the flags unchanged.
     */
    private fun getProfileDataForUser(userId: String) {
        _profileData.value = Resource.Loading()
        getForeignUserProfileData.invoke(GetPassengerData.GetForeignUserProfileDataParams(userId)) {
            it.onSuccess {
                blackListId = it.blockedEntryId
                _profileData.value =
                    Resource.Success(
                        it.foreignProfile.toForeignProfileInfoUI(
                            it.blockedEntryId,
                            it.shouldCompanyBeVisible
                        )
                    )
                _isFollowed.value = it.isFollowed
                _isBlocked.value = it.isBlocked
            }
            it.onFailure { failure ->
                _profileData.value = Resource.Error(failure = failure)
            }
        }
    }

    private fun getLastSharedRide(userId: String) {
        // Identity mapper, so the domain result is stored unchanged.
        executeUseCase(_lastRide, { it }) {
            getPastMatchedRideWithAnotherUser.execute(
                GetPastMatchedRideWithAnotherUser.GetPastMatchedRideWithAnotherUserParams(
                    userId
                )
            )
        }
    }

    fun onMenuOverflowShow() {
        // Captures the block flag when the sheet opens and treats an unloaded flag as not blocked;
        // the Show value already posted does not change if the flag changes later.
        _showOverflowMenu.value = OverflowMenuState.Show(_isBlocked.value ?: false)
    }

    fun onMenuOverflowHidden() {
        _showOverflowMenu.value = OverflowMenuState.Hidden
    }

    /**
     * Navigates using the userId stored by onCreateView.
     */
    fun onLastSharedRideMoreClicked() {
        navigator.navigateToDirection(
            ForeignProfileFragmentDirections.actionForeignProfileFragmentToAllLastRidesFragment(
                userId
            )
        )
    }
}
