/*
 * Loads the user profile and returns a Left from the repository unchanged. For a free user, the
 * person's profile picture URL is blanked and the company info is replaced by an all-blank
 * CompanyPictureAndChosenSite. Other users get the profile back as loaded.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.CompanyPictureAndChosenSite
import com.elviren.basedomain.model.Profile
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

class GetCurrentUserProfileData(private val profileRepository : UserRepository):BaseUseCase<Profile, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, Profile> {
        return when (val result = profileRepository.getUserProfile()) {
            is Either.Left -> result
            is Either.Right -> {
                val profile = result.b
                val (companyInfo, person) = profile.companyInfo to profile.person
                // The when yields a (person, company) pair that is destructured at once, so both
                // fields are chosen together from the single isFreeUser flag.
                val (makeUserAsProfile, makeCompanyAsProfile) = when(person.isFreeUser) {
                   true -> person.copy(profilePictureUrl = "") to CompanyPictureAndChosenSite("","","")
                    else -> person to companyInfo
                }

                profile.copy(companyInfo = makeCompanyAsProfile, person = makeUserAsProfile).right()
            }
        }
    }

}
