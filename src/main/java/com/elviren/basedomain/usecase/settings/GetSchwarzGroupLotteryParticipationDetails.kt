/*
 * Decides whether a lottery participation offer is shown to the current user and, if it is, which
 * terms page to link. The user's site must belong to one fixed company id, and the current time
 * must fall inside a fixed window. If either check fails, the result is Unavailable rather than a
 * failure. Only a failure to load the user site becomes a Left.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import java.time.LocalDateTime

class GetSchwarzGroupLotteryParticipationDetails(
    private val userRepository: UserRepository,
    private val localisationRepository: LocalisationRepository
) :
    BaseUseCase<SchwarzLotteryStatusResult, None>() {

    companion object {
        private const val SCHWARZ_COMPANY_ID = "577644467"
    }

    override suspend fun execute(params: None): Either<Failure, SchwarzLotteryStatusResult> {
        val userTenantEither = userRepository.getUserSite()
        // The repository's own failure is returned as is, so the caller sees its exact cause.
        if (userTenantEither is Either.Left) return userTenantEither as Either.Left
        val userTenant = (userTenantEither as Either.Right).b

        if (userTenant.companyId != SCHWARZ_COMPANY_ID) {
            return right(SchwarzLotteryStatusResult.Unavailable)
        }

        val openDate = LocalDateTime.of(2023, 4, 11, 0, 0)
        val closeDate = LocalDateTime.of(2023, 6, 1, 0, 0)
        val currentDate = LocalDateTime.now()

        // The range is closed, so both boundary instants count as inside. LocalDateTime.now()
        // reads the system clock in the default time zone.
        if ((openDate .. closeDate).contains(currentDate).not()) {
            return right(SchwarzLotteryStatusResult.Unavailable)
        }

        val languageString = localisationRepository.getLocaleLanguageString()
        // Any language other than "de", including an unrecognised or empty one, falls back to
        // "en".
        val languageSuffix = when(languageString) {
            "de" -> "de"
            else -> "en"
        }

        return right(
            SchwarzLotteryStatusResult.Available(
                "https://www.carpool.example/app/lotteryTermsOfParticipation?language=$languageSuffix"
            )
        )
    }
}
