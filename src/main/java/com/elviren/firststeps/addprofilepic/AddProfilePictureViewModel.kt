package com.elviren.firststeps.addprofilepic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.firststeps.UploadProfilePicture
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.misc.Event

class AddProfilePictureViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val uploadProfilePicture: UploadProfilePicture
) : BaseViewModel(coroutineContextProvider) {

    private val _uploadPictureResult = MutableLiveData<Resource<String>>()
    /**
     * Exposed read-only so only this view model can post upload results; wrapped in Event so a
     * recreated view does not act on a result it already handled.
     */
    val uploadPictureResult: LiveData<Event<Resource<String>>> = _uploadPictureResult.asEventLiveData()

    fun uploadPicture(url: String) {
        executeUseCase(_uploadPictureResult,
            { it.url },

            {
                uploadProfilePicture.execute(UploadProfilePicture.UploadProfilePictureParams(url))
            }
        )
    }
}
