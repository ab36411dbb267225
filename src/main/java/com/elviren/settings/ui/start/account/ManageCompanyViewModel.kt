/*
 * Fetches the user's company once, when the view model is built, and exposes the outcome as
 * read-only LiveData of a Resource.
 */
package com.elviren.settings.ui.start.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.Company
import com.elviren.basedomain.usecase.profile.GetUserCompanyInfo
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class ManageCompanyViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getCompanyInfo: GetUserCompanyInfo
) : BaseViewModel(coroutineContextProvider) {
    private val _companyInfo = MutableLiveData<Resource<Company>>()
    val companyInfo: LiveData<Resource<Company>> = _companyInfo.asLiveData()

    init {
        // The load starts in init, so each view model instance asks the use case only once; the {
        // it } mapping passes the company through unchanged.
        executeUseCase(_companyInfo, { it }) { getCompanyInfo.execute(BaseUseCase.None()) }
    }
}
