/*
 * Shows a full-screen map of a route passed in through navigation arguments, with a round back
 * button drawn over its top-left corner. The toolbar is hidden and full-screen mode is set once
 * the view exists, and full-screen mode is cleared again when the view is torn down. The
 * fragment's view is used as a Compose host whose content stacks the map under the button. The map
 * composable parses the start and end coordinates, then builds a platform map view that draws the
 * route and frames it.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.R
import com.elviren.alternatives.databinding.FragmentMapAlternativeBinding
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.maps.MapView
import com.elviren.maps.model.MapLocation
import com.elviren.maps.model.MapRouteSections
import com.elviren.util.ui.FullScreenManager
import org.koin.core.component.inject
import androidx.compose.ui.unit.dp

class MapFragment : BaseFragment<FragmentMapAlternativeBinding>(com.elviren.alternatives.R.layout.fragment_map_alternative) {

    private val navArgs by navArgs<MapFragmentArgs>()
    private val fullScreenManager: FullScreenManager by inject()

    override fun bindView(): (View) -> FragmentMapAlternativeBinding = FragmentMapAlternativeBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        // Full-screen mode is set on the activity window, so it has to be undone in onDestroyView
        // or it would stay on for the following screens.
        fullScreenManager.setFullScreen(requireActivity().window)
    }

    override fun onDestroyView() {
        // Cleared before super so the window is restored while the fragment still has its
        // activity.
        fullScreenManager.clearFullScreen(requireActivity().window)
        super.onDestroyView()
    }

    override fun subscribeObservers() {
        // no-op
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The inflated layout's root must be a ComposeView, otherwise this cast throws.
        return (view as ComposeView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Box(contentAlignment = Alignment.TopStart) {
                    MapView(data = navArgs.mapData)
                    Box(
                        modifier = Modifier
                            .padding(sidePadding)
                            .size(iconSize)
                            .background(Color.White, CircleShape)
                            .clickableWithoutTheme(bounded = false) {
                                // Tapping anywhere inside the 40dp circle pops this screen off the
                                // back stack.
                                findNavController().navigateUp()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_arrow_left),
                            contentDescription = stringResource(id = R.string.back)
                        )
                    }
                }
            }
        }
    }

    /**
     * MapView(context) inside the factory takes a Context rather than a Modifier, so it resolves
     * to the imported map view class, not to this composable.
     */
    @Composable
    private fun MapView(
        modifier: Modifier = Modifier,
        data: MapData,
    ) {

        // Each string must hold at least two comma-separated numbers; "1.5,2.5" becomes
        // MapLocation(1.5, 2.5), and any fewer parts or non-numeric text throws.
        val start = data.start.split(",")
        val end = data.end.split(",")

        val wayPoints: List<MapLocation> = listOf(
            MapLocation(start[0].toDouble(), start[1].toDouble()),
            MapLocation(end[0].toDouble(), end[1].toDouble()),
        )

        AndroidView(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            factory = { context ->
                MapView(context).apply {
                    // With no saved state, the map starts fresh every time the factory runs.
                    init(
                        savedInstanceState = null,
                        lifecycleOwner = viewLifecycleOwner
                    )
                    setRouteAndLookAtEntireRoute(
                        MapRouteSections(
                            waypoints = wayPoints,
                            polylineSections = data.polylines
                        )
                    )
                    // Runs after the route has been framed, so it adjusts that framing.
                    zoomOutWithPercentageFromCenter(0.75)
                }
            }
        )
    }
}

/**
 * Inset of the back button from the top-left corner.
 */
private val sidePadding = 16.dp

private val iconSize = 40.dp
