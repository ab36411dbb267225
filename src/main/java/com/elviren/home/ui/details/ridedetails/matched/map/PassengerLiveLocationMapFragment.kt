/*
 * Shows a passenger a full-screen map of a matched car ride: the route is drawn from the view
 * model's routeInfo, and the driver's pin moves as driverLocation emits. onViewCreated hides the
 * toolbar and bottom bar, passes the rideId to the view model, enters full screen and initialises
 * the map view. subscribeObservers turns Success results into map updates, and turns a
 * LiveLocationEnded error into a visible "sharing over" notice. onDestroyView undoes the
 * full-screen window before the base teardown.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.home.R
import com.elviren.home.databinding.PassengerLiveLocationFragmentMapBinding
import com.elviren.home.ui.details.model.toMapLocation
import com.elviren.home.ui.details.model.toMapRoute
import com.elviren.util.ui.FullScreenManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class PassengerLiveLocationMapFragment :
        BaseFragment<PassengerLiveLocationFragmentMapBinding>(
                R.layout.passenger_live_location_fragment_map
        ) {

    private val navArgs: MapFragmentArgs by navArgs()

    private val viewModel: PassengerLiveLocationMapViewModel by viewModel()

    private val fullScreenManager: FullScreenManager by inject()

    override fun bindView(): (View) -> PassengerLiveLocationFragmentMapBinding =
            PassengerLiveLocationFragmentMapBinding::bind

    override fun subscribeObservers() {
        // Only Success changes the map, so loading and error states of the route leave it
        // untouched. Each Success runs bindMap again, which sets the route again and replaces the
        // click and rotation handlers.
        viewModel.routeInfo.observeResource(viewLifecycleOwner) { resource ->
            if(resource is Resource.Success) {
                bindMap(resource.data!!)
            }
        }
        viewModel.driverLocation.observeResource(viewLifecycleOwner) { resource ->
            if(resource is Resource.Success) {
                // A new location means sharing is live, so a notice shown by an earlier
                // LiveLocationEnded is hidden again.
                binding.sharingOverInfo.visibility = View.GONE
                val location = resource.data!!.toMapLocation()
                binding.mapViewExpanded.moveDriverPin(location)
            }

            // Only LiveLocationEnded shows the notice; NoLocationShared and any other failure
            // leave the pin and the notice as they were.
            if(resource is Resource.Error) {
                when(resource.failure) {
                    Failure.LiveLocationFailure.NoLocationShared -> {}
                    Failure.LiveLocationFailure.LiveLocationEnded -> {
                        binding.sharingOverInfo.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()

        // This rideId tells the view model which ride to load; both streams observed above depend
        // on it.
        viewModel.onViewCreated(navArgs.rideId)

        val window = requireActivity().window
        // Full screen is set here and cleared in onDestroyView, so the two calls must stay paired.
        fullScreenManager.setFullScreen(window)
        // The map view receives the saved state and the view lifecycle owner, so it follows the
        // view's lifecycle rather than the fragment's.
        binding.mapViewExpanded.init(savedInstanceState, viewLifecycleOwner)
    }

    private fun bindMap(ride: MatchedRide.CarRide) {
        // MAP SETUP
        binding.mapViewExpanded.setRouteAndLookAtEntireRoute(ride.route.toMapRoute(),false)
        // The camera is first fitted to the whole route and then zoomed out from its centre using
        // 0.75.
        binding.mapViewExpanded.zoomOutWithPercentageFromCenter(.75)
        // Tapping the compass resets the map view. The rotation listener turns the compass by the
        // same angle the map reports, so the two stay in step.
        binding.mapCompass.setOnClickListener {
            binding.mapViewExpanded.reset()
        }
        binding.mapViewExpanded.setOnRotationlistener { angleInDegrees ->
            binding.mapCompass.rotate(angleInDegrees)
        }
        binding.mapBackLayout.backArrow.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.mapTerrainChange.terrainChange.setOnClickListener {
            binding.mapViewExpanded.cycleTerrain()
        }
    }

    override fun onDestroyView() {
        val window = requireActivity().window
        // The window is restored before super.onDestroyView, so the activity leaves full screen as
        // this view goes away.
        fullScreenManager.clearFullScreen(window)
        super.onDestroyView()
    }

}
