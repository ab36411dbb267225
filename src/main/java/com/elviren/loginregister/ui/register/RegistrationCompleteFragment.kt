/*
 * Runs the screen shown after registration. When the view is created it asks the view model for
 * the email waiting for activation and fills the email field once that lookup succeeds. The user
 * can resend the verification mail or open an email app. Resend progress drives a blocking
 * overlay, with a message once the request ends.
 */
package com.elviren.loginregister.ui.register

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
import com.elviren.loginregister.databinding.RegisterCompleteFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationCompleteFragment :
    BaseFragment<RegisterCompleteFragmentBinding>(R.layout.register_complete_fragment) {

    override fun bindView(): (View) -> RegisterCompleteFragmentBinding = RegisterCompleteFragmentBinding::bind

    private val registerCompleteViewModel: RegisterCompleteViewModel by viewModel()

    override fun subscribeObservers() {
        registerCompleteViewModel.resendVerificationMail.observeResource(
            viewLifecycleOwner,
        ) {

            // Loading shows the overlay, and both Error and Success hide it, so every resend that
            // finishes clears the overlay.
            if (it is Resource.Error) {
                uiController.hideBlockingOverlay()
                uiController.showMessage(Message.ErrorGeneral)
            }
            if (it is Resource.Success) {
                uiController.hideBlockingOverlay()
                uiController.showMessage(
                    Message.Information(getString(com.elviren.base_ui.R.string.email_has_been_sent))
                )
            }
            if (it is Resource.Loading) {
                uiController.showBlockingOverlay()
            }
        }

        registerCompleteViewModel.emailPendingActivation.observeResource(
            viewLifecycleOwner,
        ) {
            if (it is Resource.Success) {
                // Success is assumed to carry the email; null data would throw here.
                binding.email.setText(it.data!!)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Starts the email lookup each time the view is created; the result reaches the email
        // field through the emailPendingActivation observer.
        registerCompleteViewModel.getEmailPendingVerification()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController.showToolbar(
            showBackArrow = false,
            showLogo = false
        )

        binding.resendVerificationMailBtn.setOnClickListener {
            registerCompleteViewModel.resendVerificationMail()
        }

        binding.openMailProgramBtn.setOnClickListener {
            openEmailApp()
        }
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL launches the email app itself rather than
            // composing a message; NEW_TASK starts it in its own task.
            val emailIntent = Intent(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(Intent.CATEGORY_APP_EMAIL)
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            uiController.showMessage(
                Message.Error(
                    getString(com.elviren.base_ui.R.string.no_email_app_found)
                )
            )
        }
    }
}
