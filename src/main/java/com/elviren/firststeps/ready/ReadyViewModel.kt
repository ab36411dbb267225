/*
 * Holds the state for the ready screen: the private MutableLiveData is handed to executeUseCase
 * and exposed read-only as firstStepsComplete.
 */
package com.elviren.firststeps.ready

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.usecase.firststeps.FinishFirstStepsAccountInitialisation
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class ReadyViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val initialisation: FinishFirstStepsAccountInitialisation

): BaseViewModel(coroutineContextProvider) {

    private val _firstStepsComplete = MutableLiveData<Resource<RedirectTo>>()
    val firstStepsComplete: LiveData<Resource<RedirectTo>> = _firstStepsComplete.asLiveData()
    fun setFirstStepsComplete(){
        // The identity mapper passes the use-case result through unchanged, and BaseUseCase.None()
        // is the argument because finishing initialisation takes no input.
        executeUseCase(
            _firstStepsComplete,
            { it }
        ) {
            initialisation.execute(BaseUseCase.None())
        }
    }

}
