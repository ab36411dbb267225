/*
 * Sets the user's telephone number remotely unless it already matches the stored, verified number.
 * execute first fetches the current number with its verified status, and the lambda then either
 * returns a failure or asks the repository to store the new number.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.repository.TelephonyRepository

class SetNumberTelephoneNumber(
    internal val telephonyRepository: TelephonyRepository
) : BaseUseCase<TelephoneNumberStatus, SetNumberTelephoneNumber.SetTelephoneNumberParams>() {

    override suspend fun execute(params: SetTelephoneNumberParams): Either<Failure, TelephoneNumberStatus> {
        telephonyRepository
            .getTelephoneNumberWithVerifiedStatus()
            .flatMapSuspend { number ->
                if (number.number == params.number && number.isVerified)
                    // Both conditions must hold. For example, a stored number equal to
                    // params.number that is not yet verified still goes to
                    // setTelephoneNumberRemote, so it can be submitted again.
                    left(Failure.SettingsFailure.NumberAlreadyVerified)
                else
                    telephonyRepository.setTelephoneNumberRemote(params.number)
            }
            .let { return it }
    }

    data class SetTelephoneNumberParams(val number: String)
}
