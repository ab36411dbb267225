/*
 * Builds a rating response for another user: it fetches that user's profile only to read a first
 * name, then hands the id and name to the shared getRating helper.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.UserRepository

class GetForeignUserRatingById(private val userRepository: UserRepository) :
    BaseUseCase<ForeignRatingResponse, GetForeignUserRatingById.GetForeignUserRatingByIdParams>() {

    data class GetForeignUserRatingByIdParams(val userId: String)

    override suspend fun execute(params: GetForeignUserRatingByIdParams): Either<Failure, ForeignRatingResponse> {
        /**
         * A failed profile lookup does not stop the call; the name falls back to an empty string
         * and the rating is still requested.
         */
        val name =
            userRepository.getForeignUserProfile(params.userId).map { it.firstName }.getOrElse("")
        return getRating(params.userId, name, userRepository)
    }
}
