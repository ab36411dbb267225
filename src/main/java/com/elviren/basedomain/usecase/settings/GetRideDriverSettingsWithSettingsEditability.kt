/*
 * Combines a driver's ride settings with two flags drawn from other sources: whether the user owns
 * any vehicles, and whether the account features include pool cars. All three repository calls run
 * one after another before any result is checked, so one failing call does not skip the others.
 * Any single failure is reported as one generic settings-fetch failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.right

class GetRideDriverSettingsWithSettingsEditability(
    private val settingsRepository: SettingsRepository,
    private val vehicleRepository: VehicleRepository
) : BaseUseCase<DriverRideSettingsWithAdditionalSettings, None>() {
    override suspend fun execute(
        params: None
    ): Either<Failure, DriverRideSettingsWithAdditionalSettings> {

        val rideDriverSettingsEither =
            settingsRepository.getRideDriverSettings()

        val accountFeatures = settingsRepository.getAvailableAccountFeatures()

        val vehicleList = vehicleRepository.getAllUserVehicles()

        // The specific Left values are discarded here: a vehicle lookup failure and a
        // ride-settings failure both become FailedToFetchSettings.
        if(rideDriverSettingsEither.isLeft || vehicleList.isLeft || accountFeatures.isLeft) {
            return left(Failure.SettingsFailure.FailedToFetchSettings)
        }

        // These casts cannot fail, because the guard above already returned on any Left.
        val rideDriverSettings = (rideDriverSettingsEither as Either.Right<RideDriverSettings>).b
        val hasVehicles = (vehicleList as Either.Right<List<UserVehicle>>).b.isNotEmpty()
        val hasPoolCars = (accountFeatures as Either.Right<List<Feature>>).b.contains(Feature.HasPoolCars)

        return right(DriverRideSettingsWithAdditionalSettings(rideDriverSettings,hasVehicles,hasPoolCars))
    }
}
