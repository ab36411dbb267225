/*
 * Stores a chosen company site as a temporary location in the profile settings repository and
 * forwards the repository's result as is.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.repository.UserProfileSettingsRepository

class SetChosenCompanySite(
    private val userProfileSettingsRepository: UserProfileSettingsRepository
) :
    BaseUseCase<Unit, SetChosenCompanySite.SetChosenCompanySiteParams>() {
    /**
     * No validation happens here: the site is passed on as given, and any Failure comes from the
     * repository.
     */
    override suspend fun execute(params: SetChosenCompanySiteParams): Either<Failure, Unit> {
        return userProfileSettingsRepository.setTemporaryCompanySiteLocation(params.site)
    }

    /**
     * Wrapper so the site fits BaseUseCase's single params type.
     */
    class SetChosenCompanySiteParams(
        val site:Site
    )
}
