/*
 * Validates a first name and stores it as a temporary profile value only when it passes, so
 * invalid input never reaches the settings repository.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import com.elviren.basedomain.util.isValidName

class SetFirstNameInSettings(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, SetFirstNameInSettings.SetFirstNameInSettingsParams>() {
    override suspend fun execute(params: SetFirstNameInSettingsParams): Either<Failure, Unit> {
        // isValidName gates the write: an invalid name returns InvalidName as a Left without
        // touching the repository, while a valid one returns whatever the repository yields.
        return when (params.name.isValidName()) {
            true -> userProfileSettingsRepository.setTemporaryFirstName(params.name)
            false -> Failure.ProfileFailure.InvalidName.left()
        }
    }

    /**
     * Wraps the raw name so it fits BaseUseCase's single params type.
     */
    class SetFirstNameInSettingsParams(
        val name: String
    )
}
