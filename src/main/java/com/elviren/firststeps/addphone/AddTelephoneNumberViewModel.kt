/*
 * Reports through live data whether the add-number step may be passed, by mapping the result of
 * the number check use case to a Boolean resource.
 */
package com.elviren.firststeps.addphone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.firststeps.CheckIfTelephoneNumberPresentAndVerified
import com.elviren.basedomain.usecase.firststeps.TelephoneNumberAddVerifyResult
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.misc.Event

class AddTelephoneNumberViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val checkIfTelephoneNumberPresent: CheckIfTelephoneNumberPresentAndVerified
) : BaseViewModel(coroutineContextProvider) {

    private val _shouldNavigateFurther = MutableLiveData<Resource<Boolean>>()
    /**
     * Observers receive each resource wrapped in an Event built from the private mutable source.
     */
    val shouldNavigateFurther: LiveData<Event<Resource<Boolean>>> = _shouldNavigateFurther.asEventLiveData()

    fun checkIfTelephoneNumberPresent() {
        // The mapper yields true only for results that are neither IsEmpty nor IsNotVerified, so
        // an unverified number blocks moving on, unlike the outside-of-flow screen.
        executeUseCase(
            _shouldNavigateFurther,
            { it !is TelephoneNumberAddVerifyResult.IsEmpty && it !is TelephoneNumberAddVerifyResult.IsNotVerified }
        ) {
            checkIfTelephoneNumberPresent.execute(BaseUseCase.None())
        }
    }
}
