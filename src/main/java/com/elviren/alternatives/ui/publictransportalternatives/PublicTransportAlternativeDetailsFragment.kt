/*
 * Shows the details of one public transport alternative. onViewCreated shows the toolbar and asks
 * the view model to load the alternative whose id came in the navigation arguments, and
 * subscribeObservers reacts to two view-model streams. A successful details result is rendered in
 * Compose inside binding.composeBase, with a small embedded map that opens the full map screen
 * when tapped and a callback that asks the view model for a turn-by-turn navigation link. That
 * link is opened as a view intent limited to the Google Maps package. A details error leaves the
 * screen and shows a general error, while a navigation error only shows the message.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import androidx.compose.ui.unit.dp
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.alternatives.R
import com.elviren.alternatives.databinding.FragmentPublicTransportAlternativeDetailsBinding
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.alternatives.MapInfo
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import com.elviren.maps.MapView
import com.elviren.maps.model.MapLocation
import com.elviren.maps.model.MapRouteSections
import org.koin.androidx.viewmodel.ext.android.viewModel

private val sidePadding = 16.dp

private val itemPadding = 12.dp

class PublicTransportAlternativeDetailsFragment :
    BaseFragment<FragmentPublicTransportAlternativeDetailsBinding>(R.layout.fragment_public_transport_alternative_details) {
    private val navArgs: PublicTransportAlternativeDetailsFragmentArgs by navArgs()

    private val viewModel: PublicTransportAlternativeDetailsViewModel by viewModel()

    /**
     * Wraps the view-based MapView in Compose at full width and 154 dp high. The map is configured
     * only inside the factory, so a later change to info does not reach a map view that already
     * exists.
     */
    @Composable
    private fun MapView(
        modifier: Modifier = Modifier,
        info: MapInfo,
        onMapClicked: () -> Unit,
    ) {
        AndroidView(
            modifier = modifier
                .fillMaxWidth()
                .height(154.dp),
            factory = { context ->
                MapView(context).apply {
                    init(null, viewLifecycleOwner)

                    // No-op drag listener
                    setOnMapDragListener {}

                    setOnClickListener {
                        onMapClicked()
                    }

                    // The route is framed with the start and end coordinates as its two waypoints
                    // and the polyline sections from info drawn between them.
                    setRouteAndLookAtEntireRoute(
                        MapRouteSections(
                            waypoints = listOf(
                                info.startCoordinates.toMapLocation(),
                                info.endCoordinates.toMapLocation(),
                            ),
                            polylineSections = info.polylines,
                        )
                    )

                    // This runs after the route is set, so the zoom-out starts from the view that
                    // shows the entire route.
                    zoomOutWithPercentageFromCenter(0.4)
                }
            }
        )
    }

    override fun bindView(): (View) -> FragmentPublicTransportAlternativeDetailsBinding =
        FragmentPublicTransportAlternativeDetailsBinding::bind

    override fun subscribeObservers() {

        // Any resource state other than Success or Error leaves the view unchanged, so nothing is
        // drawn until data arrives.
        viewModel.details.observeResource(
            viewLifecycleOwner
        ) { resource ->
            if (resource is Resource.Success) {
                // The non-null assertion relies on Success always carrying data; a null here would
                // crash the fragment.
                val details = resource.data!!

                binding.composeBase.apply {
                    // Disposing the composition when the view tree's lifecycle is destroyed ties
                    // the Compose content to the fragment's view, not to the fragment instance.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    // setContent runs on every Success emission, so each new result replaces the
                    // previous content.
                    setContent {
                        // Tapping the small map navigates to the map screen with MapData built
                        // from the same details: the coordinates are converted to comma-separated
                        // strings and the polylines are passed unchanged.
                        DetailsContent(
                            result = details,
                            mapView = {
                                MapView(
                                    info = details.mapInfo,
                                    onMapClicked = {
                                        findNavController().navigate(
                                            PublicTransportAlternativeDetailsFragmentDirections.actionPublicTransportAlternativeDetailsToMapFragment(
                                                MapData(
                                                    start = details.mapInfo.startCoordinates.toCommaSeparatedString(),
                                                    end = details.mapInfo.endCoordinates.toCommaSeparatedString(),
                                                    polylines = details.mapInfo.polylines,
                                                )
                                            )
                                        )
                                    },
                                )
                            },
                            onNavigateToLocationClicked = { location ->
                                viewModel.onNavigateToLocationClicked(location)
                            },
                        )
                    }
                }
            }

            if (resource is Resource.Error) {
                resource.failure
                // On a details error the screen is left first, and then the general error message
                // is shown through the UI controller.
                findNavController().navigateUp()
                uiController().showMessage(Message.ErrorGeneral)
            }
        }

        viewModel.navigateTo.observeEventResource(
            viewLifecycleOwner
        ) { resource ->
            if (resource is Resource.Success) {
                val navigation = resource.data!!
                // The link is launched through openIntentSafe rather than startActivity, with the
                // intent limited to the Google Maps package.
                requireContext().openIntentSafe(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(navigation.url)
                    ).apply {
                        setPackage("com.google.android.apps.maps")
                    }
                )
            }

            if (resource is Resource.Error) {
                resource.failure
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    /**
     * Converts a domain Location to the map library's type, passing lat and long in that order.
     */
    private fun Location.toMapLocation() = MapLocation(lat, long)

    override val title: String get() = getString(com.elviren.base_ui.R.string.public_transport_alternative_abrv)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().showToolbar()

        // The id from the navigation arguments starts the load. Since onViewCreated runs each time
        // the view is created, the load repeats when the view is recreated.
        viewModel.onCreated(navArgs.id)
    }
}
