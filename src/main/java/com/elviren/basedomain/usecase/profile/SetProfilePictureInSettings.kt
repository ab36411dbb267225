/*
 * Stores a profile picture URL as a temporary profile setting through the settings repository and
 * returns its result unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class SetProfilePictureInSettings(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Unit, SetProfilePictureInSettings.SetProfilePictureInSettingsParams>() {
    override suspend fun execute(params: SetProfilePictureInSettingsParams): Either<Failure, Unit> {
        // The URL string is not checked here; it is passed on as given, so any Failure comes from
        // the repository.
        return userProfileSettingsRepository.setTemporaryProfilePicture(params.pictureUrl)
    }

    class SetProfilePictureInSettingsParams(
        val pictureUrl:String
    )
}
