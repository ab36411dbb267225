/*
 * Discards temporary profile-info edits by delegating to the settings repository and returning its
 * Either unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class ResetTemporaryChangesInProfileInfo(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, BaseUseCase.None>() {
    /**
     * None carries no data, so any Failure can come only from the repository call.
     */
    override suspend fun execute(params: None): Either<Failure, Unit> {
        return userProfileSettingsRepository.resetTemporaryChangesInUserInfoSettings()
    }
}
