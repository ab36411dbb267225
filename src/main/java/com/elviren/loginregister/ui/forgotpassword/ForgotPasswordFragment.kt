/*
 * Collects an email through a validating text input, stores each validated value in the view model
 * and asks it to start a password reset when the button is tapped. Two view model streams drive
 * the screen: email validation marks the field valid, and the reset result controls whether the
 * button is clickable. The same result also navigates on success and shows error messages on
 * failure.
 */
package com.elviren.loginregister.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.onFailure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.ForgotPasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment :
    BaseFragment<ForgotPasswordFragmentBinding>(R.layout.forgot_password_fragment) {
    /**
     * [ViewModel] for this Fragment
     */
    private val forgotPasswordViewModel by viewModel<ForgotPasswordViewModel>()

    /**
     * @return lambda that defines the binding to be used for the fragment
     */
    override fun bindView(): (View) -> ForgotPasswordFragmentBinding =
        ForgotPasswordFragmentBinding::bind

    /**
     * Subscribe to LiveData which are exposed by the viewModel.
     */
    override fun subscribeObservers() {
        // Only a Right result marks the field valid; a Left goes to an empty onFailure, so an
        // invalid result leaves the field unchanged here.
        forgotPasswordViewModel.emailValidation.observe(viewLifecycleOwner) {
            if (it is Either.Right) {
                binding.apply {
                    textInputLayoutForgotPasswordEmail.validateEmail(true)
                }
            }
            it.onFailure { }
        }
        // Loading makes the button unclickable, and both Success and Error make it clickable
        // again, so at most one tap counts while a request is running.
        forgotPasswordViewModel.passwordResetResult.observeEventResource(
            viewLifecycleOwner
        ) { resource ->
            if (resource is Resource.Success) {
                // On success the fragment moves to the reset-initiated screen using the generated
                // action, which carries no arguments.
                findNavController().navigate(
                    ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToPasswordResetInitiatedFragment()
                )
                binding.forgotPasswordButton.isClickable = true
            }
            if (resource is Resource.Error) {
                val failure = resource.failure
                binding.forgotPasswordButton.isClickable = true
                // Only the invalid-email failure sets a field error and shows a message with that
                // same text; every other failure shows the general error message.
                if (failure == Failure.LoginRegisterFailure.InvalidEmailAddress) {
                    val errorString = getString(com.elviren.base_ui.R.string.invalid_email_address)
                    binding.apply {
                        textInputLayoutForgotPasswordEmail.validateEmail(false, errorString)
                    }
                    uiController().showMessage(Message.Error(errorString))
                } else {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
            if (resource is Resource.Loading) {
                binding.forgotPasswordButton.isClickable = false
            }
        }
    }

    /**
     * UI is inflated and here the arguments and views of the fragment can be set like onViewClickListeners
     * @param view inflated view
     * @param savedInstanceState saved state bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar()

        binding.apply {
            // Each email the input reports through its validation listener replaces the one held
            // by the view model, so the latest value is the one used for the reset.
            textInputLayoutForgotPasswordEmail.setOnValidationListener { email ->
                forgotPasswordViewModel.setEmail(email)
            }

            forgotPasswordButton.setOnClickListener {
                // The reset sends whatever email was last stored; if the listener has not fired
                // yet, the view model's initial value is sent.
                forgotPasswordViewModel.resetPassword()
            }
        }
    }
}
