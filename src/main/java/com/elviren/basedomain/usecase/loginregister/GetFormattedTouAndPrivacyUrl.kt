/*
 * Builds the terms-of-use and privacy links for the current locale: each URL from the legal
 * repository is filled with the locale language string, and the pair is returned as a Right.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.TouPrivacyUrls
import com.elviren.basedomain.repository.LegalRepository
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.right

class GetFormattedTouAndPrivacyUrl(
        private val localisationRepository: LocalisationRepository,
        private val legalRepository: LegalRepository
) : BaseUseCase<TouPrivacyUrls, BaseUseCase.None>() {

    /**
     * No Left is ever produced here; if a URL's placeholders don't accept a single string
     * argument, String.format throws instead.
     */
    override suspend fun execute(params: None): Either<Failure, TouPrivacyUrls> {
        val touUrl = legalRepository.touUrl
        val privacyUrl = legalRepository.privacyUrl
        val locale = localisationRepository.getLocaleLanguageString()
        // The URLs are format strings that take the locale language
        return TouPrivacyUrls(
                String.format(touUrl, locale),
                String.format(privacyUrl, locale)
        ).right()
    }
}
