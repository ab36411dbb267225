/*
 * Shows the ride wizard's stopover step as a map, with a Compose list and bottom navigation placed
 * above it. StopoverViewModel drives both: startEnd frames the map on the start and end addresses
 * and pins a marker for each. items feeds both the Compose list and the stopover markers, which
 * are kept in stopoverViews so they can be unpinned before each redraw. The Compose content is
 * attached in onCreateView and the map is initialized in onViewCreated. While the fragment is
 * started, the window draws edge to edge with the status bar hidden, and onStop undoes this.
 */
package com.elviren.ridewizard

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.model.MapLocation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import com.elviren.basedomain.usecase.ridesearch.toCorrectStreet
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.LocationPickerView
import com.elviren.ridewizard.databinding.FragmentStopoversBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

val maxHeightSheet = 360.dp
val mapOverlapDifference = 10.dp
val dividerPadding = 28.dp
val longDividerSize = DpSize(1.dp, 16.dp)
val shortDividerSize = DpSize(1.dp, 6.dp)

/**
 * Copies only latitude and longitude into the map model.
 */
fun Location.toMapLocation(): MapLocation = MapLocation(lat, long)

class StopoverFragment : BaseFragment<FragmentStopoversBinding>(R.layout.fragment_stopovers) {

    // Koin supplies the view model, scoped to this fragment.
    internal val viewModel: StopoverViewModel by viewModel()

    // Stopover markers currently pinned on the map, kept so the next items update can unpin them
    // before pinning new ones.
    private val stopoverViews = mutableListOf<StopoverMapView>()

    override fun bindView(): (view: View) -> FragmentStopoversBinding = FragmentStopoversBinding::bind

    override fun subscribeObservers() {
        // Each startEnd emission reframes the map on the two points: first gets a Location icon on
        // grey, second a Flag icon on the accent colour.
        viewModel.startEnd.observe(viewLifecycleOwner) {
            binding.stopoverMap.run {
                lookAtGeoBox(it.first.location.toMapLocation(), it.second.location.toMapLocation())
                // The zoom-out is deferred until the map view has been laid out.
                doOnLayout {
                    zoomOutWithPercentageFromCenter(0.5)
                }

                LocationPickerView(requireContext()).apply {
                    setAddress(it.first.toCorrectStreet())
                    hideLoading()
                    setLocationIconType(LocationPickerView.IconType.Location)
                    setIconBackground(com.elviren.base_ui.R.color.grey100)
                }.run {
                    // Every marker in this fragment is pinned with the same 0.5, 1.0 anchor pair.
                    pinMarker(this, MapLocation(it.first.location.lat, it.first.location.long), 0.5, 1.0)
                }

                LocationPickerView(requireContext()).apply {
                    setAddress(it.second.toCorrectStreet())
                    hideLoading()
                    setLocationIconType(LocationPickerView.IconType.Flag)
                    setIconBackground(context.getAppColorRes(com.elviren.base_ui.R.attr.colorAccent))
                }.run {
                    pinMarker(this, MapLocation(it.second.location.lat, it.second.location.long), 0.5, 1.0)
                }
            }

        }

        // Each items update replaces all stopover markers: the old ones are unpinned and
        // forgotten, then one marker is pinned per Stopover item. Other item kinds, such as the
        // add row, get no marker.
        viewModel.items.observe(viewLifecycleOwner) { visibleItemList ->
            stopoverViews.forEach {
                binding.stopoverMap.unpinMarker(it)
            }
            stopoverViews.clear()
            visibleItemList.filterIsInstance<StopoverViewItem.Stopover>().forEach { stopoverViewItem ->
                StopoverMapView(requireContext()).apply {
                    init(stopoverViewItem.label)
                    // Tapping a marker does the same as tapping the address in the list: it
                    // reports the item's position and address.
                    setOnClickListener {
                        viewModel.onStopoverSelected(
                            stopoverViewItem.position,
                            stopoverViewItem.addressWithLocation
                        )
                    }
                }.also {
                    binding.stopoverMap.pinMarker(
                        it,
                        MapLocation(
                            stopoverViewItem.addressWithLocation.location.lat,
                            stopoverViewItem.addressWithLocation.location.long
                        ),
                        0.5,
                        1.0
                    )
                    // Stored so the next update or onDestroyView can drop it.
                    stopoverViews.add(it)
                }


            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is initialized with the saved state and the view lifecycle owner after the base
        // class has set up the view.
        binding.stopoverMap.init(savedInstanceState, viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        // While started, the content draws behind the system bars and the status bar is hidden.
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.statusBars())

        // Only the bottom system-bar inset is applied, as bottom padding on the root, so content
        // ends above the bottom bar. Returning CONSUMED stops child views from receiving the
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
            WindowInsetsCompat.CONSUMED
        }
    }

    // Reverses onStart in the opposite order: the status bar is shown first, then the window fits
    // system windows again.
    override fun onStop() {
        super.onStop()
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView)
            .show(WindowInsetsCompat.Type.statusBars())
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only forgets the marker views; nothing is unpinned here.
        stopoverViews.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The view returned by the base class must be a ConstraintLayout, or the cast throws.
        return (super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        ) as ConstraintLayout).apply {
            // The layout must contain stopover_compose_root, or the !! throws. The composition is
            // disposed when the view tree's lifecycle is destroyed, so it lives as long as the
            // fragment's view.
            val composeView = findViewById<ComposeView>(R.id.stopover_compose_root)!!.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            composeView.setContent {
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives the list area all the height left after the bottom
                    // navigation.
                    BoxWithConstraints(modifier = Modifier.weight(1f)) {
                        // Observed with an empty initial list, so the first frame renders with no
                        // rows.
                        val stopoverItems = viewModel.items.observeAsState(emptyList()).value
                        Column {
                            WizardTopNavigation(onBack = { viewModel.onBack() })
                            LazyColumn {
                                // Stopover items render as rows with select and delete actions;
                                // every other item type renders as the add-stopover row.
                                items(stopoverItems) { item ->
                                    when (item) {
                                        is StopoverViewItem.Stopover -> StopoverItem(
                                            item = item,
                                            onAddressSelected = {
                                                viewModel.onStopoverSelected(
                                                    item.position,
                                                    item.addressWithLocation
                                                )
                                            },
                                            onDelete = { viewModel.onDelete(item.position) },
                                        )

                                        else -> AddStopoverItem(onAdd = { viewModel.onAdd() })
                                    }
                                }
                            }
                        }
                    }
                    // first is passed as the current step and second as the step count; Next is
                    // always enabled on this step.
                    val bottomNavState = viewModel.bottomNavState
                    WizardBottomNavigation(
                        modifier = Modifier.wrapContentHeight(),
                        step = bottomNavState.first,
                        maxStep = bottomNavState.second,
                        onBackPressed = viewModel::onBack,
                        isNextEnabled = true,
                        onNext = viewModel::onNext,
                    )
                }
            }
        }

    }
}
