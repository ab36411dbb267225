/*
 * Loads the current user's profile, rating and follower/following data into LiveData for a profile
 * screen, and turns the screen's clicks into navigation actions. The imprint text is requested
 * once at construction. The other three loads run again on every onShown call. Each of those goes
 * through the base class's executeUseCase with its own target LiveData and mapping function. Every
 * value sits in a private MutableLiveData that only this class writes, and observers get a
 * read-only LiveData view of it.
 */
package com.elviren.profile.myprofile.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.model.Profile
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.usecase.profile.GetCurrentUserProfileData
import com.elviren.basedomain.usecase.profile.GetCurrentUserRating
import com.elviren.basedomain.usecase.profile.GetDetailedFollowingAndFollowers
import com.elviren.basedomain.usecase.settings.GetFormattedImprintPrivacyAndTOS
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.profile.model.FollowerFollowingUI
import com.elviren.profile.model.MyProfileInfoUI
import com.elviren.profile.model.toFollowerFollowingUI
import com.elviren.profile.model.toMyProfileInfoUI
import com.elviren.profile.myprofile.MyProfileFragmentDirections
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class ProfileInfoViewModel(
    tos: GetFormattedImprintPrivacyAndTOS,
    coroutineContextProvider: CoroutineContextProvider,

    private val getMyProfileData: GetCurrentUserProfileData,
    private val getCurrentUserRating: GetCurrentUserRating,
    private val getFollowerFollowingAndFollowers: GetDetailedFollowingAndFollowers,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Holds the profile already mapped to its UI model and wrapped in Resource, so observers never
     * see the domain Profile.
     */
    private val _profileInfo: MutableLiveData<Resource<MyProfileInfoUI>> = MutableLiveData()
    val profileInfo: LiveData<Resource<MyProfileInfoUI>> = _profileInfo.asLiveData()

    private val _followerFollowing: MutableLiveData<Resource<FollowerFollowingUI>> =
        MutableLiveData()
    val followerFollowing: LiveData<Resource<FollowerFollowingUI>> = _followerFollowing.asLiveData()

    private val _rating: MutableLiveData<Resource<ProfileRating>> = MutableLiveData()
    val rating: LiveData<Resource<ProfileRating>> = _rating.asLiveData()

    private val _imprint: MutableLiveData<String> = MutableLiveData()
    val imprint: LiveData<String> = _imprint.asLiveData()

    /**
     * Runs once per view-model instance, so later onShown calls never refresh the imprint.
     */
    init {
        // Only a successful result updates the imprint; failures are ignored
        tos(BaseUseCase.None()) {
            if (it is Either.Right) {
                _imprint.value = it.b.imprint
            }
        }
    }

    private fun initRating() {
        // The identity mapping { it } publishes the ProfileRating domain object unchanged, while
        // the other two loads convert their results to UI models.
        executeUseCase(_rating, { it }, {
            getCurrentUserRating.execute(BaseUseCase.None())
        })
    }

    private fun initProfileInfo() {
        executeUseCase(_profileInfo, Profile::toMyProfileInfoUI, {
            getMyProfileData.execute(BaseUseCase.None())
        })
    }

    private fun initFollowerFollowing() {
        executeUseCase(_followerFollowing, FollowerFollowing::toFollowerFollowingUI, {
            getFollowerFollowingAndFollowers.execute(BaseUseCase.None())
        })
    }

    /**
     * Calls the three loaders one after another, and each writes only its own LiveData, so
     * observers handle each result independently. Calling it again repeats all three requests.
     */
    fun onShown() {
        initRating()
        initProfileInfo()
        initFollowerFollowing()
    }

    fun onModifyProfileClicked() {
        navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToProfileInfoSettingsFragment())
    }

    fun onAboutYouModifyClicked() {
        navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToAboutYouFragment())
    }

    fun onFollowingClicked() {
        // Opens the same follower/following pager as onFollowersClicked. The only difference is
        // the flag, which is true here and false there.
        navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToFollowerFollowingPagerFragment(true))
    }

    fun onProfileRatingClicked() {
        navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToDetailedRatingsFragment())
    }

    fun onFollowersClicked() {
        navigator.navigateToDirection(MyProfileFragmentDirections.actionMyProfileFragmentToFollowerFollowingPagerFragment(false))
    }
}
