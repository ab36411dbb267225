/*
 * Declares suspend operations for reading profile data, payment info, site, rating and
 * gamification, each returning Either with a Failure on the left. Two calls take an id string to
 * read another user's profile or rating. The others take either no argument or a value to store.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ForeignProfile
import com.elviren.basedomain.model.Profile
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.core.PaymentInfo
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.settings.LastPersonTravelledWith

interface UserRepository {
    suspend fun getGamification(): Either<Failure, ProfileGamificationData>

    suspend fun savePaymentEmail(email: String): Either<Failure, PaymentInfo>

    /**
     * Returns Success rather than PaymentInfo, unlike the save and get payment calls beside it.
     */
    suspend fun deletePaymentEmail(): Either<Failure, Success>

    suspend fun getPaymentUsername(): Either<Failure, PaymentInfo>

    suspend fun getUserProfile(): Either<Failure, Profile>

    suspend fun getLastPeopleTravelledWith(): Either<Failure, List<LastPersonTravelledWith>>

    suspend fun getForeignUserProfile(id: String): Either<Failure, ForeignProfile>

    suspend fun getUserSite(): Either<Failure, Site>

    suspend fun getUserRating(userId: String): Either<Failure, ProfileRating>

    suspend fun getLocalUser(): Either<Failure, Person>

    /**
     * Yields a Person rather than a Picture on success.
     */
    suspend fun uploadProfilePicture(picture: Picture): Either<Failure, Person>
}
