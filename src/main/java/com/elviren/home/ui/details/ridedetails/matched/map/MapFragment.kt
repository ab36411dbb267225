/*
 * Shows a matched car ride's route on a full-screen map, with controls to recenter, change
 * terrain, navigate through the ride's stops and end live location sharing. onViewCreated passes
 * the ride id to MapViewModel. When routeInfo delivers a Success, bindMap draws the route and
 * attaches the button listeners, so those buttons do nothing until data arrives. Ending sharing
 * goes through a Compose confirmation dialog driven by the view model's showDialog events.
 * Full-screen mode is set on the activity window when the view is created and cleared in
 * onDestroyView.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.home.databinding.FragmentMapBinding
import com.elviren.home.ui.details.model.toMapRoute
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribable
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribableImpl
import com.elviren.util.ui.FullScreenManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Navigation handling is delegated to LiveDataNavigationSubscribableImpl and connected in
 * subscribeObservers.
 */
class MapFragment :
    BaseFragment<FragmentMapBinding>(com.elviren.home.R.layout.fragment_map),
    LiveDataNavigationSubscribable by LiveDataNavigationSubscribableImpl() {
    private val navArgs by navArgs<MapFragmentArgs>()
    private val viewModel by viewModel<MapViewModel>()

    private val fullScreenManager: FullScreenManager by inject()

    override fun bindView(): (View) -> FragmentMapBinding {
        return FragmentMapBinding::bind
    }

    override fun subscribeObservers() {
        // Only a Success result binds the map, and its data is asserted non-null; other resource
        // states leave the map as it is.
        viewModel.routeInfo.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                bindMap(it.data!!)
            }
        }
        // Subscribed against the view lifecycle, so navigation events stop being observed once the
        // view is destroyed.
        subscribeToNavigationData(viewModel, viewLifecycleOwner, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()
        viewModel.onViewCreated(navArgs.rideId)
        fullScreenManager.setFullScreen(requireActivity().window)
        // The map view is initialised here, before bindMap can set a route on it.
        binding.mapViewExpanded.init(savedInstanceState, viewLifecycleOwner)
        viewModel.liveLocationButtonVisibility.observe(viewLifecycleOwner) {
            // The emitted visibility is asserted non-null before it is applied to the stop-sharing
            // button.
            binding.mapStopSharing.stopSharing.isVisible = it!!
        }

        binding.dialog.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the dialog
            // content does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val event by viewModel.showDialog.observeAsState()
                // Each event's content is taken only once; a false value renders no dialog.
                event?.getContentIfNotHandled()?.let { showDialog ->
                    if (showDialog) {
                        // The primary button ends sharing for this ride's id, and both the
                        // secondary button and dismissal call onDialogDismissed.
                        StyledTwoButtonDialog(
                            onDismiss = viewModel::onDialogDismissed,
                            title = stringResource(id = R.string.live_location_sharing_end_title),
                            primaryButtonStyle = ButtonStyleNew.Colored(colorResource(id = R.color.colorError)),
                            primaryButtonText = stringResource(id = R.string.end_verb),
                            primaryButtonOnClick = { viewModel.onLiveLocationStopSharingClicked(navArgs.rideId) },
                            secondaryButtonText = stringResource(id = R.string.cancel),
                            secondaryButtonOnClick = viewModel::onDialogDismissed
                        ) { }
                    }
                }
            }
        }
    }

    private fun bindMap(ride: MatchedRide.CarRide) {
        binding.mapViewExpanded.setRouteAndLookAtEntireRoute(ride.route.toMapRoute())
        // Runs after the route has been framed in full, so the zoom-out starts from that framing.
        binding.mapViewExpanded.zoomOutWithPercentageFromCenter(0.75)

        binding.mapStopSharing.stopSharing.setOnClickListener {
            viewModel.onDialogRequested()
        }
        binding.mapCompass.setOnClickListener {
            binding.mapViewExpanded.reset()
        }

        // The compass icon follows the map's rotation, and tapping it calls reset on the map.
        binding.mapViewExpanded.setOnRotationlistener {
            binding.mapCompass.rotate(it)
        }

        binding.mapBackLayout.backArrow.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.mapTerrainChange.terrainChange.setOnClickListener {
            binding.mapViewExpanded.cycleTerrain()
        }

        binding.mapGo.navigateRoot.setOnClickListener {
            // Passes each stop's location, in stop order, as a single multi-address navigation
            // request.
            viewModel.navigateMultipleAddresses(ride.stops.map { it.location })
        }
    }

    override fun onDestroyView() {
        // Leaves full-screen mode before calling super, while the activity window is still
        // reachable.
        fullScreenManager.clearFullScreen(requireActivity().window)
        super.onDestroyView()
    }
}
