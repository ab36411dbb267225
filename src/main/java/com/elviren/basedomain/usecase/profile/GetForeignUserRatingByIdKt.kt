/*
 * Turns a user-rating lookup into a ForeignRatingResponse, so a missing rating shows as too few
 * ratings rather than as an error.
 */
@file:JvmName("GetForeignUserRatingByIdKt")

package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

suspend fun getRating(
    userId: String,
    firstName: String,
    userRepository: UserRepository
): Either<Failure, ForeignRatingResponse> {
    return when (val result = userRepository.getUserRating(userId)) {
        is Either.Left -> if (result.a != Failure.RatingFailure.RatingFeatureDisabled) {
            ForeignRatingResponse.NotEnoughRatings(firstName).right()
        } else result
        is Either.Right -> ForeignRatingResponse.EnoughRatings(
            personFirstName = firstName,
            rating = result.b
        ).right()
    }
}
