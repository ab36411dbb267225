/*
 * Confirms an account deletion request by checking that the text the user typed equals the current
 * auth's email, giving a verification flag or a settings failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.right

class ValidateAccountDeletion(private val authRepository: AuthRepository
) : BaseUseCase<DeleteAccountVerification,
        ValidateAccountDeletion.AccountDeleteInputParams>() {
    data class AccountDeleteInputParams(
        val input : String
    )

    /**
     * A Left from getCurrentAuth passes straight through flatMap. The comparison is exact, with no
     * trimming or case folding, so input with a trailing space or different letter case is
     * rejected.
     */
    override suspend fun execute(params: AccountDeleteInputParams): Either<Failure, DeleteAccountVerification> {
        return authRepository.getCurrentAuth().flatMap { userAuthData ->
                                                            if (params.input == userAuthData.email)  {
                                                                // Only ever built with true; a mismatch is reported
                                                                // as a Left rather than a false flag.
                                                                DeleteAccountVerification(true).right()
                                                            } else {
                                                                Failure.SettingsFailure.InvalidAccountDeletionInput.left()
                                                            }
                                                       }

    }
}
