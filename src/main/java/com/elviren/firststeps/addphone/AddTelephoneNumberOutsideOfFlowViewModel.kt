/*
 * Closes a phone-number prompt shown outside the main flow once a number exists, or lets the user
 * skip or add one. Skipping stores a flag in the telephony repository before navigating up, and
 * adding deep-links to the phone settings screen.
 */
package com.elviren.firststeps.addphone

import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.usecase.firststeps.CheckIfTelephoneNumberPresentAndVerified
import com.elviren.basedomain.usecase.firststeps.TelephoneNumberAddVerifyResult
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import kotlinx.coroutines.launch

class AddTelephoneNumberOutsideOfFlowViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val checkIfTelephoneNumberPresent: CheckIfTelephoneNumberPresentAndVerified,
    private val telephoneRepository: TelephonyRepository,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {

    fun checkIfTelephoneNumberPresent() {
        checkIfTelephoneNumberPresent.invoke(BaseUseCase.None()) {
            // An unverified number still counts as present here, so only an empty result or a
            // failed check (Left) keeps the screen open.
            if (it is Either.Right && it.b !is TelephoneNumberAddVerifyResult.IsEmpty) {
                navigator.navigateUp()
            }
        }
    }

    fun skipAddingNumber() {
        viewModelScope.launch(ioContext) {
            telephoneRepository.setSkipAddingNumberStatus(true)
            // Navigation is launched on the main context as a child of the IO job, so it runs only
            // after the skip flag has been written.
            launch(mainContext) { navigator.navigateUp() }
        }
    }

    fun onAddPhone() {
        navigator.deepLinkNavigate(DeepLinkDestination.AddTelephoneNumberSettings)
    }
}
