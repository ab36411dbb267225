/*
 * Drives the assign-company screen. Typed text and text parsed from a QR code both go into one
 * text LiveData, so submitting sends whichever arrived last. Each change to that text also updates
 * the input state. Submitting passes the text to the AssignUserToCompanySite use case and reports
 * Loading, then Success or Error, through persistResult. The help action only hands a navigation
 * direction to the Navigator.
 */
package com.elviren.settings.ui.start.assigncompany

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.AssignUserToCompanySite
import com.elviren.basedomain.usecase.settings.ParseQRCode
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class AssignCompanyViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val assignUserToCompanySite: AssignUserToCompanySite,
    private val navigator: Navigator,
    private val parseQrCode: ParseQRCode,
) : BaseViewModel(coroutineContextProvider) {

  private val _inputFieldState = MutableLiveData<InputState>(InputState.None)
  val inputFieldState: LiveData<InputState> = _inputFieldState.asLiveData()

  private val _inputFieldTextState = MutableLiveData("")
  val inputFieldTextState: LiveData<String> = _inputFieldTextState.asLiveData()

  private val _persistResult = MutableLiveData<Resource<Unit>>()
  val persistResult: LiveData<Resource<Unit>> = _persistResult.asLiveData()

  fun onTextChanged(text: String) {
    manageInputButtonState(text)
  }

  private fun manageInputButtonState(text: String) {
    _inputFieldTextState.value = text

    // Only an empty string is an error; any other text, even whitespace alone, counts as valid.
    if (text.isEmpty()) {
      _inputFieldState.value = InputState.Error(R.string.token_invalid_extended)
    } else {
      _inputFieldState.value = InputState.Valid
    }
  }

  fun onSubmitClicked() {
    // Nothing here blocks an empty token from being submitted; the empty-string fallback covers a
    // null value.
    val text = _inputFieldTextState.value ?: ""
    _persistResult.value = Resource.Loading()
    assignUserToCompanySite(AssignUserToCompanySite.AssignUserToCompanySiteParams(text)) {
      // On failure, the field is also set to the error state, so the input shows the problem
      // alongside the Error result.
      if (it is Either.Right) {
        _persistResult.value = Resource.Success(Unit)
      }
      it.onFailure {
        _inputFieldState.value = (InputState.Error(R.string.token_invalid_extended))
        _persistResult.value = Resource.Error(failure = it)
      }
    }
  }

  fun onOpenContactOptions() {
    navigator.navigateToDirection(AssignCompanyFragmentDirections.actionAssignCompanyFragmentToHelpComposeFragment())
  }

  fun onQrCodeScanned(codeString: String) {
    parseQrCode(ParseQRCode.ParseQRCodeParams(codeString)) {
    if (it is Either.Right) {
        _inputFieldState.value = InputState.Valid
        // Overwrites any typed text, so a later submit sends the scanned value; a failed parse
        // leaves the text unchanged.
        _inputFieldTextState.value = it.b.parsedString
    }
    it.onFailure {
        _inputFieldState.value = (InputState.Error(R.string.token_invalid_extended))
         }
    }
  }
}
