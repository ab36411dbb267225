/*
 * Backs a screen that edits which notification mediums receive ride intent updates. onLaunched
 * loads the subscription list into data as Loading, then Success or Error. onCheckedChange
 * rewrites the selected mediums inside that Success value, and onSubmitClicked sends the current
 * selection through setNotificationsForCategory, passing submitNew to executeUseCase. Both later
 * methods act only when data holds a Success, so they do nothing before a load succeeds.
 */
package com.elviren.settings.ui.start.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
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

class RideIntentUpdatesViewModel(
    private val setNotificationsForCategory: SetNotificationsForCategory,
    private val getNotificationSubscriptions: GetNotificationSubscriptions,
    private val navigator: Navigator,
    coroutineContextProvider: CoroutineContextProvider,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Loading so observers show progress before onLaunched runs, and later holds the
     * ride intent entry plus whether submit is allowed.
     */
    private val _data = MutableLiveData<Resource<NotificationType>>(Resource.Loading())
    val data: LiveData<Resource<NotificationType>> = _data.asLiveData()

    /**
     * Holds no value until onSubmitClicked hands it to executeUseCase.
     */
    private val _submitNew = MutableLiveData<Resource<Unit>>()
    val submitNew: LiveData<Resource<Unit>> = _submitNew.asLiveData()

    fun onLaunched() {
        _data.value = Resource.Loading()

        getNotificationSubscriptions(BaseUseCase.None()) {
            if (it is Either.Right) {
                // Takes the first ride intent entry from the returned list and ignores the other
                // subscription types.
                val data = it.b.list
                    .firstOrNull { it is NotificationSubscriptionType.RideIntentUpdates }!!

                _data.value = Resource.Success(
                    NotificationType(data as NotificationSubscriptionType.RideIntentUpdates)
                )
            }

            // A Left result replaces Loading with an Error that carries the failure, while a Right
            // result is handled above.
            it.onFailure { failure: Failure ->
                _data.value = Resource.Error(failure = failure)
            }
        }
    }

    fun onCheckedChange(medium: NotificationMedium, checked: Boolean) {
        viewModelScope.launch {
            val data = data.value
            if (data is Resource.Success) {
                val newData = data.data

                val updatedNotificationType = newData!!.notification

                // Uses a mutable set so that checking an already selected medium a second time
                // adds no duplicate.
                val selectedMediums = updatedNotificationType.selectedMediums.toMutableSet()

                if (checked) {
                    selectedMediums.add(medium)
                } else if (!checked) {
                    selectedMediums.remove(medium)
                }

                // Submit is disabled only when the type demands at least one medium and none
                // remain. For example, unchecking the only selected medium gives false when
                // minimumOneSelected is true, but the button stays enabled when it is false.
                val submitBtnEnabled =  !(updatedNotificationType.minimumOneSelected && selectedMediums.isEmpty())
                // setValue is used because this coroutine runs on the main thread,
                // so each toggle reads the state left by the previous one.
                _data.setValue(
                    Resource.Success(
                        newData.copy(
                            updatedNotificationType.copy(
                                selectedMediums = selectedMediums.toList()
                            ),
                            submitBtnEnabled = submitBtnEnabled
                        )
                    )
                )
            }
        }
    }

    fun onSubmitClicked() {
        // Reads the selection already stored in data, so it includes every toggle applied by
        // onCheckedChange.
        val data = data.value
        if (data is Resource.Success) {
            executeUseCase(
                _submitNew,
                mapper = {},
                useCase = {
                    setNotificationsForCategory.execute(
                        SetNotificationsForCategory.SetNotificationsForCategoryParams(
                            NotificationCategory.RideIntentUpdate,
                            data.data!!.notification.selectedMediums
                        )
                    )
                }
            )
        }
    }

    /**
     * Screen state holding the subscription with its current mediums and the submit flag, which
     * defaults to true after a fresh load.
     */
    data class NotificationType(
        val notification: NotificationSubscriptionType.RideIntentUpdates,
        val submitBtnEnabled: Boolean = true
    )
}
