/*
 * Checks suggested annotations before sending them to the community repository, failing early
 * without a repository call when none carries content.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CommunityRepository

class SuggestAnnotations(
    private val communityRepository: CommunityRepository
) : BaseUseCase<Success, SuggestAnnotations.SuggestAnnotationsParams>() {

    override suspend fun execute(params: SuggestAnnotationsParams): Either<Failure, Success> {
        return when {
            // Passes when at least one annotation has a non-empty value; an empty list, or one
            // where every value is empty, falls to the else branch.
            params.annotations.any { it.value.isNotEmpty() } -> {
                communityRepository.suggestAnnotations(params.annotations)
            }
            else -> {
                left(Failure.RatingFailure.EmptyAnnotations)
            }
        }
    }

    /**
     * Empty entries may sit beside filled ones; the whole list is forwarded unchanged.
     */
    data class SuggestAnnotationsParams(val annotations: List<Annotation>)
}
