package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.UserDataFetcher

/**
 * Sends the temporarily stored first steps data together with the default settings to the server
 * and decides where the user is redirected afterwards.
 * */
class FinishFirstStepsAccountInitialisation(
    private val firstStepsRepository: FirstStepsRepository,
    private val userDataFetcher: UserDataFetcher,
) : BaseUseCase<RedirectTo, None>() {
    /**
     * Defaults sent with every first-time initialisation; none of them come from user input.
     */
    companion object {
        private const val DEFAULT_LIGHT_SEQUENCE = true
        private const val DEFAULT_MAX_DETOUR = 15
        private val DEFAULT_MIN_SHARED_PERCENTAGE = CarpoolLevel.Fourth
    }

    override suspend fun execute(params: None): Either<Failure, RedirectTo> {
        // Name and home address must already be stored: a Left from the repository is returned
        // as is.
        val nameResult = firstStepsRepository.getUserNamesAfterLogin()
        if (nameResult is Either.Left) return nameResult
        val name = (nameResult as Either.Right<Name>).b
        val homeResult = firstStepsRepository.getTemporaryHomeAddress()
        if (homeResult is Either.Left) return homeResult
        val homeLocation = (homeResult as Either.Right<SavedLocation.Home>).b
        // Work address and profile picture are optional, so a Left here becomes null instead of
        // aborting.
        val workLocation = firstStepsRepository.getTemporaryWorkAddress().getOrElse(null)
        val profilePicture =
            firstStepsRepository.getTemporaryProfilePicture().getOrElse(null)

        val firstStepsData = FirstStepsInitialisationData(
            homeLocation,
            workLocation,
            profilePicture,
            name,
            DEFAULT_MIN_SHARED_PERCENTAGE,
            DEFAULT_MAX_DETOUR,
            DEFAULT_LIGHT_SEQUENCE,
        )

        // User data is prefetched only after initialisation succeeds; an initialisation failure is
        // returned as is.
        return firstStepsRepository.initialiseFirstTimeUserData(firstStepsData).flatMapSuspend {
            // A failed prefetch sends the user back to login or registration rather than returning
            // a failure.
            when (val userData = userDataFetcher.preFetchUserData()) {
                is Either.Left -> RedirectTo.ToLoginRegister.right()
                is Either.Right -> {
                    val personWithSettings = userData.b
                    when {
                        // check if one has chosen a company / organisation after registration
                        personWithSettings.person.isFreeUser -> if (!personWithSettings.hasCompletedOrgAssignment) RedirectTo.OrgAssignment else RedirectTo.ToHomeScreen
                        // check if one has been assigned to any carpool community site
                        else -> if (!personWithSettings.hasBeenAssignedSite) RedirectTo.SiteAssignment else RedirectTo.ToHomeScreen
                    }.right()
                }
            }
        }
    }
}
