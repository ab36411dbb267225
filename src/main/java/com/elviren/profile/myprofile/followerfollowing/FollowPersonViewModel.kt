/*
 * Keeps the current search text in a state flow that init collects, so every new value reruns the
 * suggestion filter. filterList and onFollowPerson each hand a use case call to executeUseCase
 * along with the LiveData that receives its Resource result. A successful follow reruns the filter
 * with the current search text, which refreshes the suggestions. A person click only triggers a
 * deep-link navigation to that user's profile.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.profile.FilterFollowSuggestions
import com.elviren.basedomain.usecase.profile.FollowPerson
import com.elviren.basedomain.usecase.profile.FollowSuggestions
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FollowPersonViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val followPerson: FollowPerson,
    private val filterFollowSuggestions: FilterFollowSuggestions,
    private val navigator: Navigator
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The initial value is emitted as soon as init starts collecting, so one filter runs when the
     * view model is created.
     */
    private val _searchValue = MutableStateFlow("")
    val searchValue: StateFlow<String> = _searchValue.asStateFlow()

    private val _followSuggestions = MutableLiveData<Resource<FollowSuggestions>>()
    val followSuggestions: LiveData<Resource<FollowSuggestions>> = _followSuggestions.asLiveData()

    private val _followPersonResult = MutableLiveData<Resource<Success>>()
    val followPersonResult: LiveData<Event<Resource<Success>>> = _followPersonResult.asEventLiveData()

    init {
        viewModelScope.launch(mainContext) {
            // StateFlow skips a value equal to the current one, so repeating the same search text
            // does not refilter, and collectLatest cancels a pending block when newer text
            // arrives.
            _searchValue.collectLatest { filterList(it) }
        }
    }

    fun onFollowPerson(id: String) {
        executeUseCase(_followPersonResult, { Success }) {
            followPerson.execute(FollowPerson.FollowPersonParams(id)).also {
                // Refresh the suggestions with the current search once following succeeded
                if (it is Either.Right) {
                    // The search text is read when the follow returns, so the refresh uses
                    // whatever the user typed meanwhile.
                    filterList(_searchValue.value)
                }
            }
        }
    }

    fun onPersonClicked(id: String)= navigator.deepLinkNavigate(DeepLinkDestination.ForeignUserProfile(id))

    fun onSearchChanged(input: String) {
        _searchValue.value = input
    }

    /**
     * Public, and also called after a successful follow.
     */
    fun filterList(search: String) {
        executeUseCase(_followSuggestions, { it }) {
            filterFollowSuggestions.execute(FilterFollowSuggestions.FilterFollowSuggestionsParams(search))
        }
    }
}
