/*
 * Reads the terms-of-use, privacy and imprint URLs from the legal repository and returns them
 * together, wrapped as a Right with no failure branch.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.TouPrivacyImprintUrls
import com.elviren.basedomain.repository.LegalRepository
import com.elviren.basedomain.right

class GetFormattedImprintPrivacyAndTOS(
    private val legalRepository: LegalRepository
) : BaseUseCase<TouPrivacyImprintUrls, BaseUseCase.None>() {

    /**
     * params is ignored, so the result depends only on the current values of the three repository
     * properties.
     */
    override suspend fun execute(params: None): Either<Failure, TouPrivacyImprintUrls> {

        val tou = legalRepository.touUrl
        val privacy = legalRepository.privacyUrl
        val imprint = legalRepository.imprintUrl

        return TouPrivacyImprintUrls(
            tou = tou,
            privacy = privacy,
            imprint = imprint
        ).right()

    }

}
