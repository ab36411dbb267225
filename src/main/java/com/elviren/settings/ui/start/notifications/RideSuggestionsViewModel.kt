/*
 * Loads the user's ride-suggestion notification subscription, lets the screen toggle delivery
 * mediums locally, and then submits the chosen set. onLaunched fills data from the subscriptions
 * use case. onCheckedChange rewrites that Success state with the new selection. onSubmitClicked
 * reads the current state and sends its mediums through executeUseCase, reporting into submitNew.
 * The toggle and submit handlers do nothing unless data currently holds a Success, so a successful
 * load must come first.
 */
package com.elviren.settings.ui.start.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.GetNotificationSubscriptions
import com.elviren.basedomain.usecase.settings.NotificationCategory
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType
import com.elviren.basedomain.usecase.settings.SetNotificationsForCategory
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class RideSuggestionsViewModel(
    private val setNotificationsForCategory: SetNotificationsForCategory,
    private val getNotificationSubscriptions: GetNotificationSubscriptions,
    private val navigator: Navigator,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    data class NotificationType(
        val notification: NotificationSubscriptionType.RideSuggestions,
        val submitBtnEnabled: Boolean = true
    )

    /**
     * Starts as Loading, so toggles and submits are ignored until a load succeeds.
     */
    internal val _data = MutableLiveData<Resource<NotificationType>>(Resource.Loading())
    val data: LiveData<Resource<NotificationType>> = _data.asLiveData()

    private val _submitNew = MutableLiveData<Resource<Unit>>()
    val submitNew: LiveData<Resource<Unit>> = _submitNew.asLiveData()

    fun onLaunched() {
        _data.value = Resource.Loading()
        /**
         * On Right, takes the first RideSuggestions entry from the returned list. If the list has
         * none, the !! throws inside this callback.
         */
        getNotificationSubscriptions(BaseUseCase.None()) {
            if (it is Either.Right) {
                _data.value = Resource.Success(
                    NotificationType(it.b.list.find { type -> type is NotificationSubscriptionType.RideSuggestions }!! as NotificationSubscriptionType.RideSuggestions)
                )
            }
            // A failure replaces data with Error, after which toggles and submits stay no-ops
            // until onLaunched succeeds.
            it.onFailure { failure ->
                _data.value = Resource.Error(failure = failure)
            }
        }
    }

    fun onCheckedChange(medium: NotificationMedium, checked: Boolean) {
        viewModelScope.launch {
            (data.value as? Resource.Success)?.let {
                val type = it.data!!
                val notification = type.notification
                // Copying into a set means re-adding an already-selected medium changes nothing,
                // and the stored list never holds duplicates.
                val mediums = notification.selectedMediums.toMutableSet()
                if (checked) {
                    mediums.add(medium)
                } else if (!checked) {
                    // For example, with minimumOneSelected true and one medium selected,
                    // unchecking it leaves an empty set, so the submit flag becomes false.
                    mediums.remove(medium)
                }
                // Submitting is blocked when at least one medium is required but none is left selected
                val enableSubmitButton = !(notification.minimumOneSelected && mediums.isEmpty())
                // value is set directly because this runs on the main thread, so the next toggle
                // reads this state.
                _data.value = Resource.Success(type.copy(notification.copy(selectedMediums = mediums.toList()), enableSubmitButton))
            }
        }
    }

    fun onSubmitClicked() {
        (data.value as? Resource.Success)?.let {
            // Sends the mediums from the state captured when the click happened. Progress and
            // result states go to submitNew, and the success callback is empty.
            executeUseCase(_submitNew, {}) {
                setNotificationsForCategory.execute(
                    SetNotificationsForCategory.SetNotificationsForCategoryParams(
                        NotificationCategory.RideSuggestion,
                        it.data!!.notification.selectedMediums
                    )
                )
            }
        }
    }
}
