/*
 * Deletes the user's profile picture and saves the user through the settings repository, taking no
 * input and returning the repository's Either of Failure or Picture unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class DeleteUserProfileImage(private val vehicleRepository: UserProfileSettingsRepository) : BaseUseCase<Picture, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Picture> {
        return vehicleRepository.deleteProfilePictureAndSaveUser()
    }
}
