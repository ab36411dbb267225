/*
 * Runs the login screen by forwarding field validation results and button clicks to
 * LoginViewModel, then reacting to its streams in subscribeObservers. A login request moves from
 * Loading, which shows a blocking overlay, to Error or Success, which both remove it first. Errors
 * become field errors or messages, and successes switch to the flow named by the RedirectTo
 * result. The separate reactiveUser and passwordValidation streams drive navigation to
 * registration-complete and the password field state, and the view model's login is cancelled once
 * the view is destroyed.
 */
package com.elviren.loginregister.ui.login

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.onFailure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.LoginFragmentBinding
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.misc.KeyboardManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class LoginFragment : BaseFragment<LoginFragmentBinding>(R.layout.login_fragment) {

    private val loginViewModel: LoginViewModel by viewModel()
    private val keyboardManager: KeyboardManager by inject()

    /**
     * Returns the generated bind function itself rather than a binding, mapping an already
     * inflated view to LoginFragmentBinding.
     */
    override fun bindView(): (view: View) -> LoginFragmentBinding {
        return LoginFragmentBinding::bind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar(false, false, true)
        // Each field reports only a validity flag, and the view model holds both flags for login()
        // to use.
        binding.textInputLayoutLoginEmail.setOnValidationListener { isValid ->
            loginViewModel.setEmail(isValid)
        }
        binding.textInputLayoutLoginPassword.setOnValidationListener { isValid ->
            loginViewModel.setPassword(isValid)
        }
        binding.resetNowLbl.setOnClickListener {
            // navigation to forgot password
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment())
        }
        binding.loginButton.setOnClickListener {
            // initiate logging in
            loginViewModel.login()
        }
    }

    override fun subscribeObservers() {
        // Loading resets the email field to its valid state, hides the keyboard and blocks input
        // until an Error or Success state arrives.
        loginViewModel.loginResponse.observeEventResource(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> {
                    binding.textInputLayoutLoginEmail.validateEmail(true)
                    keyboardManager.hideKeyboard(binding.root)
                    uiController().showBlockingOverlay()
                }
                is Resource.Error -> {
                    // The overlay is removed before any branch runs, so it never stays up after a
                    // message or a navigation.
                    val failure = state.failure
                    uiController().hideBlockingOverlay()
                    // ============== Error mapping ===================

                    //unverifiedEmailAddress
                    if (failure == Failure.LoginRegisterFailure.UnverifiedEmailAddress) {
                        loginViewModel.onUnverifiedEmail()
                    }
                    //invalidUserNameOrPassword
                    else if (failure == Failure.LoginRegisterFailure.InvalidUserNameOrPassword) {
                        uiController().showMessage(Message.Error(getString(com.elviren.base_ui.R.string.invalid_email_or_password)))
                    }
                    //invalid email address
                    else if (failure == Failure.LoginRegisterFailure.InvalidEmailAddress) {
                        binding.textInputLayoutLoginEmail.validateEmail(
                            false,
                            requireContext().getString(com.elviren.base_ui.R.string.invalid_email_address)
                        )
                    } else {
                        uiController().showMessage(Message.ErrorGeneral)
                    }
                    // ============== Error mapping ===================

                }

                is Resource.Success -> {
                    // A Success state is expected to carry data, and a null would throw a
                    // NullPointerException here.
                    val data = state.data!!
                    uiController().hideBlockingOverlay()
                    when (data) {
                        RedirectTo.ToFirstSteps -> {
                            uiController().navigateToFlow(NavigationFlow.FirstStepsFlow)
                        }
                        RedirectTo.ToHomeScreen -> {
                            uiController().navigateToFlow(NavigationFlow.HomeScreenFlow)
                        }
                        RedirectTo.SiteAssignment -> {
                            uiController().navigateToFlow(NavigationFlow.SiteAssignmentFlow)
                        }
                        // Organisation assignment is reached by a deep link on this fragment's nav
                        // controller rather than by switching flows through uiController.
                        RedirectTo.OrgAssignment -> {
                            findNavController()
                                .deepLinkNavigateTo(DeepLinkDestination.AssignOrganisation)
                        }
                        // Login never answers with the other targets.
                        else -> Unit
                    }
                }

            }
        }

        // Only a Success state on this stream has an effect, navigating to the
        // registration-complete screen, while Loading and Error are ignored.
        loginViewModel.reactiveUser.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToRegistrationCompleteFragment())
            }
        }

        loginViewModel.healthCheck.observeResource(viewLifecycleOwner) {
        }
        loginViewModel.passwordValidation.observe(viewLifecycleOwner) { result ->
            val either = result!!
            if (either is Either.Right) {
                //ok state
                binding.textInputLayoutLoginPassword.validatePassword(true)
            }
            either.onFailure {
                binding.textInputLayoutLoginPassword.validatePassword(
                    false,
                    requireContext().getString(it.errorText)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling when the view is destroyed keeps a login that is still running from
        // delivering a result to a view that no longer exists.
        loginViewModel.cancelLogin()
    }


}
