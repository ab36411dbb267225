/*
 * Loads the follower list and opens a tapped person's profile. getFollowers passes _followers, a
 * selector and the shared use case call to the base class executeUseCase, and the followerUsers
 * part ends up as a Resource in followers.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.FollowerPerson
import com.elviren.basedomain.usecase.profile.GetDetailedFollowingAndFollowers
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class FollowersViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getDetailedFollowingAndFollowers: GetDetailedFollowingAndFollowers,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Written only through getFollowers; observers read it through the read-only followers
     * property.
     */
    private val _followers = MutableLiveData<Resource<List<FollowerPerson>>>()
    val followers: LiveData<Resource<List<FollowerPerson>>> = _followers.asLiveData()

    fun getFollowers() {
        // The selector keeps only followerUsers from the combined following-and-followers result,
        // and the use case takes no input, hence BaseUseCase.None().
        executeUseCase(_followers, { it.followerUsers }) {
            getDetailedFollowingAndFollowers.execute(BaseUseCase.None())
        }
    }

    fun onPersonClicked(id: String) {
        navigator.deepLinkNavigate(DeepLinkDestination.ForeignUserProfile(profileId = id))
    }
}
