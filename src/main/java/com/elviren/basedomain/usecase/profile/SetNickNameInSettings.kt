/*
 * Validates a nickname against its own rule and stores it as a temporary profile value only when
 * it passes.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import com.elviren.basedomain.util.isValidNickName

class SetNickNameInSettings(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, SetNickNameInSettings.SetNickNameInSettingsParams>() {
    override suspend fun execute(params: SetNickNameInSettingsParams): Either<Failure, Unit> {

        // Nicknames use isValidNickName rather than isValidName, but a rejected one still returns
        // InvalidName as a Left, the same failure the first and last name use cases report.
        return when (params.name.isValidNickName()) {
            true -> userProfileSettingsRepository.setTemporaryNickName(params.name)
            false -> Failure.ProfileFailure.InvalidName.left()
        }
    }

    /**
     * Wraps the raw nickname so it fits BaseUseCase's single params type.
     */
    class SetNickNameInSettingsParams(
        val name: String
    )
}
