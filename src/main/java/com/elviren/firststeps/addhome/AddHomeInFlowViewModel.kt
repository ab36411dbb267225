/*
 * Backs the add-home screen with two streams: the home-address check result as a Resource, and
 * dialog visibility as events. The check picks one of two use cases and runs it through the base
 * executeUseCase, which publishes into the private navigation LiveData.
 */
package com.elviren.firststeps.addhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.firststeps.CheckIfHomeAddressPresent
import com.elviren.basedomain.usecase.home.CheckIfHomeAddressPresentAfterLogin
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class AddHomeInFlowViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val checkIfHomeAddressPresent: CheckIfHomeAddressPresent,
    private val checkIfHomeAddressPresentAfterLogin: CheckIfHomeAddressPresentAfterLogin
) : BaseViewModel(coroutineContextProvider) {
    private val _shouldNavigateFurther = MutableLiveData<Resource<Boolean>>()

    val shouldNavigateFurther: LiveData<Resource<Boolean>> = _shouldNavigateFurther.asLiveData()

    private val _showDialog = MutableLiveData<Boolean>()
    /**
     * Each value written to _showDialog reaches observers wrapped in an Event, which the screen
     * reads back with getContentIfNotHandled.
     */
    val showDialog: LiveData<Event<Boolean>> = _showDialog.asEventLiveData()

    fun onDialogClosed() {
        _showDialog.value = false
    }

    fun onDialogRequested() {
        _showDialog.value = true
    }

    /**
     * Checks the first-steps draft, or with [afterLogin] the user's saved places (as home does), for
     * a home address.
     */
    fun checkIfHomeAddressPresent(afterLogin: Boolean = false) {
        // The mapper is the identity, so the use case's Boolean becomes the Resource data
        // unchanged; true means a home address exists and the screen moves on.
        executeUseCase(_shouldNavigateFurther, { it: Boolean -> it }) {
            if (afterLogin) checkIfHomeAddressPresentAfterLogin.execute(BaseUseCase.None())
            else checkIfHomeAddressPresent.execute(BaseUseCase.None())
        }
    }
}
