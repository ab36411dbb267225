/*
 * Runs the work-address check use case and posts its Boolean outcome, wrapped as a resource, for
 * the add-work screen to decide whether to go on.
 */
package com.elviren.firststeps.addwork

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.firststeps.CheckIfWorkAddressPresent
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class AddWorkViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val checkIfWorkAddressPresent: CheckIfWorkAddressPresent
) : BaseViewModel(coroutineContextProvider) {
    private val _shouldNavigateFurther = MutableLiveData<Resource<Boolean>>()
    val shouldNavigateFurther: LiveData<Resource<Boolean>> = _shouldNavigateFurther.asLiveData()

    fun checkIfWorkAddressPresent() {
        // The identity mapper passes the use case result through unchanged, and None() signals
        // that the check takes no input.
        executeUseCase(_shouldNavigateFurther,
            { it },

            {
                checkIfWorkAddressPresent.execute(BaseUseCase.None())
            }
        )
    }
}
