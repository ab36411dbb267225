/*
 * Picks a help page about PayPal.me by the locale language from LocalisationRepository and always
 * returns Right, since that repository call yields a plain string rather than an Either.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.right

class GetPayPalMeInfoLink(private val localisationRepository: LocalisationRepository) :
    BaseUseCase<GetPayPalMeInfoLinkResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, GetPayPalMeInfoLinkResult> {
        return right(
            GetPayPalMeInfoLinkResult(
                if (localisationRepository.getLocaleLanguageString() == "de") {
                    DE_LINK
                } else {
                    OTHER_LINK
                }
            )
        )
    }

    companion object {

        const val DE_LINK = "https://www.paypal.com/de/cshelp/article/was-ist-paypalme-help432"
        const val OTHER_LINK = "https://www.paypal.com/us/cshelp/article/what-is-paypalme-help432"
    }
}
