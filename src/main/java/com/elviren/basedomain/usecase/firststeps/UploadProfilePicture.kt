/*
 * Stores a profile picture URL as the temporary first steps picture, which the account
 * initialisation later reads, and returns the built Picture.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right

class UploadProfilePicture(
    private val firstStepsRepository: FirstStepsRepository,
) : BaseUseCase<Picture, UploadProfilePicture.UploadProfilePictureParams>() {
    override suspend fun execute(params: UploadProfilePictureParams): Either<Failure, Picture> {
        val picture = Picture(params.url)
        firstStepsRepository.setTemporaryProfilePicture(picture)
        // Success carries the same Picture that was just stored.
        return picture.right()
    }

    /**
     * Carries the picture URL, which is wrapped into a Picture as given.
     */
    class UploadProfilePictureParams(
        val url: String,
    )
}
