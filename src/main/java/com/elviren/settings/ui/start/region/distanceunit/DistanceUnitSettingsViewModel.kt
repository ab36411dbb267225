/*
 * Loads the distance unit from the region settings and saves a newly chosen one, each by handing a
 * use case, a mapper and a target LiveData to executeUseCase. Loading starts when the view model
 * is created, and its result feeds distanceData. Saves report through a separate stream,
 * saveDistanceData, wrapped in Event.
 */
package com.elviren.settings.ui.start.region.distanceunit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import com.elviren.basedomain.usecase.settings.SetDistanceUnit
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class DistanceUnitSettingsViewModel(
        coroutineContextProvider: CoroutineContextProvider,
        private val getRegionSettings: GetRegionSettings,
        private val setDistanceUnitInSettings: SetDistanceUnit
) : BaseViewModel(coroutineContextProvider) {

    private val _distanceData = MutableLiveData<Resource<DistanceUnit>>()
    val distanceData: LiveData<Resource<DistanceUnit>> = _distanceData.asLiveData()

    private val _saveDistanceData = MutableLiveData<Resource<Unit>>()
    val saveDistanceData: LiveData<Event<Resource<Unit>>> = _saveDistanceData.asEventLiveData()

    init {
        // Runs at construction, so distanceData is requested before the UI asks for anything.
        fetchDistanceUnitData()
    }

    /**
     * A save never reloads distanceData, which keeps the old unit, because the private fetch runs
     * only from init.
     */
    fun setNewDistanceUnit(distanceUnit: DistanceUnit) {
        executeUseCase(_saveDistanceData,
                // the saved unit itself is not passed on
                mapper = { },
                useCase = {
                    setDistanceUnitInSettings.execute(SetDistanceUnit.SetDistanceUnitInSettingsParams(distanceUnit))
                }
        )
    }

    private fun fetchDistanceUnitData() {
        // The mapper narrows the whole region settings result down to its distanceUnit.
        executeUseCase(_distanceData,
                mapper = { it.distanceUnit },
                useCase = {
                    getRegionSettings.execute(BaseUseCase.None())
                }
        )
    }

}
