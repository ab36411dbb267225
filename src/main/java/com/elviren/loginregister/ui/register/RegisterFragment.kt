/*
 * Runs a sign-up screen in which each input layout's validation listener forwards its value to
 * RegisterViewModel, and observers of the view model's LiveData streams send the results back into
 * the UI. Those results mark fields valid or invalid, toggle the blocking overlay and the register
 * button, and fill the terms text with links. Compose content inside the binding renders the
 * existing-user dialog and the forbidden-domain notice. A successful registration navigates to the
 * completion screen, while an existing-user failure goes back through the view model, which drives
 * the dialog.
 */
package com.elviren.loginregister.ui.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.onFailure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.loginregister.databinding.RegisterFragmentBinding
import com.elviren.loginregister.ui.login.LoginViewModel
import com.elviren.loginregister.ui.model.TouPrivacyUI
import com.elviren.util.misc.Event
import com.elviren.util.ui.SpannedStringFormatter
import com.elviren.util.ui.customtabs.CustomTabsUtil
import com.elviren.util.ui.getAppColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class RegisterFragment : BaseFragment<RegisterFragmentBinding>(com.elviren.loginregister.R.layout.register_fragment) {

    internal val viewModel by viewModel<RegisterViewModel>()
    internal val customTabsUtil: CustomTabsUtil by inject()
    private val spannedStringFormatter: SpannedStringFormatter by inject()
    private val navArgs: RegisterFragmentArgs by navArgs()

    override fun bindView(): (View) -> RegisterFragmentBinding = { RegisterFragmentBinding.bind(it) }

    override fun subscribeObservers() {
        // The dialog is rebuilt from each emitted flag, so the view model hides it by emitting
        // false; both callbacks go back to the view model, which owns that flag.
        viewModel.userRegisteredDialog.observe(viewLifecycleOwner) { shouldShow: Boolean ->
            showAlreadyExistingUserDialog(
                shouldShow = shouldShow,
                onNavigateToLogin = viewModel::onNavigateToLogin,
                onDismiss = viewModel::onUserAlreadyExistsDismissed
            )
        }
        // Loading hides the old email error and stops the button responding to taps; Success and
        // Error remove the overlay and make the button clickable again.
        viewModel.registration.observeEventResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    uiController().hideBlockingOverlay()

                    // Only these two failures get their own UI; any other failure just removes the
                    // overlay and re-enables the button.
                    if (it.failure == Failure.LoginRegisterFailure.UserAlreadyExists) {
                        viewModel.onUserAlreadyExists()
                    } else if (it.failure == Failure.LoginRegisterFailure.ForbiddenRegistrationEmail) {
                        // Reveals the Compose notice that onViewCreated installed in this view.
                        binding.forbiddenEmailDomain.visibility = View.VISIBLE
                        binding.textInputLayoutRegisterEmail.validateEmail(
                            false,
                            getString(R.string.invalid_email_address)
                        )
                    }

                    binding.registerButton.isClickable = true
                }
                is Resource.Success -> {
                    uiController().hideBlockingOverlay()
                    findNavController().navigate(RegisterFragmentDirections.actionRegisterFragmentToRegistrationCompleteFragment())
                    binding.registerButton.isClickable = true
                }
                is Resource.Loading -> {
                    uiController().showBlockingOverlay()
                    binding.textInputLayoutRegisterEmail.validateEmail(isValid = true)
                    binding.registerButton.isClickable = false
                }
            }
        }
        // The value is applied only while the Event has not been handled yet; a null from
        // getContentIfNotHandled skips the update.
        viewModel.emailValidation.observe(viewLifecycleOwner) { validationResult: Event<Boolean> ->
            validationResult.getContentIfNotHandled()?.run {
                when (this) {
                    true -> binding.textInputLayoutRegisterEmail.validateEmail(isValid = true)
                    false -> binding.textInputLayoutRegisterEmail.validateEmail(
                        isValid = false,
                        errorText = getString(R.string.invalid_email_address)
                    )
                }
            }
        }
        // The flag goes through unchanged with four name messages; picking among them is left to
        // the layout's method, and the last-name observer below passes the same list.
        viewModel.firstNameValidation.observe(viewLifecycleOwner) { isValid ->
            binding.textInputLayoutRegisterFirstname.validateWithCheckMarkMultipleErrors(
                isValid,
                listOf(
                    getString(R.string.name_validation_first_error),
                    getString(R.string.name_validation_second_error),
                    getString(R.string.name_validation_third_error),
                    getString(R.string.name_validation_max_symbol_count)
                )
            )
        }
        viewModel.lastNameValidation.observe(viewLifecycleOwner) { isValid ->
            binding.textInputLayoutRegisterLastname.validateWithCheckMarkMultipleErrors(
                isValid,
                listOf(
                    getString(R.string.name_validation_first_error),
                    getString(R.string.name_validation_second_error),
                    getString(R.string.name_validation_third_error),
                    getString(R.string.name_validation_max_symbol_count)
                )
            )
        }
        // Right means the password passed; a Left carries a ValidationUI whose errorText is a
        // string resource id, turned into text here.
        viewModel.passwordValidation.observe(viewLifecycleOwner) { passwordValidation ->
            if (passwordValidation is Either.Right) {
                binding.textInputLayoutRegisterPassword.validatePassword(
                    isValid = true
                )
            }
            passwordValidation.onFailure { validation: LoginViewModel.ValidationUI ->
                binding.textInputLayoutRegisterPassword.validatePassword(false, getString(validation.errorText))
            }
        }

        viewModel.tosPrivacy.observeResource(viewLifecycleOwner) { resource: Resource<TouPrivacyUI> ->
            resource.data!!.run {
                // Order matters: touUrl fills the first link slot in the description and
                // privacyUrl fills the second.
                val links = arrayOf(touUrl, privacyUrl)
                val text = spannedStringFormatter.format(resources.getText(description), *links)
                binding.tosText.setText(text, TextView.BufferType.SPANNABLE)
                // A tapped link's url becomes a custom tab intent tinted with the theme's
                // colorAccent.
                customTabsUtil.setUpTextViewForCustomTabs(binding.tosText) { url: String ->
                    customTabsUtil.createCustomTabIntent(
                        url,
                        requireContext(),
                        getAppColor(requireContext(), com.elviren.base_ui.R.attr.colorAccent)
                    )
                }
            }
        }
    }

    private fun showAlreadyExistingUserDialog(
        shouldShow: Boolean,
        onNavigateToLogin: () -> Unit,
        onDismiss: () -> Unit
    ) {
        binding.dialogRoot.apply {
            // This dialog's composition is disposed when the view leaves the window, while the
            // forbidden-domain view below is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Each call replaces the earlier content, so the dialog always shows the latest flag.
            setContent {
                AlreadyExistingUserDialogContent(shouldShow = shouldShow, onDismiss = onDismiss) {
                    onNavigateToLogin()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.forbiddenEmailDomain.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ForbiddenEmailDomain()
            }
        }
        // The referral id from the navigation arguments reaches the view model before any listener
        // can trigger registerUser.
        viewModel.setUserReferral(navArgs.referralId)
        uiController().showToolbar(showBackArrow = true)
        uiController().hideBottomBar()

        binding.run {
            // Each listener only forwards the value, and the matching observer in
            // subscribeObservers applies the result.
            textInputLayoutRegisterEmail.setOnValidationListener { viewModel.setEmail(it) }
            textInputLayoutRegisterPassword.setOnValidationListener { viewModel.setPassword(it) }
            textInputLayoutRegisterFirstname.setOnValidationListener { viewModel.setFirstName(it) }
            textInputLayoutRegisterLastname.setOnValidationListener { viewModel.setLastName(it) }
            registerButton.setOnClickListener { viewModel.registerUser() }
        }
    }
}
