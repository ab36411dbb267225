package com.elviren.alternatives.ui.twogoalternatives

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.alternatives.R
import com.elviren.alternatives.databinding.FragmentTwogoAlternativeDetailsBinding
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import org.koin.androidx.viewmodel.ext.android.viewModel

class TwogoAlternativeDetailsFragment :
    BaseFragment<FragmentTwogoAlternativeDetailsBinding>(R.layout.fragment_twogo_alternative_details) {

    private val viewModel: TwogoAlternativeDetailsViewModel by viewModel()

    private val args: TwogoAlternativeDetailsFragmentArgs by navArgs()

    override fun bindView(): (View) -> FragmentTwogoAlternativeDetailsBinding =
        FragmentTwogoAlternativeDetailsBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreated(args.id)
    }

    override fun subscribeObservers() {
        viewModel.acceptAlternative.observeResourceY(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    uiController().showMessage(Message.ErrorGeneral)
                    // The overlay from Loading must be cleared on failure too, or the screen stays
                    // blocked.
                    uiController().hideBlockingOverlay()
                }
                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Success -> {
                    // The screen is left before the confirmation is shown, and the blocking
                    // overlay from Loading is cleared last.
                    findNavController().navigateUp()
                    uiController().showMessage(
                        Message.Information(getString(com.elviren.base_ui.R.string.ride_alternative_success_text))
                    )
                    uiController().hideBlockingOverlay()
                }
            }
        }

        viewModel.details.observeResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    // Without details there is nothing to show, so a load failure leaves the
                    // screen.
                    findNavController().navigateUp()
                    uiController().showMessage(Message.ErrorGeneral)
                }
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // Success is assumed to always carry data; a null payload throws here.
                    val details = it.data!!
                    uiController().setToolbarTitle(details.tripDate)
                    binding.root.apply {
                        // The composition is disposed when the view tree's lifecycle owner is
                        // destroyed, not when the view detaches, so a re-created view gets a fresh
                        // composition.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            // Accepting uses the same navigation id that the details were loaded
                            // with.
                            TwogoAlternativeDetailsContent(
                                details,
                                { viewModel.onNavigateToLocationClicked(it) },
                                { viewModel.onAcceptAlternative(args.id) })
                        }
                    }
                }
            }
        }

        viewModel.navigateTo.observeResourceY(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> uiController().showMessage(Message.ErrorGeneral)
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // Open the location in Google Maps
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it.data!!.url)
                    ).also { intent ->
                        intent.setPackage("com.google.android.apps.maps")
                        // The intent is limited to the Maps package, so no other app can handle
                        // it.
                        requireContext().openIntentSafe(intent)
                    }
                }
            }
        }
    }
}
