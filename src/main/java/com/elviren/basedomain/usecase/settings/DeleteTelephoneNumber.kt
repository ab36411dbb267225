/*
 * Deletes the stored telephone number. On success, it sets the skip-adding-number status to false
 * and returns Success. A failed deletion is returned unchanged.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right

/**
 * Use case to delete the telephone number.
 */
class DeleteTelephoneNumber(
    private val telephonyRepository: TelephonyRepository
) : BaseUseCase<Success, None>() {

    override suspend fun execute(params: None): Either<Failure, Success> {
        return when (val result = telephonyRepository.deleteNumber()) {
            is Either.Left -> result
            is Either.Right -> {
                // Reset only after a successful delete. If deletion fails, the stored status keeps
                // its previous value.
                telephonyRepository.setSkipAddingNumberStatus(false)
                right(Success)
            }
        }
    }
}
