/*
 * Handles the onboarding steps by keeping temporary home and work locations and a profile picture
 * URL in FirstStepsDao, reading the signed-in user's name from AuthDao, and sending the gathered
 * onboarding data to the remote API to create the user. Each temporary getter returns ItemNotFound
 * until its setter has stored a value. initialiseFirstTimeUserData combines the current auth user
 * id, the stored referral id and the optionally encoded picture into one request, runs it inside
 * requestWithTry, and maps the parsed response to a domain Person.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.FirstStepsDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.fromDomainModel
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.firststeps.FirstStepsInitialisationData
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.Either

internal class FirstStepsRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val base64ImageEncoder: Base64ImageEncoder,
    private val firstStepsDao: FirstStepsDao
) : FirstStepsRepository {

    /**
     * The name comes from the locally stored auth settings, with no network call.
     */
    override suspend fun getUserNamesAfterLogin(): Either<Failure, Name> = requestWithTry {
        authDao.userAuthSettings.name
    }

    override suspend fun setTemporaryProfilePicture(picture: Picture) {
        // Only the URL is kept, and getTemporaryProfilePicture rebuilds a Picture from it.
        firstStepsDao.temporaryProfilePicture = picture.url
    }

    override suspend fun initialiseFirstTimeUserData(
        firstStepsInitialisationData: FirstStepsInitialisationData
    ): Either<Failure, Person> = requestWithTry {
        // The user id comes from the current auth info, so this needs a signed-in session.
        val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
        val authSettings = authDao.userAuthSettings
        // maxDetour and carpoolLevel.percentageLevel go into the ride settings, and the role is
        // always sent as Passenger whatever the input holds.
        val parseResponse =
            apiService.initializeUser(
                firstStepsInitialisationData.fromDomainModel(
                    userId,
                    RideSettingsRemoteRequest(maxDetourMinutes = firstStepsInitialisationData.maxDetour,
                        minSharedDurationPercentage = firstStepsInitialisationData.carpoolLevel.percentageLevel,
                        lightSequence = firstStepsInitialisationData.lightSequence,
                        role = Role.Passenger.toString()
                    ),
                    firstStepsInitialisationData.profilePicture?.let {
                        // The picture is encoded only when one was chosen; otherwise null goes
                        // into the request.
                        base64ImageEncoder.encodeImageBase64(it.url)
                    },
                    authSettings.referralId
                )
            ).parseResponse<PersonRemoteItemResponse>()
        // The parsed PersonRemoteItemResponse becomes the domain Person returned on success.
        parseResponse.toPerson()
    }

    override suspend fun getTemporaryHomeAddress(): Either<Failure, SavedLocation.Home> {
        val location = firstStepsDao.temporaryHomeAddress
        // A location that was never stored, or is null, gives ItemNotFound as the left value.
        return if (location == null) Failure.ItemNotFound.left()
        else location.right()
    }

    override suspend fun getTemporaryWorkAddress(): Either<Failure, SavedLocation.Work> {
        val location = firstStepsDao.temporaryWorkAddress
        return if (location == null) Failure.ItemNotFound.left()
        else location.right()
    }

    override suspend fun getTemporaryProfilePicture(): Either<Failure, Picture> {
        // A stored URL is wrapped in a Picture, and a null one gives ItemNotFound.
        return if (firstStepsDao.temporaryProfilePicture == null) Failure.ItemNotFound.left()
        else Picture(firstStepsDao.temporaryProfilePicture!!).right()
    }

    override suspend fun setTemporaryHomeLocation(savedLocation: SavedLocation.Home) {
        // Each call overwrites the stored home location that getTemporaryHomeAddress reads.
        firstStepsDao.temporaryHomeAddress = savedLocation
    }

    override suspend fun setTemporaryWorkLocation(savedLocation: SavedLocation.Work) {
        firstStepsDao.temporaryWorkAddress = savedLocation
    }

}
