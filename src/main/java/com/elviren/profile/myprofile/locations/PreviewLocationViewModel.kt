/*
 * Loads one saved location for preview and exposes it as LiveData wrapped in Resource.
 */
package com.elviren.profile.myprofile.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.profile.PreviewLocation
import com.elviren.baseui.base.BaseViewModel
import com.elviren.profile.model.SavedLocationUI
import com.elviren.profile.model.fromDomainModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class PreviewLocationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val previewLocation: PreviewLocation
) : BaseViewModel(coroutineContextProvider) {

    private val _locationToPreview = MutableLiveData<Resource<SavedLocationUI>>()
    /**
     * This read-only view of _locationToPreview leaves writing to this class alone.
     */
    val locationPreview: LiveData<Resource<SavedLocationUI>> = _locationToPreview.asLiveData()

    /**
     * Runs PreviewLocation with the given id through the base class's executeUseCase, which
     * receives _locationToPreview as its target. The domain result is mapped to SavedLocationUI
     * with fromDomainModel before it reaches observers.
     */
    fun fetchLocation(locationId: String) {
        executeUseCase(_locationToPreview, mapper = {
            it.fromDomainModel()
        },
            useCase = {
                previewLocation.execute(
                    PreviewLocation.Params(
                        locationId
                    )
                )
            }
        )
    }
}
