/*
 * Loads one vehicle by its id and publishes it as a Resource of VehiclePreviewUI through read-only
 * LiveData. getVehicleFromId passes three things to executeUseCase: the backing MutableLiveData, a
 * Vehicle-to-VehiclePreviewUI mapper and a block that runs GetVehiclePreviewDetails. How loading,
 * success and failure reach the LiveData depends on executeUseCase.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.usecase.profile.GetVehiclePreviewDetails
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.VehiclePreviewUI
import com.elviren.profile.model.toVehiclePreviewUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class VehiclePreviewViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getVehicleDetails: GetVehiclePreviewDetails
) : BaseViewModel(coroutineContextProvider) {

    private val _vehicleData = MutableLiveData<Resource<VehiclePreviewUI>>()
    val vehicleData: LiveData<Resource<VehiclePreviewUI>> = _vehicleData.asLiveData()

    /**
     * Returns a new mapping lambda on each call rather than mapping a value itself.
     */
    private fun getVehicleFromExpandedVehicleAndMap() : ((Vehicle) -> VehiclePreviewUI) =
        { it.toVehiclePreviewUI() }

    /**
     * Each call starts a new load, and the code here does nothing to skip repeated ids.
     */
    fun getVehicleFromId(vehicleId: String) {
        executeUseCase(_vehicleData, getVehicleFromExpandedVehicleAndMap()) {
            getVehicleDetails.execute(GetVehiclePreviewDetails.GetVehiclePreviewDetailsUseCaseCaseParams(vehicleId))
        }
    }

}
