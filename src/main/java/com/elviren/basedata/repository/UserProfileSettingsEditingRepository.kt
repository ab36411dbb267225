/*
 * Keeps an editable temporary copy of the user's profile and company site in
 * UserProfileEditingDao, seeded from the stored user on first read. It changes single fields there
 * and, on persist, sends the site and profile to the remote API before replacing the stored user
 * with the server's reply. Persist needs the temporary person to exist, which
 * getUserProfileInfoLocally ensures. Picture deletion bypasses the temporary copy and works
 * directly on the server and the stored user. Every method wraps its work in requestWithTry,
 * except the early not-found return in persist.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.UserProfileEditingDao
import com.elviren.basedata.local.dao.siteInfo
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.DeleteUserPictureResult
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.SetSiteViaId
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.remote.model.toRemoteModel
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.repository.UserProfileSettingsRepository

internal class UserProfileSettingsEditingRepository(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val userProfileSettingsDao: UserProfileEditingDao,
    private val settingsDao: SettingsDao,
    private val userDao: UserDao,
    private val telephonyDao: TelephonyDao,
    private val base64ImageEncoder: Base64ImageEncoder,
) : UserProfileSettingsRepository {

    /**
     * Returns the temporary person and site, seeding only whichever copy is absent, so edits
     * already made survive later reads.
     */
    override suspend fun getUserProfileInfoLocally(): Either<Failure, Pair<Person, Site>> =
        requestWithTry {

            // initialise the temporary copies from the stored user
            if (userProfileSettingsDao.temporaryUserSettings == null)
                userProfileSettingsDao.setTemporaryUserSettings(
                    userDao.getUserOrThrowException().toPerson()
                )

            // The site is seeded separately from the person, so either copy can be missing on its
            // own.
            if (userProfileSettingsDao.temporarySite == null)
                userProfileSettingsDao.setCompanySiteLocation(
                    userDao.getUserOrThrowException().siteInfo()
                )

            // Both were seeded just above if absent; the !! throws only if a dao setter left the
            // value null.
            val person = userProfileSettingsDao.temporaryUserSettings!!
            val site = userProfileSettingsDao.temporarySite!!

            person to site
        }

    override suspend fun setTemporaryFirstName(name: String): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setFirstName(name) }

    override suspend fun setTemporaryLastName(name: String): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setLastName(name) }

    override suspend fun setTemporaryNickName(name: String): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setNickName(name) }

    override suspend fun setTemporaryGender(gender: Gender): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setGender(gender) }

    override suspend fun setTemporaryCompanySiteLocation(site: Site): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setCompanySiteLocation(site) }

    /**
     * A null url is stored as an empty string, which persist treats as no new image to upload.
     */
    override suspend fun setTemporaryProfilePicture(pictureUrl: String?): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.setProfilePictureUrl(pictureUrl.orEmpty()) }

    override suspend fun resetTemporaryChangesInUserInfoSettings(): Either<Failure, Unit> =
        requestWithTry { userProfileSettingsDao.reset() }

    override suspend fun deleteProfilePictureAndSaveUser(): Either<Failure, Picture> =
        requestWithTry {
            // Without stored auth info this throws before any request is sent.
            val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
            apiService.deleteUserProfileImage(userId)
                .parseResponse<DeleteUserPictureResult>()
                .let {
                    // The stored user's imageURL is cleared whatever the server returns, while the
                    // returned Picture carries the server's imageURL, or an empty string when that
                    // is null.
                    userDao.setUser(
                        userDao.getUserOrThrowException()
                            .copy(imageURL = "")
                    )

                    val pictureUrl = it.imageURL ?: ""
                    Picture(pictureUrl)
                }
        }

    /**
     * Returns ItemNotFound without touching the network when no temporary person exists, for
     * example when getUserProfileInfoLocally was never called.
     */
    override suspend fun persistChangesRemotelyAndLocally(): Either<Failure, Person> {
        val maybePerson = userProfileSettingsDao.temporaryUserSettings
        val maybeSite = userProfileSettingsDao.temporarySite

        if (maybePerson == null) {
            return Failure.ItemNotFound.left()
        }

        // Picture handling: a value starting with "http" or an empty one sends no base64, while
        // any other value, such as a local uri, is encoded and uploaded.
        return requestWithTry {
            val person = maybePerson //make it non-nullable for the scope of this try block
            // The site is not checked up front; a null site fails at the !! below, before
            // assignSite is called.
            val site = maybeSite
            val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
            val carpooling = settingsDao.getCarpooling()
            val detour = settingsDao.getDetour()

            // local images are uploaded as base64, remote urls and empty values are not
            val pictureBase64 = person.profilePictureUrl
                .takeUnless { it.startsWith("http") || it.isEmpty() }
                ?.let { localImageUri ->
                    base64ImageEncoder.encodeImageBase64(localImageUri)
                }

            // update site id
            apiService.assignSite(SetSiteViaId(site!!.siteId), userId)

            // update profile data
            val currentLocalUser = userDao.getUserOrThrowException()

            // Ride settings, usage types, profile text, smoker flag and allergies come from stored
            // settings and the stored user, not the temporary copy. The site was assigned in an
            // earlier, separate call, so a failure here leaves the new site already saved
            // remotely.
            apiService.setUserProfileData(
                person.toRemoteModel(
                    userId = userId,
                    rideSettingsRequest = RideSettingsRemoteRequest(detour.detour, carpooling.value),
                    base64Image = pictureBase64,
                    usageTypes = currentLocalUser.telephonyData().usageTypes,
                    profileText = currentLocalUser.profileText,
                    isSmoker = currentLocalUser.isSmoker,
                    allergies = currentLocalUser.allergies
                )
            )
                .parseResponse<PersonRemoteItemResponse>()
                .let {
                    // The server's reply becomes the stored user; the temporary copies are not
                    // cleared here.
                    userDao.setUser(it)
                    it.toPerson()
                }
        }

    }
}
