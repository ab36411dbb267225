/*
 * Reads the locally stored person and site, the telephone number with its verification status, and
 * the distance unit, and merges them into one value for profile editing. Both Either-returning
 * reads run before either result is checked. If either read fails, the result is ItemNotFound.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.PersonWithDistanceUnit
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import com.elviren.basedomain.right

class GetCurrentUserProfileDetailedInfoForEditing(
    private val userProfileSettingsRepository: UserProfileSettingsRepository,
    private val localisationRepository: LocalisationRepository,
    private val telephoneNumberRepository: TelephonyRepository
) : BaseUseCase<UserProfileForEditing, None>() {
    override suspend fun execute(params: None): Either<Failure, UserProfileForEditing> {

        val userProfileInfoEither = userProfileSettingsRepository.getUserProfileInfoLocally()
        val telephoneNumberWithStatusResult =
            telephoneNumberRepository.getTelephoneNumberWithVerifiedStatus()

        // The original failures are discarded, so callers get ItemNotFound whichever read failed
        // and cannot tell the two sources apart.
        if (telephoneNumberWithStatusResult.isLeft || userProfileInfoEither.isLeft)
            return Failure.ItemNotFound.left()

        // These casts depend on the early return above. Moving them before that check would make a
        // failed read throw a ClassCastException instead of returning a failure.
        @Suppress("UNCHECKED_CAST")
        val userAndSiteRight = (userProfileInfoEither as Either.Right<Pair<Person, Site>>).b
        @Suppress("UNCHECKED_CAST")
        val phoneNumber =
            (telephoneNumberWithStatusResult as Either.Right<TelephoneNumberStatus>).b

        // Site editing is offered only to non-free users, so isFreeUser true gives
        // isSiteEditingAvailable false. The distance unit is read directly rather than through
        // Either, so it cannot turn this result into a failure here.
        return UserProfileForEditing(
            site = userAndSiteRight.second,
            personWithDistanceUnit = PersonWithDistanceUnit(
                userAndSiteRight.first,
                localisationRepository.getDistanceUnit()
            ),
            isSiteEditingAvailable = userAndSiteRight.first.isFreeUser.not(),
            telephoneNumberStatus = phoneNumber
        ).right()
    }

}
