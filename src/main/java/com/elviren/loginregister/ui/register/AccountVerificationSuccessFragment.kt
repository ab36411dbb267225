/*
 * Shows the account-verified screen with the toolbar and bottom bar hidden. Tapping the login
 * button asks the view model to drop the pending-verification record, then switches to
 * NavigationFlow.LoginReigsterFlow.
 */
package com.elviren.loginregister.ui.register

import android.os.Bundle
import android.view.View
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.AccountVerifyCompleteFragmentBinding
import com.elviren.navigation.NavigationFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AccountVerificationSuccessFragment :
    BaseFragment<AccountVerifyCompleteFragmentBinding>(R.layout.account_verify_complete_fragment) {
    private val accountVerificationSuccessViewModel: AccountVerificationSuccessViewModel by viewModel()

    override fun bindView(): (View) -> AccountVerifyCompleteFragmentBinding =
        AccountVerifyCompleteFragmentBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()

        binding.loginNowBtn.setOnClickListener {
            // Starts the clear in the view model's coroutine scope and returns at once, so the
            // navigation below does not wait for it to finish.
            accountVerificationSuccessViewModel.clearLastRegistration()

            uiController().navigateToFlow(NavigationFlow.LoginReigsterFlow)
        }
    }

    override fun subscribeObservers() {}
}
