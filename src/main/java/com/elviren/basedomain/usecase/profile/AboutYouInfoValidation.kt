/*
 * Classifies an edited about-you text against its previous value. It always returns a success
 * wrapping Invalid, Void or Valid, never a failure.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.right

class AboutYouInfoValidation : BaseUseCase<AboutYouValidationResult, AboutYouInfoValidation.AboutYouInfoValidationParams>() {
    data class AboutYouInfoValidationParams(
        val oldText: String,
        val newText: String
    )

    override suspend fun execute(params: AboutYouInfoValidationParams): Either<Failure, AboutYouValidationResult> {
        return when {
            // Length is checked first, so an over-limit text is Invalid even if unchanged; for
            // example, 201 characters gives Invalid, while 200 goes on to the equality check.
            params.newText.length > MAX_TEXT_LENGTH -> right(AboutYouValidationResult.Invalid)
            params.oldText == params.newText -> right(AboutYouValidationResult.Void)
            else -> right(AboutYouValidationResult.Valid)
        }
    }

    companion object {
        private const val MAX_TEXT_LENGTH = 200
    }
}
