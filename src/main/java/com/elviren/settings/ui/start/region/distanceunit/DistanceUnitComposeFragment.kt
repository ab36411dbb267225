package com.elviren.settings.ui.start.region.distanceunit

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.DistanceUnit.Imperial
import com.elviren.basedomain.model.core.DistanceUnit.Metric
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.settings.databinding.FragmentDistanceUnitComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DistanceUnitComposeFragment :
    BaseFragment<FragmentDistanceUnitComposeBinding>(com.elviren.settings.R.layout.fragment_distance_unit_compose) {
    override fun bindView(): (viewRoot: View) -> FragmentDistanceUnitComposeBinding =
        FragmentDistanceUnitComposeBinding::bind

    private val distanceViewModel: DistanceUnitSettingsViewModel by viewModel()

    override val title: String
        get() = getString(R.string.distance_units)

    override fun subscribeObservers() {
        distanceViewModel.distanceData.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // Throws if a Success arrives with null data.
                val initialDistance = when (it.data!!) {
                    Metric -> R.string.kilometers
                    Imperial -> R.string.miles
                }
                // A plain local rather than Compose state: the radio callback overwrites it and
                // only the submit handler reads it, so a selection change never recomposes. It
                // starts at the stored unit, so submitting without a change saves that same unit
                // again.
                var currentDistance = initialDistance

                binding.root.apply {
                    // Disposes the composition when the fragment's view lifecycle is destroyed,
                    // not merely when the view is detached from its window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // Runs on every Success emission and replaces the whole content, which resets
                    // the selection to the newly stored unit.
                    setContent {
                        Column(modifier = Modifier.padding(16.dp)) {
                            val distances = listOf(R.string.kilometers, R.string.miles)
                            RadioGroupDistance(
                                distances,
                                initialDistance
                            ) { newDistance -> currentDistance = newDistance }

                            // The weight takes up the Column's remaining height, which pushes the
                            // submit button to the bottom.
                            Spacer(modifier = Modifier.height(16.dp).weight(2f))
                            ComposeButton(
                                text = stringResource(id = R.string.submit),
                                modifier = Modifier
                                    .wrapContentSize(Alignment.BottomCenter)
                                    .fillMaxWidth()
                            ) {
                                distanceViewModel.setNewDistanceUnit(
                                    if (currentDistance == R.string.kilometers) {
                                        Metric
                                    } else {
                                        Imperial
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Loading shows the blocking overlay. Success and Error both hide it, and only Success
        // leaves the screen.
        distanceViewModel.saveDistanceData.observeResourceY(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    uiController().hideBlockingOverlay()
                    findNavController().navigateUp()
                }

                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Error -> {
                    uiController().hideBlockingOverlay()
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }
    }
}
