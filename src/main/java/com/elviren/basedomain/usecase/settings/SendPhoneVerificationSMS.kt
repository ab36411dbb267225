/*
 * Sends a verification SMS to a given phone number through the telephony repository and returns
 * that repository's String result, or its Failure, to the caller.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right

class SendPhoneVerificationSMS constructor(
  private val telephonyRepository: TelephonyRepository,
) : BaseUseCase<String, SendPhoneVerificationSMS.SendPhoneVerificationSMSParams>() {
  
  override suspend fun execute(params: SendPhoneVerificationSMSParams): Either<Failure, String> {
    // A Left is handed back as it is, while a Right has its value unwrapped and wrapped again with
    // right(), so no other step can change the result.
    return when (val either = telephonyRepository.sendVerificationSMS(params.number)) {
      is Either.Left -> either
      is Either.Right -> either.b.right()
    }
  }
  
  data class SendPhoneVerificationSMSParams(val number: String)
}
