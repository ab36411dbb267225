/*
 * Handles the last step of a password reset, where the user enters a new password. Each validation
 * request from the password field goes to NewPasswordViewModel, and the result it publishes is
 * used to mark the field valid or show an error. The submit button sends the exchangeId and rprq
 * navigation arguments to the view model. The reset result then controls the button: clicks are
 * blocked while loading, allowed again on error with a general message, and on success the screen
 * navigates to the success fragment.
 */
package com.elviren.loginregister.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.ForgotPasswordNewPasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordFragment :
    BaseFragment<ForgotPasswordNewPasswordFragmentBinding>(R.layout.forgot_password_new_password_fragment) {
    private val newPasswordViewModel: NewPasswordViewModel by viewModel()

    private val args: NewPasswordFragmentArgs by navArgs()

    override fun bindView(): (View) -> ForgotPasswordNewPasswordFragmentBinding =
        ForgotPasswordNewPasswordFragmentBinding::bind

    override fun subscribeObservers() {
        newPasswordViewModel.passwordValidation.observe(viewLifecycleOwner) { passwordEither ->
            if (passwordEither is Either.Right) {
                binding.textInputLayoutNewPassword.validatePassword(true)
            }
            // On failure, errorText is a string resource id, so it is resolved through the context
            // before it is shown.
            passwordEither.onFailure { validation ->
                binding.textInputLayoutNewPassword.validatePassword(
                    false,
                    requireContext().getString(validation.errorText),
                )
            }
        }

        // Each branch sets isClickable again, so the button's state always follows the latest
        // Resource emitted.
        newPasswordViewModel.passwordResetResult.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                findNavController().navigate(NewPasswordFragmentDirections.actionNewPasswordFragmentToNewPasswordSuccessFragment())
                binding.forgotNewPasswordpasswordButton.isClickable = true
            }
            if (it is Resource.Loading) {
                // Blocking clicks during Loading stops repeated submissions while a reset request
                // is in flight.
                binding.forgotNewPasswordpasswordButton.isClickable = false
            }
            if (it is Resource.Error) {
                binding.forgotNewPasswordpasswordButton.isClickable = true
                uiController.showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController.hideToolbar()
        uiController.hideBottomBar()

        binding.textInputLayoutNewPassword.setOnValidationListener {
            newPasswordViewModel.onPasswordValidaitonRequested(it)
        }

        binding.forgotNewPasswordpasswordButton.setOnClickListener {
            // The arguments are read when the button is clicked, so absent arguments arrive here
            // as empty strings.
            newPasswordViewModel.submitNewPassword(
                args.exchangeId,
                args.rprq,
            )
        }
    }
}
