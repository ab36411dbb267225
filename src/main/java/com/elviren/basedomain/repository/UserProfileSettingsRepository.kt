/*
 * Declares suspend operations for a user's profile settings, each returning Either with a Failure
 * on the left. The setters each take one field value and return Unit, as does the reset call. The
 * persist call returns a Person, and the local read returns a Person paired with a Site.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.core.Site
import kotlin.Pair

interface UserProfileSettingsRepository {

    suspend fun setTemporaryNickName(name: String) : Either<Failure, Unit>

    suspend fun setTemporaryFirstName(name: String) : Either<Failure, Unit>

    suspend fun setTemporaryLastName(name: String) : Either<Failure, Unit>

    suspend fun setTemporaryGender(gender: Gender) : Either<Failure, Unit>

    suspend fun setTemporaryCompanySiteLocation(site: Site) : Either<Failure, Unit>

    suspend fun resetTemporaryChangesInUserInfoSettings() : Either<Failure, Unit>

    suspend fun persistChangesRemotelyAndLocally(): Either<Failure, Person>

    suspend fun getUserProfileInfoLocally(): Either<Failure, Pair<Person, Site>>

    /**
     * The URL parameter is nullable, unlike the arguments of the other setters.
     */
    suspend fun setTemporaryProfilePicture(pictureUrl: String?): Either<Failure, Unit>

    suspend fun deleteProfilePictureAndSaveUser(): Either<Failure, Picture>
}
