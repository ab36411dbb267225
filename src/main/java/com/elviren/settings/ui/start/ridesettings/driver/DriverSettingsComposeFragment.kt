/*
 * Shows the driver ride settings as a Compose screen inside a fragment whose root view is a
 * ComposeView. Settings are fetched each time the view is created, and each state emission from
 * the view model replaces the screen content, building input listeners that carry a snapshot of
 * whether the settings are editable. User changes go through those listeners to the view model,
 * and the save result drives a blocking overlay, an error message or navigation back. The slider
 * and counter composables below are controlled: they show the caller's value and report changes
 * without keeping them.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.settings.databinding.FragmentGeneralRideSettingsComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.elviren.baseui.views.compose.ComposeButton
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem
import com.elviren.util.ui.getAppColorRes

class DriverSettingsComposeFragment : BaseFragment<FragmentGeneralRideSettingsComposeBinding>(
    layout = com.elviren.settings.R.layout.fragment_driver_settings_compose
) {

    /**
     * Read by the listener classes in this package through the fragment, so it must be visible
     * outside this class.
     */
    val viewModel by viewModel<DriverSettingsViewModel>()

    override fun bindView(): (View) -> FragmentGeneralRideSettingsComposeBinding =
        FragmentGeneralRideSettingsComposeBinding::bind

    override val title: String get() {
        return getString(com.elviren.base_ui.R.string.settings_as_driver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so a fetch is requested again each time the view is
        // recreated, such as after returning from the back stack.
        viewModel.fetchSettings()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun subscribeObservers() {
        // Each emission calls setContent again, replacing the whole composition with one built
        // from the new items.
        viewModel.state.observe(viewLifecycleOwner) { items ->
            binding.root.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, tying its
                // lifetime to the fragment's view lifecycle.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ElvirenTheme {
                        // The add-vehicle prompt shows only without a vehicle. Inputs stay inert
                        // unless a vehicle exists; saving is enabled once something changed.
                        val isSaveEnabled by viewModel.btnState.observeAsState(false)
                        // isNotEnabled is computed once per emission and captured by every
                        // listener built here, so while the settings are not editable each slider,
                        // switch and counter change is dropped until a later emission rebuilds the
                        // listeners. ListItemContent is created anew for each row and invoked at
                        // once as a composable. The submit button calls SubmitChangesAction, built
                        // around the view model, only while isSaveEnabled is true.
                        SettingsList(
                            callToActionVisible = !items.driverSettings.shouldBeEditable,
                            callToAction = {
                                AndroidView(
                                    factory = CallToActionFactory(this@apply),
                                    update = AddVehicleClickSetup(this@DriverSettingsComposeFragment)
                                )
                            },
                            content = {
                                val isNotEnabled = !items.driverSettings.shouldBeEditable
                                CarpoolCard(
                                    items.driverSettings,
                                    onSliderChanged = CarpoolSliderListener(isNotEnabled, this@DriverSettingsComposeFragment)
                                )
                                SettingCard(settingGroup = items.switchItems) { item ->
                                    ListItemContent(items, isNotEnabled, this@DriverSettingsComposeFragment)(item)
                                }
                                ComposeButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    isEnabled = isSaveEnabled,
                                    buttonText = stringResource(id = com.elviren.base_ui.R.string.submit),
                                    onClick = SubmitChangesAction(viewModel)
                                )
                            })
                    }
                }
            }
        }

        // A save shows a blocking overlay while loading; both success and error remove it.
        viewModel.saveResult.observeResource(viewLifecycleOwner, false) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    // The overlay is hidden before the null check, so a missing result still
                    // clears it before throwing.
                    uiController().hideBlockingOverlay()
                    // fails fast if the saved settings are missing
                    data!!
                    // Leaves the screen only after a non-null save result.
                    findNavController().navigateUp()
                }

                is Resource.Error -> {
                    resource.failure
                    uiController().hideBlockingOverlay()
                    // No navigation happens on error, so the screen stays open after the general
                    // error message is shown.
                    uiController().showMessage(Message.ErrorGeneral)
                }

                is Resource.Loading -> {
                    resource.data
                    // Blocks input for the duration of the save.
                    uiController().showBlockingOverlay()
                }
            }
        }
    }
}

