/*
 * Shows the add-home screen outside the onboarding flow. Tapping the add button opens the
 * add-location screen by deep link, and the screen closes itself once the view model reports that
 * a home address exists. Each onResume asks the view model to check, and subscribeObservers
 * handles the result through shouldNavigateFurther, locking the add button while the check runs. A
 * ComposeView found in the inflated layout hosts an explanation dialog. The dialog appears when
 * the view model's showDialog event carries true, which onDialogRequested starts and
 * onDialogClosed ends.
 */
package com.elviren.firststeps.addhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.databinding.FragmentAddHomeBinding
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.addRipple
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddHomeOutsideOfFlow :
    BaseFirstStepsFragment<FragmentAddHomeBinding>(com.elviren.firststeps.R.layout.fragment_add_home) {

    private val viewModel: AddHomeInFlowViewModel by viewModel()

    override fun bindView(): (View) -> FragmentAddHomeBinding = FragmentAddHomeBinding::bind

    override fun subscribeObservers() {

        // Each state of the check result is handled on its own below; success and loading change
        // the add button, and error shows a message.
        viewModel.shouldNavigateFurther.observeResource(viewLifecycleOwner, false) {
            if (it is Resource.Success) {
                // A true result means a home address is saved, so the screen pops back; with false
                // the user stays and can tap again.
                if (it.data!!) {
                    findNavController().navigateUp()
                }
                // Re-enabled on every success, because Loading below disables it.
                binding.addHomeBtn.isClickable = true
            }

            // Every failure maps to the same general error message.
            if (it is Resource.Error) {
                val failure = it.failure
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (it is Resource.Loading) {
                val data = it.data
                // Taps are ignored while the check is in progress.
                binding.addHomeBtn.isClickable = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so coming back from the add-location screen re-evaluates
        // whether a saved home address now exists and can close this screen.
        viewModel.checkIfHomeAddressPresent(afterLogin = true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The welcome indicator from the shared layout stays hidden on this screen.
        binding.welcomeIndicator.visibility = View.GONE

        binding.addHomeBtn.setOnClickListener {
            // The onResume check decides on return whether this screen can close.
            findNavController().deepLinkNavigateTo(DeepLinkDestination.AddLocation("home", false))
        }

        binding.whyAskAddress.addRipple()

        // open explanation dialog why address is needed
        binding.whyAskAddress.setOnClickListener {
            viewModel.onDialogRequested()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // The lookup is null-safe, so the dialog is only composed if the layout contains this
            // ComposeView.
            findViewById<ComposeView>(com.elviren.firststeps.R.id.dialog)?.let {
                // Ties the composition's disposal to the fragment view's lifecycle rather than to
                // the fragment itself.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                it.setContent {

                    // show dialog why home address is needed
                    viewModel.showDialog.observeAsState().value?.getContentIfNotHandled()?.let { shouldShow ->
                        if (shouldShow) {
                            // Both buttons and dismissal all call onDialogClosed, so every way out
                            // of the dialog goes through the view model.
                            StyledTwoButtonDialog(
                                content = {
                                    Text(
                                        stringResource(id = R.string.add_home_address_explanation),
                                        style = styleBigRegular()
                                    )
                                },
                                title = stringResource(id = R.string.your_privacy_is_important),
                                primaryButtonText = stringResource(id = R.string.understood),
                                primaryButtonOnClick = viewModel::onDialogClosed,
                                secondaryButtonText = stringResource(id = R.string.back),
                                secondaryButtonOnClick = viewModel::onDialogClosed,
                                onDismiss = viewModel::onDialogClosed
                            )
                        }
                    }
                }
            }
        }

    }
}
