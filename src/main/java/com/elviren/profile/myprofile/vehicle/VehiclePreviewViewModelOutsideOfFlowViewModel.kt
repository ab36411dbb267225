/*
 * Shows the vehicle of a matched ride, looked up by ride id rather than by vehicle id.
 * getLastSelectedVehicle runs GetMatchedRideDetails through executeUseCase and publishes the
 * mapped result into a Resource LiveData of the same shape that VehiclePreviewViewModel uses.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.VehiclePreviewUI
import com.elviren.profile.model.toVehiclePreviewUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class VehiclePreviewViewModelOutsideOfFlowViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getLastSelectedRide: GetMatchedRideDetails
) : BaseViewModel(coroutineContextProvider) {

    private val _vehicleData = MutableLiveData<Resource<VehiclePreviewUI>>()
    val vehicleData: LiveData<Resource<VehiclePreviewUI>> = _vehicleData.asLiveData()

    fun getLastSelectedVehicle(rideId: String) {
        // Only ride.vehicle is kept from the ride details, and the rest of the result is dropped
        // before it reaches the UI.
        executeUseCase(_vehicleData, mapper = {
            it.ride.vehicle.toVehiclePreviewUI()
        }) {
            getLastSelectedRide.execute(GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId))
        }
    }

}
