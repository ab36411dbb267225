/*
 * Stores the user's chosen date-time locale by passing the given TimeLocale straight to the
 * localisation repository.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocalisationRepository

class SetPreferredDateTimeLocale(
    private val localisationRepository: LocalisationRepository
) : BaseUseCase<TimeLocale, SetPreferredDateTimeLocale.SetPreferredDateTimeLocaleParams>() {

    override suspend fun execute(params: SetPreferredDateTimeLocaleParams): Either<Failure, TimeLocale> {
        // The repository's Either is returned as it is, so a success carries whatever TimeLocale
        // the repository reports back.
        return localisationRepository.setDateTimeLocale(params.dateTimeLocale)
    }

    class SetPreferredDateTimeLocaleParams(val dateTimeLocale: TimeLocale)
}
