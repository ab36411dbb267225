package com.elviren.settings.ui.start.ridesettings

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.base.BaseFragment
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentRideSettingsComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RideSettingsComposeFragment : BaseFragment<FragmentRideSettingsComposeBinding>(R.layout.fragment_general_ride_settings_compose) {

    private val rideSettingsRedirectViewModel: RideSettingsRedirectViewModel by viewModel()

    override fun getTitle(): String = getString(com.elviren.base_ui.R.string.ride_settings)
    override fun bindView(): (View) -> FragmentRideSettingsComposeBinding = FragmentRideSettingsComposeBinding::bind
    override fun subscribeObservers() {
        // Observing with viewLifecycleOwner rather than the fragment drops the observer when the
        // view is destroyed, so `binding.root` is never touched after that.
        rideSettingsRedirectViewModel.settings.observe(viewLifecycleOwner) { redirectItems ->
            with(binding.root) {
                // Ties disposal of the composition to the fragment view's lifecycle, not to window
                // detachment, so the content survives transient detaches while the view stays
                // alive.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Each emission of `settings` replaces the whole composition, so the rows always
                // mirror the latest list.
                setContent {
                    Column (
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows appear in list order; an empty list leaves an empty column.
                        redirectItems.forEach { item ->
                            when (item) {
                                is RideSettingsRedirectViewModel.RideSettingsRedirectItem.GeneralRideSettings -> {
                                    ItemTitle(
                                        item = item,
                                        onClick = {
                                            findNavController().navigate(RideSettingsComposeFragmentDirections.actionRideSettingsComposeFragmentToGeneralRideSettingsComposeFragment())
                                        },
                                    )
                                }
                                is RideSettingsRedirectViewModel.RideSettingsRedirectItem.SettingsAsDriver -> {
                                    ItemTitle(
                                        item = item,
                                        onClick = {
                                            findNavController().navigate(RideSettingsComposeFragmentDirections.actionRideSettingsComposeFragmentToDriverSettingsComposeFragment())
                                        },
                                    )
                                }
                                is RideSettingsRedirectViewModel.RideSettingsRedirectItem.SettingsAsPassenger -> {
                                    ItemTitle(
                                        item = item,
                                        onClick = {
                                            findNavController().navigate(RideSettingsComposeFragmentDirections.actionRideSettingsComposeFragmentToPassengerSettingsComposeFragment())
                                        },
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