/**
 * Shared padding of 16dp on all four sides.
 */
val switchInListPadding = PaddingValues(16.dp)

/**
 * Discrete slider that reports a value to the caller only once a drag or tap finishes, not on each
 * movement.
 */
@Composable
fun Slider(sliderValue: Float, onValueChange: (Float) -> Unit) {
    // The state is keyed on sliderValue, so a later sliderValue from the caller moves the thumb
    // while this composable stays in composition. After a drag the thumb goes back to sliderValue
    // until the caller accepts the new value.
    val sliderPosition = remember(sliderValue) { mutableStateOf(sliderValue) }
    // Used to resolve theme color attributes into color resources for the slider colors.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The named arguments resolve this call to the material Slider, not the enclosing function
        // of the same name. With a range of 1 to 4 and steps = 2, two ticks sit between the ends,
        // so the thumb snaps to 1, 2, 3 or 4.
        Slider(
            value = sliderPosition.value,
            onValueChange = { sliderPosition.value = it },
            valueRange = 1f..4f,
            steps = 2,
            onValueChangeFinished = {
                onValueChange(sliderPosition.value)
                sliderPosition.value = sliderValue
            },
            colors = SliderDefaults.colors(
                thumbColor = colorResource(id = context.getAppColorRes(R.attr.colorAccent)),
                activeTrackColor = colorResource(id = context.getAppColorRes(R.attr.colorAccent)),
                inactiveTrackColor = colorResource(id = context.getAppColorRes(R.attr.colorAccent10)),
                activeTickColor = colorResource(id = context.getAppColorRes(R.attr.colorAccent)),
                inactiveTickColor = colorResource(id = context.getAppColorRes(R.attr.colorAccent10)),
            ),
        )
    }
}

/**
 * Row with a title, minus and plus icons around the current count, and a subtitle below; the count
 * is not held here but read from the caller.
 */
@Composable
fun CounterView(item: StyledListItem.Detour.TitleSubtitle, count: Int, onCountUpdated: (Int) -> Unit) {
    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 makes the title take all leftover width, pushing the controls to the row's
            // end.
            Text(
                stringResource(id = item.title),
                modifier = Modifier.weight(1f),
                style = styleBigRegular(
                    textAlign = TextAlign.Start,
                ),
            )
            // Reports count minus 5 with no lower bound applied here, so a count of 5 reports 0
            // and 0 reports -5.
            Icon(
                painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_circle_minus),
                contentDescription = "",
                modifier = Modifier.clickableWithoutTheme(
                    onClick = { onCountUpdated(count - 5) },
                ),
                tint = colorResource(id = com.elviren.base_ui.R.color.grey80),
            )
            Text(
                text = count.toString(),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                style = styleMediumMedium(),
            )
            // Reports count plus 5, e.g. 15 becomes 20; the shown number changes only once the
            // caller passes the new count back.
            Icon(
                painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_circle_plus),
                contentDescription = "",
                modifier = Modifier.clickableWithoutTheme(
                    onClick = { onCountUpdated(count + 5) },
                ),
                tint = colorResource(id = com.elviren.base_ui.R.color.grey80),
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = item.subtitle),
            style = styleMediumRegular(
                color = colorResource(id = com.elviren.base_ui.R.color.grey80),
                textAlign = TextAlign.Start,
            ),
        )
    }
}

/**
 * Card with a grey rounded background holding a centered icon above a centered text label.
 */
@Composable
fun SliderImage(painter: Painter, text: String) {
    Column(
        modifier = Modifier.background(
            color = colorResource(id = com.elviren.base_ui.R.color.grey6),
            shape = RoundedCornerShape(8.dp),
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Icon(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 12.dp),
            )
        }
        // Padding on the label row sets the card's inner spacing; the icon row adds only top
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                text = text,
                style = styleMediumRegular(),
            )
        }
    }
}
