/*
 * Runs the same three-way check as the about-you text but with an 80-character limit. It always
 * returns Invalid, Void or Valid as a success.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.right

class AllergiesTextValidation : BaseUseCase<AllergiesTextValidationResult, AllergiesTextValidation.AllergiesTextValidationParams>() {
    data class AllergiesTextValidationParams(
        val oldText: String,
        val newText: String
    )

    override suspend fun execute(params: AllergiesTextValidationParams): Either<Failure, AllergiesTextValidationResult> {
        return when {
            // Length wins over equality: an 81-character text equal to the old one is still
            // Invalid, while 80 characters passes on.
            params.newText.length > MAX_TEXT_LENGTH -> right(AllergiesTextValidationResult.Invalid)
            params.oldText == params.newText -> right(AllergiesTextValidationResult.Void)
            else -> right(AllergiesTextValidationResult.Valid)
        }
    }

    companion object {
        private const val MAX_TEXT_LENGTH = 80
    }
}
