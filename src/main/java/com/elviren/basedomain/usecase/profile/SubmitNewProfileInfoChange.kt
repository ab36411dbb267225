/*
 * Runs without parameters and hands the save to the repository, which persists pending profile
 * changes both remotely and locally.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class SubmitNewProfileInfoChange(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) : BaseUseCase<Person, BaseUseCase.None>() {

    /**
     * The result is the repository's Person on success or its Failure, passed through unchanged.
     */
    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Person> {
        return userProfileSettingsRepository.persistChangesRemotelyAndLocally()
    }
}
