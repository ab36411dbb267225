/*
 * Holds the state of the first-time company assignment screen: the token text, its validation
 * state and the result of submitting it. Typing, or scanning a QR code that parses, writes the
 * token into the text state. Submitting sends that text to the assignment use case and reports
 * loading, then success or error, through persistResult. Skipping runs the skip use case and then
 * moves to the home flow whatever the result. Help opens through a deep link.
 */
package com.elviren.siteassignment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.AssignUserToCompanySite
import com.elviren.basedomain.usecase.settings.ParseQRCode
import com.elviren.basedomain.usecase.siteassignment.SkipOrgAssignment
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class AssignCompanyFirstTimeViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val assignUserToCompanySite: AssignUserToCompanySite,
    private val navigator: Navigator,
    private val parseQrCode: ParseQRCode,
    private val skipOrgAssignment: SkipOrgAssignment,
) : BaseViewModel(coroutineContextProvider) {

    // TextInputField
    private val _inputFieldState = MutableLiveData<InputState>(InputState.None)
    val inputFieldState: LiveData<InputState> = _inputFieldState.asLiveData()

    private val _inputFieldTextState = MutableLiveData<String>("")
    val inputFieldTextState: LiveData<String> = _inputFieldTextState.asLiveData()

    private val _persistResult = MutableLiveData<Resource<Unit>>()
    val persistResult: LiveData<Resource<Unit>> = _persistResult.asLiveData()

    fun onTextChanged(text: String) {
        manageInputButtonState(text)
    }

    fun onSubmitClicked() {
        // The text state starts as an empty string, so a submit before any input sends an empty
        // token rather than failing on the !!.
        val currentTextFieldValue = _inputFieldTextState.value!!

        // Show loading
        _persistResult.value = Resource.Loading()
        assignUserToCompanySite.invoke(
            AssignUserToCompanySite.AssignUserToCompanySiteParams(
                token = currentTextFieldValue
            )
        ) { result ->
            if (result is Either.Right) {
                // Just pass success to the view
                _persistResult.value = Resource.Success(data = Unit)
            }
            // A failed assignment also marks the field as invalid, so the inline error and the
            // error resource appear together.
            result.onFailure {
                _inputFieldState.value =
                    InputState.Error(R.string.token_invalid_extended)
                _persistResult.value = Resource.Error(failure = it)
            }
        }
    }

    fun onQrCodeScanned(codeString: String) {
        // Check if the scanned code can be parsed
        parseQrCode.invoke(
            ParseQRCode.ParseQRCodeParams(codeString)
        ) { result ->
            if (result is Either.Right) {
                // A parsed code replaces the field text with the parsed value and marks it valid.
                // It does not submit, so the user still has to press submit.
                _inputFieldState.value = InputState.Valid
                _inputFieldTextState.value = result.b.parsedString
            }
            result.onFailure {
                _inputFieldState.value = InputState.Error(R.string.token_invalid_extended)
            }
        }
    }

    /**
     * Both the success branch and the failure branch go to the home flow, so a failed skip still
     * leaves this screen.
     */
    fun onSkipClicked() {
        skipOrgAssignment.invoke(
            BaseUseCase.None(),
        ) { result ->
            if (result is Either.Right) {
                navigator.navigateToFlow(NavigationFlow.HomeScreenFlow)
            }
            result.onFailure { navigator.navigateToFlow(NavigationFlow.HomeScreenFlow) }
        }
    }

    private fun manageInputButtonState(text: String) {
        // Pass through the entered text
        _inputFieldTextState.value = text
        // Mark the input as invalid while it is empty
        _inputFieldState.value = when {
            // Only emptiness is checked here. For example, clearing the field to "" gives the
            // error state and typing "a" gives Valid. Whether the token is accepted is decided
            // only by the assignment use case on submit.
            text.isEmpty() -> InputState.Error(R.string.token_invalid_extended)
            else -> InputState.Valid
        }
    }

    fun onOpenContactOptions() {
        navigator.deepLinkNavigate(DeepLinkDestination.Help)
    }
}
