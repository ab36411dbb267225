/*
 * Shown after a password reset has been requested. The screen displays the email address awaiting
 * the reset, lets the user resend the reset email and tries to open a mail app. The email lookup
 * is requested in onCreateView, and its result arrives through emailPendingPasswortReset. Resend
 * requests report back through resentPasswordResetEmail, which drives a blocking overlay and a
 * message.
 */
package com.elviren.loginregister.ui.forgotpassword

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.PasswordResetInitiateFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordResetInitiatedFragment :
    BaseFragment<PasswordResetInitiateFragmentBinding>(R.layout.password_reset_initiate_fragment) {

    private val passwordResetInitiatedViewModel by viewModel<PasswordResetInitiatedViewModel>()

    override fun bindView(): (View) -> PasswordResetInitiateFragmentBinding =
        PasswordResetInitiateFragmentBinding::bind

    override fun subscribeObservers() {
        // Loading shows a blocking overlay. Error or success hides it again, then shows a general
        // error or an "email has been sent" information message.
        passwordResetInitiatedViewModel.resentPasswordResetEmail.observeResource(
            viewLifecycleOwner
        ) { resent ->
            if (resent is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (resent is Resource.Success) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(
                    Message.Information(
                        getString(com.elviren.base_ui.R.string.email_has_been_sent)
                    )
                )
            }
            if (resent is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
        passwordResetInitiatedViewModel.emailPendingPasswortReset.observeResource(
            viewLifecycleOwner
        ) { emailForReset ->
            if (emailForReset is Resource.Success) {
                // A successful result is expected to carry non-null data, because the !! throws
                // otherwise.
                binding.email.setText(emailForReset.data!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on each view creation, so coming back to this screen asks for the pending email
        // again.
        passwordResetInitiatedViewModel.getEmailPendingReset()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        binding.resendVerificationMailBtn.setOnClickListener {
            passwordResetInitiatedViewModel.resendVerificationMail()
        }
        binding.openMailProgramBtn.setOnClickListener {
            openEmailApp()
        }
    }

    private fun openEmailApp() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens a mail app at its main screen. NEW_TASK
            // starts that app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.no_email_app_found)))
        }
    }
}
