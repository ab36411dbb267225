/*
 * Loads the user's name for the greeting and publishes it as a Resource through read-only
 * LiveData. getUserData hands executeUseCase three things: the private mutable holder, a mapper
 * that keeps only the first name, and the use-case call.
 */
package com.elviren.firststeps.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.firststeps.GetUserNameForGreeting
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class WelcomeViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val getUserNameForGreeting: GetUserNameForGreeting,
) : BaseViewModel(coroutineContextProvider) {

  private val _name = MutableLiveData<Resource<String>>()
  /**
   * Observers get only this read-only view, so only this view model can post new values.
   */
  val name: LiveData<Resource<String>> = _name.asLiveData()

  fun getUserData() {
    executeUseCase(_name, {
      it.firstName
    }) {
      getUserNameForGreeting.execute(BaseUseCase.None())
    }
  }
}
