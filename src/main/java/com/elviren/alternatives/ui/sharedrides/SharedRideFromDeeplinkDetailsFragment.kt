/*
 * Shows a shared ride opened from a deep link and reacts to accepting it or opening one of its
 * locations in a map app. onViewCreated passes the nav-arg ride id to the view model, and
 * subscribeObservers handles three streams. details renders Compose content into the binding root.
 * acceptAlternativeResult drives the blocking overlay and outcome messages. navigateTo launches a
 * map intent. viewModel and args stay public so the callback classes in this package can reach
 * them.
 */
package com.elviren.alternatives.ui.sharedrides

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
import com.elviren.basedomain.failure.Failure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.ui.unit.dp

class SharedRideFromDeeplinkDetailsFragment :
    BaseFragment<FragmentTwogoAlternativeDetailsBinding>(
        R.layout.fragment_shared_ride_details,
    ) {
    val viewModel: SharedRideFromDeeplinkDetailsViewModel by viewModel()
    val args: SharedRideFromDeeplinkDetailsFragmentArgs by navArgs()

    override fun bindView(): (View) -> FragmentTwogoAlternativeDetailsBinding =
        FragmentTwogoAlternativeDetailsBinding::bind

    override fun subscribeObservers() {
        // Loading shows the blocking overlay, and both Success and Error hide it, so a finished
        // accept request always releases the screen.
        viewModel.acceptAlternativeResult.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                findNavController().navigateUp()
                uiController().showMessage(Message.Information(getString(com.elviren.base_ui.R.string.ride_accepted)))
                uiController().hideBlockingOverlay()
            }
            if (resource is Resource.Error) {
                when (resource.failure) {
                    // A missing vehicle sends the user to the add-vehicle deep link instead of
                    // showing an error message.
                    Failure.SharedRidesFailure.NoVehicles -> {
                        findNavController().deepLinkNavigateTo(DeepLinkDestination.AddVehicle)
                    }

                    Failure.RideCreationFailure.ConflictWithAnotherRideIntent -> {
                        uiController().showMessage(
                            Message.Error(getString(com.elviren.base_ui.R.string.error_conflict_with_another_ride_intent)),
                        )
                    }

                    else -> {
                        uiController().showMessage(Message.ErrorGeneral)
                    }
                }
                uiController().hideBlockingOverlay()
            }
            if (resource is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }

        // Success titles the toolbar with the trip date and renders the ride as Compose content in
        // the binding root. Any error backs out of the screen, and loading changes nothing.
        viewModel.details.observeResource(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                val data = res.data
                uiController().showToolbar()
                // data is asserted non-null here, so a Success that carries null would throw.
                uiController().setToolbarTitle(data!!.tripDate)
                binding.root.apply {
                    // Disposes the composition when the view tree's lifecycle is destroyed, which
                    // ties it to this fragment's view.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        SharedRideDetailsContent(data, this@SharedRideFromDeeplinkDetailsFragment)
                    }
                }
            }

            if (res is Resource.Error) {
                findNavController().navigateUp()
            }
        }

        viewModel.navigateTo.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val data = resource.data
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(data!!.url),
                ).apply {
                    // Restricts the view intent to that single app package, so no other app can
                    // handle the map link.
                    setPackage("com.google.android.apps.maps")
                }
                requireContext().openIntentSafe(intent)
            }
            if (resource is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts once the view exists, keyed by the ride id from the navigation arguments,
        // and the bottom bar is hidden for this screen.
        viewModel.onCreated(args.rideId)
        uiController().hideBottomBar()
    }
}

private val sidePadding = 16.dp
private val itemPadding = 12.dp
