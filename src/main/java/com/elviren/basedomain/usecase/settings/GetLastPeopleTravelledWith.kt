/*
 * Fetches the user's last travel companions from the user repository and wraps the success value
 * in LastPeopleTravelledWith; a failure comes back as the repository's Left, unchanged.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.UserRepository

class GetLastPeopleTravelledWith(private val userRepository: UserRepository) :
    BaseUseCase<LastPeopleTravelledWith, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, LastPeopleTravelledWith> =
        userRepository.getLastPeopleTravelledWith()
            .map { LastPeopleTravelledWith(it) }

}
