/*
 * Shows the return-trip stopover step of a ride wizard: a map with start and end markers and one
 * marker per stopover, above a Compose list and the wizard's bottom navigation.
 * StopoverReturnTripViewModel feeds everything. Its startEnd frames the map and pins both endpoint
 * markers, and its items drive both the map's stopover markers and the Compose list. Marker taps
 * and list actions call back into the view model. The map is initialised in onViewCreated, the
 * Compose content is attached in onCreateView, and onStart and onStop switch the window to
 * edge-to-edge with a hidden status bar and back again.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import com.elviren.basedomain.usecase.ridesearch.toCorrectStreet
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.LocationPickerView
import com.elviren.maps.model.MapLocation
import com.elviren.ridewizard.databinding.FragmentStopoversBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class StopoverFragmentReturnTrip : BaseFragment<FragmentStopoversBinding>(R.layout.fragment_stopovers) {

    override fun bindView(): (view: View) -> FragmentStopoversBinding = FragmentStopoversBinding::bind

    val viewModel by viewModel<StopoverReturnTripViewModel>()
    /**
     * Stopover marker views currently pinned on the map, kept so the items observer can unpin
     * exactly these before pinning a new set; the start and end markers are not tracked here.
     */
    private val stopoverViews = mutableListOf<StopoverMapView>()

    override fun subscribeObservers() {
        viewModel.startEnd.observe(viewLifecycleOwner) { (start, end) ->
            binding.stopoverMap.run {
                // Fits the map to the box spanned by start and end, then zooms out from the centre
                // by 0.5 once the map view has a size; doOnLayout runs at once if layout already
                // happened, otherwise after the next layout.
                lookAtGeoBox(
                    start.location.toMapLocation(),
                    end.location.toMapLocation()
                )
                doOnLayout {
                    zoomOutWithPercentageFromCenter(0.5)
                }
                // Start marker uses the Location icon on grey100; the end marker below uses the
                // Flag icon on the theme's colorAccent, resolved from the attribute at runtime.
                pinMarker(
                    LocationPickerView(requireContext()).apply {
                        setAddress(start.toCorrectStreet())
                        hideLoading()
                        setLocationIconType(LocationPickerView.IconType.Location)
                        setIconBackground(com.elviren.base_ui.R.color.grey100)
                    },
                    MapLocation(start.location.lat, start.location.long),
                    0.5,
                    1.0,
                )
                pinMarker(
                    LocationPickerView(requireContext()).apply {
                        setAddress(end.toCorrectStreet())
                        hideLoading()
                        setLocationIconType(LocationPickerView.IconType.Flag)
                        setIconBackground(context.getAppColorRes(com.elviren.base_ui.R.attr.colorAccent))
                    },
                    MapLocation(end.location.lat, end.location.long),
                    0.5,
                    1.0,
                )
            }
        }
        // Each emission replaces all stopover markers: old ones are unpinned and forgotten, then
        // one marker is pinned per Stopover item, so other item kinds get no marker; a list with
        // two Stopover entries and one other row ends with two markers.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            stopoverViews.forEach {
                binding.stopoverMap.unpinMarker(it)
            }
            stopoverViews.clear()
            list.filterIsInstance<StopoverViewItem.Stopover>().forEach { item ->
                StopoverMapView(requireContext()).apply {
                    init(item.label)
                    // A marker tap makes the same view model call as selecting that stopover in
                    // the list.
                    setOnClickListener {
                        viewModel.onStopoverSelected(item.position, item.addressWithLocation)
                    }
                    binding.stopoverMap.pinMarker(
                        this,
                        MapLocation(
                            item.addressWithLocation.location.lat,
                            item.addressWithLocation.location.long
                        ),
                        0.5, 1.0
                    )
                    stopoverViews.add(this)
                }
            }
        }
    }

    /**
     * With decor no longer fitting system windows, content draws under the system bars; the
     * listener pads the root's bottom by the system bar inset so the bottom navigation stays above
     * it, and CONSUMED keeps child views from getting the insets.
     */
    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onStop() {
        super.onStop()
        val window = requireActivity().window
        // Undoes onStart so other screens of the activity get the status bar and normal fitting
        // back.
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.stopoverMap) {
            // The map is given the saved state and the view lifecycle, so it follows this view
            // rather than the fragment.
            init(savedInstanceState, viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only drops references to views that belonged to the destroyed view, so a recreated view
        // starts with an empty list.
        stopoverViews.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assumes the layout root is a ConstraintLayout and that it contains
        // stopover_compose_root; otherwise the cast or the !! throws.
        val layout = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout
        layout.findViewById<ComposeView>(R.id.stopover_compose_root)!!.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so
            // its observeAsState subscription ends with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the list all height left after the bottom navigation, which
                    // only wraps its content.
                    BoxWithConstraints(modifier = Modifier.weight(1f)) {
                        val items by viewModel.items.observeAsState(emptyList())
                        StopoverList(
                            onBack = { viewModel.onBack() },
                        ) {
                            // The select and delete callbacks cast the item to Stopover, so they
                            // must only fire for Stopover rows or a ClassCastException follows.
                            items.forEach { item ->
                                StopoverListItem(
                                    item = item,
                                    onAdd = { viewModel.onAdd() },
                                    onStopoverSelected = {
                                        viewModel.onStopoverSelected(
                                            (item as StopoverViewItem.Stopover).position,
                                            item.addressWithLocation,
                                        )
                                    },
                                    onDelete = {
                                        viewModel.onDelete((item as StopoverViewItem.Stopover).position)
                                    },
                                )
                            }
                        }
                    }
                    // bottomNavState is read as a plain value, not observed; first is the current
                    // step, second the maximum, and Next is always enabled.
                    viewModel.bottomNavState.let { bottomNavState ->
                        WizardBottomNavigation(
                            modifier = Modifier.wrapContentHeight(),
                            step = bottomNavState.first,
                            maxStep = bottomNavState.second,
                            onNext = viewModel::onNext,
                            onBackPressed = viewModel::onBack,
                            isNextEnabled = true
                        )
                    }
                }
            }
        }
        return layout
    }
}
