/*
 * Runs the phone-number verification flow for a screen. It fetches the device's telephony number,
 * sends a verification SMS and collects a five-digit code one slot at a time. Each operation goes
 * through the base class's executeUseCase, which pairs a use case and a mapper with a private
 * LiveData; the screen observes its read-only view. The digit setters share one code array, and
 * only the fifth-digit setter starts verification.
 */
package com.elviren.profile.myprofile.settings

import androidx.lifecycle.MutableLiveData

import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.GetTelephonyInfo
import com.elviren.basedomain.usecase.settings.SendPhoneVerificationSMS
import com.elviren.basedomain.usecase.settings.TryVerifyPhoneNumber
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class VerifyTelephoneNumberViewModel(
	coroutineContextProvider: CoroutineContextProvider,
	private val sendPhoneVerificationSMS: SendPhoneVerificationSMS,
	private val getTelephonyInfo: GetTelephonyInfo,
	private val tryVerifyPhoneNumber: TryVerifyPhoneNumber
) : BaseViewModel(coroutineContextProvider) {

	/**
	 * Each of the five code slots starts as null, and a null or empty slot counts as a digit not
	 * yet entered.
	 */
	private var code = arrayOfNulls<String>(5)

	private val _sendVerificationSMSResult = MutableLiveData<Resource<String>>()
	val sendVerificationSMSResult = _sendVerificationSMSResult.asLiveData()

	private val _telephonyInfo = MutableLiveData<Resource<String>>()
	val telephonyInfo = _telephonyInfo.asLiveData()

	private val _verifySMSCodeResult = MutableLiveData<Resource<Unit>>()
	val verifySMSCodeResult = _verifySMSCodeResult.asLiveData()

	fun sendVerificationSMS(number: String) {
		// The use case's result passes through unchanged as the SMS result.
		executeUseCase(
			liveData = _sendVerificationSMSResult,
			mapper = { it },
			useCase = { sendPhoneVerificationSMS.execute(SendPhoneVerificationSMS.SendPhoneVerificationSMSParams(number)) }
		)
	}

	fun getPhoneInfo() {
		// Only the number field of the telephony result reaches the screen.
		executeUseCase(
			liveData = _telephonyInfo,
			mapper = {
				it.number
			},
			useCase = {
				getTelephonyInfo.execute(BaseUseCase.None())
			}
		)
	}

	fun setFirstDigit(digit: String) {
		code[0] = digit
	}

	fun setSecondDigit(digit: String) {
		code[1] = digit
	}

	fun setThirdDigit(digit: String) {
		code[2] = digit
	}

	fun setFourthDigit(digit: String) {
		code[3] = digit
	}

	fun setFifthDigit(digit: String) {
		code[4] = digit

		// Only verify once every digit has been entered
		code.forEach { char ->
			if (char.isNullOrEmpty()) return
		}

		// Digits are joined with no separator, so slots "1", "2", "3", "4", "5" submit "12345".
		executeUseCase(
			liveData = _verifySMSCodeResult,
			mapper = {},
			useCase = {
				tryVerifyPhoneNumber.execute(TryVerifyPhoneNumber.TryVerifyPhoneNumberParams(code.joinToString(separator = "")))
			}
		)
	}

}
