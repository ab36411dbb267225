package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.findFollowedById
import com.elviren.basedata.local.dao.findFollowerById
import com.elviren.basedata.local.dao.siteInfo
import com.elviren.basedata.local.dao.telNum
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.local.dao.toFollowerFollowing
import com.elviren.basedata.local.dao.toProfileGamificationData
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.CompanyRemote
import com.elviren.basedata.remote.model.PaymentRemoteRequest
import com.elviren.basedata.remote.model.PaypalDonationRemote
import com.elviren.basedata.remote.model.PersonRemoteItemRequest
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.encodeSMSObject
import com.elviren.basedata.remote.model.toDomainRating
import com.elviren.basedata.remote.model.toForeignCompany
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.CompanyPictureAndChosenSite
import com.elviren.basedomain.model.ForeignProfile
import com.elviren.basedomain.model.Profile
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.core.PaymentInfo
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.LastPersonTravelledWith

/**
 * The signed-in user's profile, payment e-mail, picture and rating, and the people met in matched
 * rides. Reads come from the user cached in [UserDao]; changes are sent with the full profile
 * (PUT users) and the answer replaces the cached user.
 */
class UserRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val userDao: UserDao,
    private val rideDao: RideCache,
    private val settingsDao: SettingsDao,
    private val base64ImageEncoder: Base64ImageEncoder,
) : UserRepository {

    override suspend fun getGamification(): Either<Failure, ProfileGamificationData> =
        requestWithTry { userDao.getUserOrThrowException().toProfileGamificationData() }

    override suspend fun savePaymentEmail(email: String): Either<Failure, PaymentInfo> =
        requestWithTry {
            saveUser(PaymentRemoteRequest(PaypalDonationRemote(email)), image = null)
            PaymentInfo(email)
        }

    override suspend fun deletePaymentEmail(): Either<Failure, Success> =
        requestWithTry {
            saveUser(PaymentRemoteRequest(PaypalDonationRemote(null)), image = null)
            Success
        }

    override suspend fun getPaymentUsername(): Either<Failure, PaymentInfo> =
        requestWithTry {
            PaymentInfo(userDao.getUserOrThrowException().payment?.paypalDonation?.username.orEmpty())
        }

    /** Fetches the user again, so the profile shows the server's current state. */
    override suspend fun getUserProfile(): Either<Failure, Profile> =
        requestWithTry {
            val user = userDao.refetchUserData(authDao.getCurrentAuthInfoOrThrowException().userId)
            Profile(
                person = user.toPerson(),
                profileGamificationData = user.toProfileGamificationData(),
                level = null,
                statistic = null,
                companyInfo = CompanyPictureAndChosenSite(
                    picture = "",
                    companyName = user.site?.companyName.orEmpty(),
                    siteName = user.site?.name.orEmpty()
                )
            )
        }

    /** The other users of the cached matched rides, each once. */
    override suspend fun getLastPeopleTravelledWith(): Either<Failure, List<LastPersonTravelledWith>> =
        requestWithTry {
            val ownId = authDao.getCurrentAuthInfoOrThrowException().userId
            rideDao.getPassengers().filter { it.userId != ownId }.map {
                LastPersonTravelledWith(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    picture = it.imageURL.orEmpty(),
                    companyName = it.companyName.orEmpty()
                )
            }
        }

    /**
     * A user the signed-in user follows or is followed by, else one met in a cached matched ride;
     * ItemNotFound for anyone else.
     */
    override suspend fun getForeignUserProfile(id: String): Either<Failure, ForeignProfile> = requestWithTry {
        val network = userDao.getUserOrThrowException().toFollowerFollowing()
        network.findFollowedById(id)?.run {
            ForeignProfile(id, firstName, lastName, image, phoneNumber, company, profileText, allergiesText, isSmoker, isVerified)
        } ?: network.findFollowerById(id)?.run {
            ForeignProfile(id, firstName, lastName, image, phoneNumber, company, profileText, allergiesText, isSmoker, isVerified)
        } ?: rideDao.getPassenger(id)?.run {
            ForeignProfile(
                id, firstName, lastName, imageURL.orEmpty(), phoneNumber.orEmpty(),
                CompanyRemote(null, companyLogo2URL, companyLogoURL, companyName).toForeignCompany(),
                profileText.orEmpty(), allergies.orEmpty(), isSmoker, phoneNumberVerified ?: false
            )
        }
    }.flatMap { profile -> profile?.let { Either.Right(it) } ?: Either.Left(Failure.ItemNotFound) }

    override suspend fun getUserSite(): Either<Failure, Site> =
        requestWithTry { userDao.getUserOrThrowException().siteInfo() }

    override suspend fun getUserRating(userId: String): Either<Failure, ProfileRating> =
        requestWithTry { apiService.getUserRating(userId).parseResponse().toDomainRating() }

    override suspend fun getLocalUser(): Either<Failure, Person> =
        requestWithTry { userDao.getUserOrThrowException().toPerson() }

    override suspend fun uploadProfilePicture(picture: Picture): Either<Failure, Person> =
        requestWithTry {
            saveUser(payment = null, image = base64ImageEncoder.encodeImageBase64(picture.url)).toPerson()
        }

    /** Sends the cached user with the given payment or image and caches the answer. */
    private suspend fun saveUser(payment: PaymentRemoteRequest?, image: String?): PersonRemoteItemResponse {
        val user = userDao.getUserOrThrowException()
        return apiService.setUserProfileData(
            PersonRemoteItemRequest(
                displayName = user.displayName,
                firstName = user.firstName,
                lastName = user.lastName,
                image = image,
                payment = payment,
                userId = user.userId,
                sms = encodeSMSObject(user.telNum(), user.telephonyData().usageTypes),
                rideSettings = RideSettingsRemoteRequest(
                    maxDetourMinutes = settingsDao.getDetour().detour,
                    minSharedDurationPercentage = settingsDao.getCarpooling().value
                ),
                profileText = user.profileText,
                isSmoker = user.isSmoker,
                allergies = user.allergies
            )
        ).parseResponse<PersonRemoteItemResponse>().also { userDao.setUser(it) }
    }
}
