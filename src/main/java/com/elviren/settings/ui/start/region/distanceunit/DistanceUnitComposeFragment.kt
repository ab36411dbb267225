/*
 * Shows a kilometers-or-miles picker once the view model reports the current distance unit, and
 * saves the chosen unit when submit is pressed. On a successful load the fragment maps the unit to
 * a string resource id and sets Compose content into the binding's root. The radio group reports
 * each pick through a callback into a local variable, which the button reads on click to call
 * setNewDistanceUnit. The save result stream then drives a blocking overlay, a return to the
 * previous screen, or an error message. The string resource ids double as the option values
 * throughout.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elviren.baseui.views.compose.BaseRadioButton
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.styleBigRegular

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
                // The non-null assertion throws if a Success carries null data; the when has no
                // else branch, so it covers only Metric and Imperial.
                val initialDistance = when (it.data!!) {
                    Metric -> R.string.kilometers
                    Imperial -> R.string.miles
                }
                // A plain var, not Compose state, captured by both lambdas below, so changing it
                // triggers no recomposition; the button only reads it at click time, and each new
                // Success emission starts a fresh one.
                var currentDistance = initialDistance

                binding.root.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed, so
                    // it does not outlive the fragment's view; binding.root must be a ComposeView
                    // for these calls.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        Column(modifier = Modifier.padding(16.dp)) {
                            val distances = listOf(R.string.kilometers, R.string.miles)
                            RadioGroupDistance(
                                distances,
                                initialDistance
                            ) { newDistance -> currentDistance = newDistance }

                            // The weight gives this spacer a share of the Column's leftover
                            // height, which pushes the button toward the bottom.
                            Spacer(modifier = Modifier.height(16.dp).weight(2f))
                            ComposeButton(
                                buttonText = stringResource(id = R.string.submit),
                                modifier = Modifier
                                    .wrapContentSize(Alignment.BottomCenter)
                                    .fillMaxWidth()
                            ) {
                                // Any id other than kilometers maps to Imperial; for example,
                                // after picking miles, currentDistance is R.string.miles and
                                // Imperial is saved.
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
        distanceViewModel.saveDistanceData.observeEventResource(viewLifecycleOwner) {
            // Loading shows the overlay, and both Success and Error hide it before acting, so the
            // overlay cannot stay up after a finished save.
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

/**
 * Renders one row per string resource id, with the label on the left, a radio button on the right
 * and a divider after each row.
 */
@Composable
fun RadioGroupDistance(items: List<Int>, selected: Int, onItemSelected: (Int) -> Unit) {
    // Local selection so the radio buttons update immediately on click
    val (sel, setSelect) = remember { mutableStateOf(selected) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(id = it),
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp),
                        style = styleBigRegular()
                    )
                }
                // The weighted spacer takes the row's free width and pushes the radio button to
                // the row's end.
                Spacer(Modifier.weight(1f))
                BaseRadioButton(
                    selected = (sel == it),
                    onClick = {
                        onItemSelected(it)
                        setSelect(it)
                    }
                )
            }
            StyledDivider()
        }
    }
}
