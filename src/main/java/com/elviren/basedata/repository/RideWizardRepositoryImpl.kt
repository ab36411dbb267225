/*
 * Holds one RideWizard in memory and mirrors it into a StateFlow, so callers can either read it
 * directly or observe changes. The first getWizard call builds a default wizard from stored
 * settings and cached vehicles. Observers get nothing until a wizard exists, because the null
 * start value is filtered out. setWizard and reset both update the field and the flow together.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.VehicleDao
import com.elviren.basedata.local.entity.toDomainModel
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.defaultDepartureOutwards
import com.elviren.basedata.remote.model.toVehicleDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking

/**
 * Implementation of the ride wizard repository. We store the ride wizard in memory and return the rideWizard
 * We initialize this with some default values from local storage.
 */
internal class RideWizardRepositoryImpl(
    private val settingsDao: SettingsDao,
    private val vehicleDao: VehicleDao,
) : RideWizardRepository {
    private var rideWizard: RideWizard? = null
    /**
     * Starts as null because rideWizard is still null at construction.
     */
    private val _wizardFlow = MutableStateFlow(rideWizard)
    override val wizardFlow: Flow<RideWizard>
        get() = _wizardFlow.filterNotNull()

    /**
     * The first call falls through to reset, which also publishes the new wizard to wizardFlow.
     */
    override fun getWizard(): RideWizard = rideWizard ?: reset()

    override fun setWizard(rideWizard: RideWizard) {
        this.rideWizard = rideWizard
        // The flow must be set together with the field so that getWizard and observers see the
        // same wizard.
        _wizardFlow.value = rideWizard
    }

    override fun reset(): RideWizard = init().also {
        rideWizard = it
        _wizardFlow.value = it
    }

    private fun init(): RideWizard {
        // Takes the first cached vehicle marked as the default car. If there is none, the vehicle
        // choice holds null and freeSeats falls back to 1.
        val cachedVehicle = vehicleDao.cachedVehicles.firstOrNull { it.isDefaultCar == true }

        return RideWizard(
            role = runBlocking {
                settingsDao.getStandardRole().toDomainModel()
            },
            outwardsRideType = RideType.Single(defaultDepartureOutwards(), null),
            returnTripState = runBlocking {
                if (settingsDao.getReturnTripStatus().value) ReturnTripState.Enabled else ReturnTripState.Disabled
            },
            vehicleChoice = VehicleChoice.Own(cachedVehicle?.toVehicleDomainModel()),
            detour = runBlocking { settingsDao.getDetour().detour },
            isAutoMatching = runBlocking { settingsDao.isAutoMatching ?: true },
            isCostSharing = runBlocking { settingsDao.hasCostSharing ?: false },
            freeSeats = cachedVehicle?.freeSeats ?: 1,
            isBusinessTrip = false,
        )
    }
}
