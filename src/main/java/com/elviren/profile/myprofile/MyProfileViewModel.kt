/*
 * Holds the my-profile screen state: the header's profile data with leaderboard state, the result
 * of changing the user's leaderboard participation, and the last shown pager page. onViewCreated
 * loads the header through the base class's executeUseCase, mapping the use case result into
 * ProfileInfoWithLeaderboardState. It also restores the page from SavedStateHandle. Accepting or
 * rejecting the leaderboard reports Loading and then Error or Success on leaderboardStatus, and on
 * success reloads the header so it shows the new choice. onPause must be called with the current
 * page for the next onViewCreated to restore it.
 */
package com.elviren.profile.myprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileDataWithGamificationCta
import com.elviren.basedomain.usecase.profile.ProfileWithLeaderboardAgreement
import com.elviren.basedomain.usecase.profile.SetLeaderboardStatus
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.profile.model.toMyProfileInfoUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class MyProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    coroutineContextProvider: CoroutineContextProvider,
    private val getMyProfileData: GetCurrentUserProfileDataWithGamificationCta,
    private val setLeaderboardStatus: SetLeaderboardStatus,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {
    private val _headerData = MutableLiveData<Resource<ProfileInfoWithLeaderboardState>>()
    val headerData = _headerData.asLiveData()
    internal val _leaderboardStatus = MutableLiveData<Resource<ProfileGamificationData>>()
    val leaderboardStatus: LiveData<Event<Resource<ProfileGamificationData>>> = _leaderboardStatus.asEventLiveData()
    private val _viewpagerPage = MutableLiveData<Int>()
    val viewpagerPage = _viewpagerPage.asLiveData()

    fun onViewCreated() {
        getProfileData()
        // The page is read from SavedStateHandle, so it survives recreation: after onPause(2) the
        // pager reopens on page 2, and on first open nothing is stored, so it falls back to 0.
        _viewpagerPage.value = savedStateHandle.get<Int>(LAST_SAVED_PAGE) ?: DEFAULT_PAGE
    }

    private fun getProfileData() {
        executeUseCase(_headerData, { x: ProfileWithLeaderboardAgreement -> x.toProfileInfoWithLeaderboardState() }) { getMyProfileData.execute(BaseUseCase.None()) }
    }

    fun onPause(page: Int) {
        savedStateHandle.set(LAST_SAVED_PAGE, page)
    }

    private fun ProfileWithLeaderboardAgreement.toProfileInfoWithLeaderboardState(): ProfileInfoWithLeaderboardState {
        return ProfileInfoWithLeaderboardState(this.profile.toMyProfileInfoUI(), this.leaderboardState)
    }

    /**
     * postValue works from any thread, so it doesn't matter which thread runs the use case
     * callback.
     */
    fun onLeaderboardRejected() {
        _leaderboardStatus.postValue(Resource.Loading())
        setLeaderboardStatus(SetLeaderboardStatus.SetLeaderboardStatusParams(false)){
            val either = it.onFailure { failure: Failure ->
                _leaderboardStatus.postValue(Resource.Error(failure = failure))
            }
            // onFailure has already posted the error, so only a Right result needs handling here.
            // The header reload follows so that leaderboardState in headerData matches the status
            // just set.
            if (either is Either.Right) {
                val profileGamificationData = either.b
                _leaderboardStatus.postValue(Resource.Success(profileGamificationData))
                getProfileData()
            }
        }
    }

    fun onLeaderboardAccepted() {
        _leaderboardStatus.postValue(Resource.Loading())
        // This is the same flow as onLeaderboardRejected, but it passes true instead of false.
        setLeaderboardStatus(SetLeaderboardStatus.SetLeaderboardStatusParams(true)){
            val either = it.onFailure { failure: Failure ->
                _leaderboardStatus.postValue(Resource.Error(failure = failure))
            }
            if (either is Either.Right) {
                val profileGamificationData = either.b
                _leaderboardStatus.postValue(Resource.Success(profileGamificationData))
                getProfileData()
            }
        }
    }

    fun onLeaderboardClicked() = navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToRankingPagerFragment())

    companion object {
        // onPause stores the page in SavedStateHandle under this key, and onViewCreated reads it
        // back from there.
        private const val LAST_SAVED_PAGE = "LAST_SAVED_PAGE"
        private const val DEFAULT_PAGE = 0
    }
}
