/*
 * Runs a first-steps screen that asks for a home address and moves on once one exists. Each resume
 * asks the view model to check for a home address. While that check loads, the add button stops
 * responding to clicks; after success or error it responds again, and a true success also
 * navigates to the add-work step. The add button only opens the add-location deep link and does
 * not advance the flow itself. A Compose view inside the layout shows a privacy dialog driven by
 * the view model's dialog flag.
 */
package com.elviren.firststeps.addhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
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
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.databinding.FragmentAddHomeBinding
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.addRipple
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddHomeFragmentInFlow : BaseFirstStepsFragment<FragmentAddHomeBinding>(com.elviren.firststeps.R.layout.fragment_add_home) {
    private val viewModel: AddHomeInFlowViewModel by viewModel()

    override fun bindView(): (View) -> FragmentAddHomeBinding = FragmentAddHomeBinding::bind

    override fun subscribeObservers() {
        // The callback sends each Resource subtype to its local handler; a Success carrying false
        // keeps the user on this screen.
        viewModel.shouldNavigateFurther.observeResource(viewLifecycleOwner, false) { result ->
            fun onSuccess(navigateFurther: Boolean) {
                if (navigateFurther) {
                    findNavController().navigate(AddHomeFragmentInFlowDirections.actionAddHomeFragmentInFlowToAddWorkFragment())
                }
                // Loading disabled the button, so success re-enables it even when this screen
                // stays; an error does the same.
                binding.addHomeBtn.isClickable = true
            }

            fun onError() {
                uiController().showMessage(Message.ErrorGeneral)
                binding.addHomeBtn.isClickable = true
            }

            fun onLoading() {
                binding.addHomeBtn.isClickable = false
            }

            if (result is Resource.Success) {
                onSuccess(result.data!!)
            }
            if (result is Resource.Error) {
                onError()
            }
            if (result is Resource.Loading) {
                onLoading()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)?.apply {
        // If the inflated layout has no ComposeView with this id, the dialog is never composed.
        findViewById<ComposeView>(com.elviren.firststeps.R.id.dialog)?.apply {
            // Disposal follows the view tree lifecycle, so the composition ends with the
            // fragment's view rather than the fragment, and a new view builds a new composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val showDialog by viewModel.showDialog.observeAsState()
                // The dialog is composed only while the event's unhandled content is true; every
                // button and the dismissal call onDialogClosed, which posts false and removes it.
                if (showDialog?.getContentIfNotHandled() == true) {
                    StyledTwoButtonDialog(
                        onDismiss = viewModel::onDialogClosed,
                        title = stringResource(R.string.your_privacy_is_important),
                        primaryButtonText = stringResource(R.string.understood),
                        primaryButtonOnClick = viewModel::onDialogClosed,
                        secondaryButtonText = stringResource(R.string.back),
                        secondaryButtonOnClick = viewModel::onDialogClosed,
                    ) {
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the check runs on every resume, coming back from the add-location screen repeats
        // it and can advance to the add-work step.
        viewModel.checkIfHomeAddressPresent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addHomeBtn.setOnClickListener {
            findNavController().deepLinkNavigateTo(DeepLinkDestination.AddLocation("home", true))
        }
        binding.whyAskAddress.addRipple()
        binding.whyAskAddress.setOnClickListener {
            viewModel.onDialogRequested()
        }
    }
}
