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

class DriverSettingsComposeFragment : BaseFragment<FragmentGeneralRideSettingsComposeBinding>(
    layoutResId = com.elviren.settings.R.layout.fragment_driver_settings_compose
) {

    val viewModel by viewModel<DriverSettingsViewModel>()

    override fun bindView(): (View) -> FragmentGeneralRideSettingsComposeBinding =
        FragmentGeneralRideSettingsComposeBinding::bind

    override fun getTitle(): String {
        return getString(com.elviren.base_ui.R.string.settings_as_driver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so returning to this screen after the view was destroyed
        // fetches the settings again.
        viewModel.fetchSettings()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun subscribeObservers() {
        // Each emitted state replaces the whole composition through setContent.
        viewModel.state.observe(viewLifecycleOwner) { items ->
            binding.root.apply {
                // The composition is disposed with the view tree's lifecycle.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ElvirenTheme {
                        // The add-vehicle prompt shows only without a vehicle. Inputs stay inert
                        // unless a vehicle exists and saving is enabled.
                        SettingsList(
                            callToActionVisible = !items.isVehiclePresent,
                            callToAction = {
                                AndroidView(
                                    factory = CallToActionFactory(this@apply),
                                    update = AddVehicleClickSetup(this@DriverSettingsComposeFragment)
                                )
                            },
                            content = {
                                val isNotEnabled = !(items.isVehiclePresent && items.isSaveEnabled)
                                CarpoolCard(
                                    items.driverSettings,
                                    onSliderChanged = CarpoolSliderListener(isNotEnabled, this@DriverSettingsComposeFragment)
                                )
                                SettingCard(settingGroup = items.settingGroups) { item ->
                                    ListItemContent(items, isNotEnabled, this@DriverSettingsComposeFragment)(item)
                                }
                            })
                    }
                }
            }
        }

        // The blocking overlay shown on Loading is hidden on both Success and Error.
        viewModel.saveResult.observeResource(viewLifecycleOwner, false) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    uiController().hideBlockingOverlay()
                    // fails fast if the saved settings are missing
                    data!!
                    // A successful save closes this screen.
                    findNavController().navigateUp()
                }

                is Resource.Error -> {
                    resource.failure
                    uiController().hideBlockingOverlay()
                    // On error the screen stays open with a generic message.
                    uiController().showMessage(Message.ErrorGeneral)
                }

                is Resource.Loading -> {
                    resource.data
                    uiController().showBlockingOverlay()
                }
            }
        }
    }
}
