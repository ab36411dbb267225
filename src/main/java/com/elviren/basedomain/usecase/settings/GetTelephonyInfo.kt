/*
 * Exposes the telephone number with its verified status by delegating straight to the telephony
 * repository. Its Either, whether success or failure, is returned unchanged.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.repository.TelephonyRepository

class GetTelephonyInfo
    (private val telephonyRepository: TelephonyRepository) :
    BaseUseCase<TelephoneNumberStatus, None>() {
    override suspend fun execute(params: None) = telephonyRepository.getTelephoneNumberWithVerifiedStatus()
}
