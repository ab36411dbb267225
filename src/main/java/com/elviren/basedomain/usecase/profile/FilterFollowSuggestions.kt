/*
 * Loads follow suggestions and narrows them by a search text, passing a repository failure through
 * unchanged and returning the full list when the text is empty.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.right

class FilterFollowSuggestions(private val communityRepository: CommunityRepository) : BaseUseCase<FollowSuggestions, FilterFollowSuggestions.FilterFollowSuggestionsParams>() {

    data class FilterFollowSuggestionsParams(val input: String)

    override suspend fun execute(params: FilterFollowSuggestionsParams): Either<Failure, FollowSuggestions> {
        return when (val followSuggestions = communityRepository.getFollowSuggestions()) {
            is Either.Left -> followSuggestions
            is Either.Right -> if (params.input.isEmpty()) {
                followSuggestions
            } else {
                // First names match any substring and last names only as a whole, both ignoring
                // case: "an" matches first name "Anna", but last name "Jordan" needs "jordan".
                val filteredFollowSuggestions =
                    followSuggestions.b.followSuggestions.filter { followSuggestion ->
                        followSuggestion.firstName.contains(params.input,
                            true) || followSuggestion.lastName.contentEquals(params.input, true)
                    }
                // A new wrapper holds just the matches.
                FollowSuggestions(filteredFollowSuggestions).right()
            }
        }
    }
}
