/*
 * Declares one suspend operation that sets the about-you text, the allergies and the smoker flag
 * together, returning either a Failure or Success.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success

interface AboutYouRepository {
    suspend fun setAboutYouAllergiesAndSmokerStatus(
        aboutYou: String,
        allergies: String,
        isSmoker: Boolean
    ): Either<Failure, Success>
}
