/*
 * Drives a settings screen for ride-update notifications. onLaunched loads the subscriptions into
 * data, which goes from Loading to either Success or Error. onCheckedChange edits the selected
 * mediums inside that Success value, and onSubmitClicked sends the current selection through
 * SetNotificationsForCategory, with its progress reported in submitNew. Toggles and submits do
 * nothing until data holds a Success, so a successful onLaunched has to come first. onCtaClicked
 * opens the phone-number settings screen through a deep link.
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
import com.elviren.basedomain.usecase.settings.AvailableNotificationTypes
import com.elviren.basedomain.usecase.settings.GetNotificationSubscriptions
import com.elviren.basedomain.usecase.settings.NotificationCategory
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType
import com.elviren.basedomain.usecase.settings.SetNotificationsForCategory
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class RideUpdatesViewModel(
    private val setNotificationsForCategory: SetNotificationsForCategory,
    private val getNotificationSubscriptions: GetNotificationSubscriptions,
    private val navigator: Navigator,
    coroutineContextProvider: CoroutineContextProvider
): BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Loading, so observers see a loading state before onLaunched delivers its first
     * result.
     */
    private val _data: MutableLiveData<Resource<NotificationTypeWithCta>> =
        MutableLiveData(Resource.Loading())
    val data: LiveData<Resource<NotificationTypeWithCta>> = _data.asLiveData()

    /**
     * Holds no value until the first submit, when executeUseCase starts filling it.
     */
    private val _submitNew = MutableLiveData<Resource<Unit>>()
    val submitNew: LiveData<Resource<Unit>> = _submitNew.asLiveData()


    fun onLaunched() {
        // Resets to Loading, so a repeated launch shows loading again even after an earlier
        // Success or Error.
        _data.value = Resource.Loading()
        getNotificationSubscriptions.invoke(BaseUseCase.None()) { result: Either<Failure, AvailableNotificationTypes> ->
            if (result is Either.Right) {
                val types: AvailableNotificationTypes = result.b
                // The list must contain a RideUpdates entry; if it does not, the !! throws instead
                // of producing an Error resource.
                val notificationSubscriptionType = types.list.find { type ->
                    type is NotificationSubscriptionType.RideUpdates
                }!!
                // The CTA to add a phone number is only shown if an SMS medium exists and the number is unverified
                val shouldShowCta =
                    !types.isTelephoneNumberVerified &&
                            types.list.any { subscription -> subscription.allMediums.contains(NotificationMedium.SMS) }
                _data.value = Resource.Success(
                    NotificationTypeWithCta(
                        shouldShowCta = shouldShowCta,
                        notification = notificationSubscriptionType as NotificationSubscriptionType.RideUpdates
                    )
                )
            }
            // A Right was handled above, so only a Left reaches this block and replaces the state
            // with an Error that carries the failure.
            result.onFailure { f: Failure ->
                _data.value = Resource.Error(failure = f)
            }
        }
    }

    fun onCheckedChange(medium: NotificationMedium, checked: Boolean) {
        viewModelScope.launch {
            // Reads the latest published value, so each toggle builds on the previous one; before
            // any Success, toggles are ignored.
            val currentData = data.value
            if (currentData is Resource.Success) {
                val currentResource: NotificationTypeWithCta = currentData.data!!
                val currentNotificationTypeData = currentResource.notification
                // Set semantics make repeated input harmless: adding a medium that is already
                // selected, or removing one that is absent, leaves the selection unchanged.
                val mutable = currentNotificationTypeData.selectedMediums.toMutableSet()
                if(checked) {
                    mutable.add(medium)
                } else {
                    mutable.remove(medium)
                }

                // Example: with minimumOneSelected true and selection [SMS], unchecking SMS leaves
                // the set empty and disables the button; with minimumOneSelected false, the button
                // stays enabled even when nothing is selected.
                val btnEnabled =
                    !currentNotificationTypeData.minimumOneSelected || mutable.isNotEmpty()

                // The value is set directly because this runs on the main thread, so the next
                // toggle reads the updated state.
                _data.setValue(
                    Resource.Success(
                        currentResource.copy(
                            notification = currentNotificationTypeData.copy(
                                selectedMediums = mutable.toList()
                            ),
                            submitBtnEnabled = btnEnabled
                        )
                    )
                )
            }
        }
    }

    fun onSubmitClicked() {
        // Takes the state at click time; this local shadows the data property for the rest of the
        // method.
        val data = data.value
        if (data is Resource.Success) {
            executeUseCase(_submitNew, { }) {
                val selectedMediums = data.data!!.notification.selectedMediums
                setNotificationsForCategory.execute(
                    SetNotificationsForCategory.SetNotificationsForCategoryParams(
                        NotificationCategory.RideUpdate, selectedMediums
                    )
                )
            }
        }
    }

    fun onCtaClicked() {
        navigator.deepLinkNavigate(DeepLinkDestination.AddTelephoneNumberSettings)
    }


    /**
     * The screen state holds the ride-updates subscription with its current selection and whether
     * the add-phone CTA shows. submitBtnEnabled defaults to true at load and is recomputed on
     * every toggle.
     */
    data class NotificationTypeWithCta(
        val shouldShowCta: Boolean,
        val notification: NotificationSubscriptionType.RideUpdates,
        val submitBtnEnabled: Boolean = true
    )

}
