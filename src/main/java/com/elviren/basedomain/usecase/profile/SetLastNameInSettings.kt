/*
 * Validates a last name and stores it as a temporary profile value only when it passes, so invalid
 * input never reaches the repository.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import com.elviren.basedomain.util.isValidName

class SetLastNameInSettings(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, SetLastNameInSettings.SetLastNameInSettingsParams>() {

    override suspend fun execute(params: SetLastNameInSettingsParams): Either<Failure, Unit> {

        // Same rule as for first names: a failed isValidName check yields InvalidName as a Left,
        // and only a valid name is written and its repository result returned.
        return when (params.name.isValidName()) {
            true -> userProfileSettingsRepository.setTemporaryLastName(params.name)
            false -> Failure.ProfileFailure.InvalidName.left()
        }
    }

    /**
     * Wraps the raw name so it fits BaseUseCase's single params type.
     */
    class SetLastNameInSettingsParams(
        val name: String
    )
}
