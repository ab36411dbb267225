/*
 * Manages the user's telephone number setting: it loads the stored number, checks typed input
 * against a phone-number regex, stores a new number and sends a verification SMS, and deletes the
 * number. Each operation writes Resource states into a private MutableLiveData. Each of those is
 * exposed as LiveData of Event-wrapped values. Validation also publishes its Boolean to
 * preemptiveVerificationResult. setTelephoneNumber runs on ioContext and so uses postValue, while
 * deletion runs in the default viewModelScope and assigns value directly.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.DeleteTelephoneNumber
import com.elviren.basedomain.usecase.settings.GetTelephonyInfo
import com.elviren.basedomain.usecase.settings.SendPhoneVerificationSMS
import com.elviren.basedomain.usecase.settings.SetNumberTelephoneNumber
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class AddTelephoneNumberViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getTelephonyData: GetTelephonyInfo,
    private val setNumberTelephoneNumber: SetNumberTelephoneNumber,
    private val sendPhoneVerificationSMS: SendPhoneVerificationSMS,
    private val deleteTelephoneNumberUseCase: DeleteTelephoneNumber
) : BaseViewModel(coroutineContextProvider) {

    private val _addTelephoneNumber = MutableLiveData<Resource<AddTelephoneNumberUI>>()
    val addTelephoneNumber: LiveData<Event<Resource<AddTelephoneNumberUI>>> =
        _addTelephoneNumber.asEventLiveData()

    /**
     * Internal rather than private, so code in the same module can write delete states directly.
     */
    internal val _deleteTelephoneNumber = MutableLiveData<Resource<Success>>()
    val deleteTelephoneNumber: LiveData<Event<Resource<Success>>> =
        _deleteTelephoneNumber.asEventLiveData()

    private val _setTelephoneNumberResult = MutableLiveData<Resource<AddTelephoneNumberUI>>()
    val setTelephoneNumberResult: LiveData<Event<Resource<AddTelephoneNumberUI>>> =
        _setTelephoneNumberResult.asEventLiveData()
    private val _preemptiveVerificationResult = MutableLiveData<Boolean>()
    val preemptiveVerificationResult = _preemptiveVerificationResult.asLiveData()

    fun getTelephoneData() {
        // The UI flag is the inverse of isVerified, so it is true while the stored number is still
        // unverified.
        executeUseCase(_addTelephoneNumber, { AddTelephoneNumberUI(it.number, !it.isVerified) }) {
            getTelephonyData.execute(BaseUseCase.None())
        }
    }

    // Also publishes the result to preemptiveVerificationResult
    fun validateNumber(number: String): Boolean {
        // matches() needs the whole string to fit the pattern: "+1 23 456 7890" passes as 1, 23,
        // 456, 7890, while "123 456 7890" fails for lack of the leading plus.
        return (PATTERN.matcher(number).matches()).also {
            _preemptiveVerificationResult.value = it
        }
    }

    fun setTelephoneNumber(number: String) {
        // An invalid number publishes false to preemptiveVerificationResult and returns before any
        // Loading state is posted.
        if (!validateNumber(number)) return
        // Runs off the main thread, so every state here is posted rather than assigned.
        viewModelScope.launch(ioContext) {
            _setTelephoneNumberResult.postValue(Resource.Loading())
            val setResult =
                setNumberTelephoneNumber.execute(SetNumberTelephoneNumber.SetTelephoneNumberParams(number))
            when (setResult) {
                is Either.Left -> _setTelephoneNumberResult.postValue(Resource.Error(failure = setResult.a))
                is Either.Right -> {
                    val telephoneNumberStatus = setResult.b
                    // Success is posted only once the number is stored and the SMS has been sent.
                    val smsResult = sendPhoneVerificationSMS.execute(
                        SendPhoneVerificationSMS.SendPhoneVerificationSMSParams(telephoneNumberStatus.number)
                    )
                    // The SMS goes to the number returned by the store call, not to the raw input.
                    // A failure here is reported even though the number may already be stored.
                    if (smsResult is Either.Left) {
                        _setTelephoneNumberResult.postValue(Resource.Error(failure = smsResult.a))
                        // Leaves the coroutine so that no Success follows the Error.
                        return@launch
                    }
                    _setTelephoneNumberResult.postValue(
                        Resource.Success(
                            AddTelephoneNumberUI(
                                telephoneNumberStatus.number,
                                !telephoneNumberStatus.isVerified
                            )
                        )
                    )
                }
            }
        }
    }

    fun onDeleteNumberPressed() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            _deleteTelephoneNumber.value = Resource.Loading()
            // The use case hands its result to this lambda. A Right becomes Success with the
            // returned payload, and a failure becomes Error through onFailure.
            deleteTelephoneNumberUseCase(BaseUseCase.None()) {
                if (it is Either.Right) {
                    _deleteTelephoneNumber.value = Resource.Success(it.b)

                }
                it.onFailure {
                    _deleteTelephoneNumber.value = Resource.Error(failure = it)
                }

            }
        }
    }

    companion object {
        /**
         * Requires a leading plus and an optional bracketed 1–3 digit prefix. This is followed by
         * groups of 1–3, 3–5 and 4 digits and an optional trailing group of 3. Groups may be
         * separated by one optional space and then one optional hyphen.
         */
        private const val REG =
            "^\\+\\(?[0-9]{1,3}\\)? ?-?[0-9]{1,3} ?-?[0-9]{3,5} ?-?[0-9]{4}( ?-?[0-9]{3})?"
        private val PATTERN = Pattern.compile(REG)
    }
}
