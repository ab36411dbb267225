/*
 * Loads the user's vehicles through the GetAllUserVehicles use case and publishes them in vehicles
 * as a flat list of section titles and vehicle rows for VehicleAdapter. getVehicles hands the use
 * case call, the _vehicles target and the mapper to executeUseCase from BaseViewModel.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.usecase.profile.GetAllUserVehicles
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.toVehicleUI
import com.elviren.profile.myprofile.vehicle.VehicleAdapter.VehicleAdapterItem
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class VehicleInfoViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getAllUserVehicles: GetAllUserVehicles
) : BaseViewModel(coroutineContextProvider) {

    private val _vehicles = MutableLiveData<Resource<List<VehicleAdapterItem>>>()
    val vehicles: LiveData<Resource<List<VehicleAdapterItem>>> = _vehicles.asLiveData()

    /**
     * Splits vehicles by isDefault and puts the default section first, with a title only for a
     * section that has vehicles. For example, [A default, B, C] gives Title(default_vehicle), A,
     * Title(my_vehicles), B, C, and empty input gives an empty list.
     */
    private fun userVehicleListToVehicleAdapterList(): (List<UserVehicle>) -> List<VehicleAdapterItem> =
        { userVehicles ->

            userVehicles
                .map { userVehicle -> userVehicle.toVehicleUI() }
                .groupBy { it.isDefault }
                .run {
                    buildList {
                        if (containsKey(true)) {
                            add(VehicleAdapterItem.Title(R.string.default_vehicle))
                            // Inside buildList, this means the list being built, so this@run is
                            // needed to read the grouped map.
                            this@run.getValue(true).forEach { vehicle ->
                                add(
                                    VehicleAdapterItem.Vehicle(vehicle)
                                )
                            }
                        }
                        if (containsKey(false)) {
                            add(VehicleAdapterItem.Title(R.string.my_vehicles))
                            this@run.getValue(false).forEach { vehicle ->
                                add(VehicleAdapterItem.Vehicle(vehicle))
                            }
                        }
                    }
                }
        }

    /**
     * Each call runs the use case again and refills _vehicles.
     */
    fun getVehicles() {
        executeUseCase(
            liveData = _vehicles,
            mapper = userVehicleListToVehicleAdapterList()
        ) { getAllUserVehicles.execute(BaseUseCase.None()) }
    }
}
