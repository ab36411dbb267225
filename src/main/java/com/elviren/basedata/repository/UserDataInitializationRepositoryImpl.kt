/*
 * Loads the signed-in user's profile and ride settings remotely, turns them into domain settings,
 * a person, gamification data and a feature list, and returns them as one PersonWithSettings. The
 * remote fetch needs the user id from the current auth info, so auth is read first. Some general
 * settings are read from the local settings DAO rather than the response. The derived settings and
 * features are then written back through the settings DAO before the result is built. The whole
 * flow runs inside requestWithTry, which yields the Either result.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.toProfileGamificationData
import com.elviren.basedata.local.entity.AutomaticShiftEntity
import com.elviren.basedata.local.entity.DetourEntity
import com.elviren.basedata.local.entity.toDomainModel
import com.elviren.basedata.local.entity.toEntity
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.PersonWithSettings
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.repository.UserDataInitializationRepository
import com.elviren.logging.AppLogger

class UserDataInitializationRepositoryImpl(
    private val authDao: AuthDao,
    private val settingsDao: SettingsDao,
    private val userDao: UserDao,
) : UserDataInitializationRepository {
    override suspend fun getUserDataAndSettingsRemotely(): Either<Failure, PersonWithSettings> =
        requestWithTry {
            // Every later step depends on this id, since the refetch is keyed on it.
            val userId: String = authDao.getCurrentAuthInfoOrThrowException().userId
            val userDataAndSettings: PersonRemoteItemResponse = userDao.refetchUserData(userId)

            // Property values are strings parsed with toBooleanStrict, which accepts only exactly
            // "true" or "false" and throws on anything else, such as "TRUE". A missing key counts
            // as "false", and a null properties map gives (false, false).
            val (hasCompletedSiteAssignmentOrganization, hasAcceptedOrganizationAssignment) =
                userDataAndSettings.properties?.let {
                    it.getOrDefault("hasCompletedSiteAssignment", "false").toBooleanStrict() to
                    it.getOrDefault("hasCompletedOrganizationAssignment", "false").toBooleanStrict()
                } ?: (false to false)

            // The percentage must exactly equal one of the values in parseCarpoolLevel, or it
            // falls back to the default there.
            val carpoolLevel: CarpoolLevel = parseCarpoolLevel(userDataAndSettings.rideSettings.minSharedDurationPercentage)
            // Return trip status and standard role come from local settings, not the remote
            // response. The role is later written back unchanged by persistSettingsLocally.
            val generalSettings =
                RideGeneralSettings(
                    isReturnTripEnabled = settingsDao.getReturnTripStatus().value,
                    travelWithSelection = userDataAndSettings.toTravelWith(),
                    standardRole = settingsDao.getStandardRole().toDomainModel(),
                    hasCostSharing = userDataAndSettings.rideSettings.claimsPayment && userDataAndSettings.rideSettings.offersPayment,
                )

            val driverSettings =
                RideDriverSettings(
                    carpoolLevel = carpoolLevel,
                    maximumDetour = userDataAndSettings.rideSettings.maxDetourMinutes,
                    vehiclesOnlyWithAutomaticShift = userDataAndSettings.rideSettings.automaticShiftOnly ?: false,
                    isAutoMatching = userDataAndSettings.rideSettings.autoConfirm,
                )

            val passengerSettings = RidePassengerSettings(isLightSequence = userDataAndSettings.rideSettings.lightSequence)
            val person: Person = userDataAndSettings.toPerson()
            val profileGamificationData: ProfileGamificationData = userDataAndSettings.toProfileGamificationData()

            // Known account feature strings come first, followed by payment features. Unknown
            // strings are dropped by mapNotNull, duplicate strings stay duplicated, and a null
            // features list contributes nothing.
            val features: List<Feature> =
                userDataAndSettings.features
                    .orEmpty()
                    .mapNotNull {
                        when (it) {
                            "Gamification_UILeaderboard" -> Feature.GamificationLeaderboard
                            "GamificationOptOut_Experience" -> Feature.GamificationOptOutExperience
                            "GamificationOptOut_Lottery" -> Feature.GamificationOptOutLottery
                            "PreferredParkingPlaceReservation" -> Feature.ParkingPlaceReservation
                            "BusinessTrip" -> Feature.HasBusinessTrip
                            "TemporaryCars" -> Feature.HasTemporaryCars
                            "HideCompanyInformation" -> Feature.HideCompanyInformation
                            "Billing_DisplayCosts" -> Feature.DisplayCosts
                            "ManagePoolCars" -> Feature.HasPoolCars
                            "SixtBanner" -> Feature.SixtBanner
                            else -> null
                        }
                    } +
                    userDataAndSettings.payment?.availablePaymentTypes
                        .orEmpty()
                        .mapNotNull {
                            when (it) {
                                "DonationPaypal" -> Feature.PaymentPayPal
                                else -> null
                            }
                        }

            AppLogger.d("Account features:\n${features.joinToString()}")

            // The Either returned here is not inspected, so the features write and the returned
            // result follow whatever it reports.
            persistSettingsLocally(
                generalSettings = generalSettings,
                driverSettings = driverSettings,
                passengerSettings = passengerSettings,
            )
            // Features are stored separately from the ride settings, after them, and hold the same
            // combined list that is returned.
            settingsDao.setUserFeatures(features)

            PersonWithSettings(
                person = person,
                site = userDataAndSettings.site.toDomainModel(),
                gamificationData = profileGamificationData,
                generalSettings = generalSettings,
                driverSettings = driverSettings,
                passengerSettings = passengerSettings,
                userFeatures = features,
                hasBeenAssignedSite = hasCompletedSiteAssignmentOrganization,
                hasCompletedOrgAssignment = hasAcceptedOrganizationAssignment,
            )
        }

    /**
     * Only exact matches count: 0 gives Fourth, 30 Third, 60 Second and 90 First. Any other value,
     * such as 45 or 100, lands on First, the same as 90.
     */
    private fun parseCarpoolLevel(carpoolLevel: Int): CarpoolLevel =
        when (carpoolLevel) {
            0 -> CarpoolLevel.Fourth
            30 -> CarpoolLevel.Third
            60 -> CarpoolLevel.Second
            90 -> CarpoolLevel.First
            else -> CarpoolLevel.First
        }

    /**
     * Copies the derived settings into the settings DAO. Automatic shift, carpool level, standard
     * role and detour go through setters, with carpool level and role converted to entities and
     * the other two wrapped in new entity objects. Travel-with selection, cost sharing, light
     * sequence and auto-matching are assigned as DAO properties.
     */
    private suspend fun persistSettingsLocally(
        generalSettings: RideGeneralSettings,
        driverSettings: RideDriverSettings,
        passengerSettings: RidePassengerSettings,
    ): Either<Failure, Unit> =
        requestWithTry {
            settingsDao.setAutomaticShift(AutomaticShiftEntity(value = driverSettings.vehiclesOnlyWithAutomaticShift))
            settingsDao.setCarpooling(driverSettings.carpoolLevel.toEntity())
            settingsDao.setStandardRole(generalSettings.standardRole.toEntity())
            settingsDao.setDetour(DetourEntity(detour = driverSettings.maximumDetour))
            settingsDao.travelWithSelectionWithOptions = generalSettings.travelWithSelection
            settingsDao.hasCostSharing = generalSettings.hasCostSharing
            settingsDao.isLightSequence = passengerSettings.isLightSequence
            settingsDao.isAutoMatching = driverSettings.isAutoMatching
        }
}
