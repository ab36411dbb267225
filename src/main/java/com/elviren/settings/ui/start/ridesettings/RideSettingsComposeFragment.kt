/*
 * Shows the ride settings menu. The view model's settings LiveData delivers a list of redirect
 * items, and each emission resets the content of the fragment's root Compose view to a column of
 * tappable rows. Each known item type is drawn with ItemTitle and wired to an action from
 * RideSettingsComposeFragmentDirections, so a tap opens the matching general, driver or passenger
 * settings screen. ItemTitle draws a title, a chevron and a divider for each row.
 */
package com.elviren.settings.ui.start.ridesettings

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.base.BaseFragment
import com.elviren.settings.databinding.FragmentRideSettingsComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.SettingItemDivider
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.settings.ui.start.security.paddingModifier

class RideSettingsComposeFragment : BaseFragment<FragmentRideSettingsComposeBinding>(com.elviren.settings.R.layout.fragment_ride_settings_compose) {

    /**
     * Koin supplies this view model scoped to the fragment; its settings list decides which rows
     * appear and in what order.
     */
    private val rideSettingsRedirectViewModel: RideSettingsRedirectViewModel by viewModel()

    override val title: String get() = getString(com.elviren.base_ui.R.string.ride_settings)
    override fun bindView(): (View) -> FragmentRideSettingsComposeBinding = FragmentRideSettingsComposeBinding::bind
    /**
     * Observing with viewLifecycleOwner ties updates to the view's lifetime, so emissions stop
     * once the fragment's view is destroyed and binding is no longer touched.
     */
    override fun subscribeObservers() {
        rideSettingsRedirectViewModel.settings.observe(viewLifecycleOwner) { redirectItems ->
            with(binding.root) {
                // Disposes the composition when the fragment view's lifecycle is destroyed rather
                // than when the view detaches, matching the observer's scope.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Each emission replaces the whole content, so the rows always mirror the latest
                // list; an empty list yields an empty column.
                setContent {
                    Column (
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows follow list order, so [SettingsAsPassenger, GeneralRideSettings]
                        // draws the passenger row above the general one; any other item subtype
                        // falls to the else branch and draws nothing.
                        redirectItems.forEach { item ->
                            when (item) {
                                is RideSettingsRedirectViewModel.RideSettingsRedirectItem.GeneralRideSettings -> {
                                    // The NavController is looked up inside the click lambda, so
                                    // it is resolved at tap time rather than when the row is
                                    // composed.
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

/**
 * Draws one menu row followed by a divider; the caller's click action is passed to paddingModifier
 * together with the row's padding.
 */
@Composable
fun ItemTitle(
    item: RideSettingsRedirectViewModel.RideSettingsRedirectItem,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.paddingModifier(onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // item.title is a string resource id, resolved against the current configuration.
        Text(
            text = stringResource(id = item.title),
            style = styleBigRegular(),
        )
        // The weighted spacer takes all free width, pushing the chevron to the row's end whatever
        // the title length.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = ""
        )
    }

    // Emitted after the Row rather than inside it, so a divider sits below every row, the last one
    // included.
    SettingItemDivider()
}
