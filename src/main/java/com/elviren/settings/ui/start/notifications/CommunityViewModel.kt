/*
 * Holds the screen state for community notification settings: onLaunched fetches all subscriptions
 * and keeps the Community one in data, and onCheckedChange rewrites its selected mediums.
 * onSubmitClicked sends that selection for the Community category and reports progress through
 * submitNew. Both later methods act only once data holds Resource.Success, so onLaunched must run
 * first.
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

class CommunityViewModel(
    private val setNotificationsForCategory: SetNotificationsForCategory,
    private val getNotificationSubscriptions: GetNotificationSubscriptions,
    private val navigator: Navigator,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Loading so observers see a loading state even before onLaunched runs.
     */
    private val _data = MutableLiveData<Resource<NotificationType>>(
        Resource.Loading()
    )

    val data: LiveData<Resource<NotificationType>> = _data.asLiveData()

    private val _submitNew = MutableLiveData<Resource<Unit>>()
    val submitNew: LiveData<Resource<Unit>> = _submitNew.asLiveData()

    fun onLaunched() {
        _data.value = Resource.Loading()
        // The list in a Right value must contain a Community entry, or find returns null and the
        // !! throws.
        getNotificationSubscriptions.invoke(BaseUseCase.None()) {
            if (it is Either.Right) {
                _data.value = Resource.Success(
                    NotificationType(
                        it.b.list.find { type -> type is NotificationSubscriptionType.Community }!! as NotificationSubscriptionType.Community
                    )
                )
            }
            it.onFailure { error -> _data.value = Resource.Error(failure = error) }
        }
    }

    /**
     * submitBtnEnabled defaults to true, so a freshly loaded state allows submitting even when
     * minimumOneSelected holds and nothing is selected.
     */
    data class NotificationType(
        val notification: NotificationSubscriptionType.Community,
        val submitBtnEnabled: Boolean = true
    )

    fun onCheckedChange(medium: NotificationMedium, checked: Boolean) {
        /**
         * Toggles made while data is Loading or Error are dropped, since only a Success value is
         * rewritten.
         */
        viewModelScope.launch {
            (data.value as? Resource.Success)?.let {
                val type = it.data!!
                // A set means adding an already selected medium, or removing one that is not
                // selected, leaves the selection unchanged.
                val mutableList = type.notification.selectedMediums.toMutableSet()

                if (checked) {
                    mutableList.add(medium)
                } else if (!checked) {
                    mutableList.remove(medium)
                }
                // Submitting stays disabled while a required selection is empty
                val btnState =
                    !(type.notification.minimumOneSelected && mutableList.isEmpty())

                // Example: with minimumOneSelected true and one medium selected, unchecking it
                // leaves an empty set, so btnState is false; checking it again gives true.
                val notificationType = type.copy(
                    notification = type.notification.copy(selectedMediums = mutableList.toList()),
                    submitBtnEnabled = btnState
                )
                // This runs on the main thread, so the value is set at once and the next toggle reads it.
                _data.value = Resource.Success(notificationType)
            }
        }

    }

    /**
     * Sends the selection currently held in data; when data is not Success the click is ignored.
     */
    fun onSubmitClicked() {
       (data.value as? Resource.Success)?.let { data ->
           executeUseCase(_submitNew, {}, suspend {
               setNotificationsForCategory.execute(
                   SetNotificationsForCategory.SetNotificationsForCategoryParams(
                       NotificationCategory.Community, data.data!!.notification.selectedMediums
                   )
               )
           })
       }
    }
}
