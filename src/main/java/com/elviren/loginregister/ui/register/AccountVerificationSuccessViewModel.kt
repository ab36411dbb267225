/*
 * Wraps ClearEmailPendingVerification for the success screen. clearLastRegistration runs the use
 * case with a BaseUseCase.None input in viewModelScope, ignores its result, and returns without
 * waiting, so the caller is not blocked.
 */
package com.elviren.loginregister.ui.register

import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.loginregister.ClearEmailPendingVerification
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import kotlinx.coroutines.launch

internal class AccountVerificationSuccessViewModel(
    private val clearPendingVerification: ClearEmailPendingVerification,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {
    fun clearLastRegistration() {
        viewModelScope.launch { clearPendingVerification.execute(BaseUseCase.None()) }
    }
}
