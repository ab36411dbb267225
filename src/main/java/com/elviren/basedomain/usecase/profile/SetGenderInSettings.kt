/*
 * Stores the chosen gender as a temporary profile setting through the settings repository and
 * returns its result unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class SetGenderInSettings(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, SetGenderInSettings.SetGenderInSettingsParams>() {
    /**
     * Gender arrives as a typed value, so unlike the name use cases there is no validation step
     * before the write.
     */
    override suspend fun execute(params: SetGenderInSettingsParams): Either<Failure, Unit> {
        return userProfileSettingsRepository.setTemporaryGender(params.gender)
    }

    class SetGenderInSettingsParams(
        val gender: Gender
    )
}
