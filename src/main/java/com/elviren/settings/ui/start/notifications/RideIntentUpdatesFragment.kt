/*
 * Shows a Compose screen for choosing the media through which ride intent updates are sent, and
 * submits that choice. The layout inflated by the base fragment is used as a ComposeView whose
 * content observes the view model's data and turns each Resource state into a loader, an error
 * message or the option form. Option toggles and the submit tap go to the view model, and onResume
 * asks it to load. The submit outcome comes back on submitNew, observed in subscribeObservers,
 * which shows and hides the blocking overlay, shows messages and navigates back on success.
 */
package com.elviren.settings.ui.start.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.settings.databinding.FragmentRideUpdatesBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class RideIntentUpdatesFragment :
    BaseFragment<FragmentRideUpdatesBinding>(com.elviren.settings.R.layout.fragment_ride_intent_updates) {
    override fun bindView() = FragmentRideUpdatesBinding::bind

    private val viewModel: RideIntentUpdatesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of the layout must be a ComposeView; any other root type makes this cast throw
        // ClassCastException.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's, so
        // each recreated view starts a fresh composition.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        view.setContent {
            val colors = MaterialTheme.colors

            // Theme colors follow the app's themed accent attributes
            val outside = colors.copy(
                primary = colorResource(view.context.getAppColorRes(R.attr.colorAccent)),
                secondary = colorResource(view.context.getAppColorRes(R.attr.colorIntroGraphicEnd)),
            )

            MaterialTheme(
                colors = outside,
                content = {
                    val rideIntentUpdates = viewModel.data.observeAsState(initial = Resource.Loading())
                    when (rideIntentUpdates.value) {
                        is Resource.Error -> {
                            // LaunchedEffect(Unit) runs once each time this branch enters
                            // composition, so the error message appears once per switch into Error
                            // and not on every recomposition.
                            LaunchedEffect(Unit) {
                                uiController.showMessage(Message.ErrorGeneral)
                                uiController.hideCircularIndicator()
                            }
                        }
                        is Resource.Loading -> {
                            // Nothing in this branch hides the indicator; the Success and Error
                            // branches hide it when the state moves on.
                            LaunchedEffect(Unit) {
                                uiController.showCircularIndicator()
                            }

                        }
                        is Resource.Success -> {
                            LaunchedEffect(Unit) {
                                uiController.hideCircularIndicator()
                            }
                            // If Success carries null data, no form is drawn while the indicator
                            // has already been hidden, leaving an empty screen.
                            val data = rideIntentUpdates.value.data
                            if (data != null) {
                                Column(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Changes to an option are passed straight to the view model,
                                    // which is expected to publish a new Success value that
                                    // recomposes this form.
                                    DescriptionText(text = R.string.ride_intent_updates_descr)
                                    Spacer(modifier = Modifier.height(8.dp))
                                    RenderOptions(
                                        availableOptions = data.notification,
                                        onCheckedChange = { medium, checked ->
                                            viewModel.onCheckedChange(medium, checked)
                                        })
                                    // The same submitBtnEnabled flag drives this hint and the
                                    // button state below, so the hint appears exactly when the
                                    // button is disabled.
                                    if (!data.submitBtnEnabled) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = stringResource(id = R.string.one_option_mandatory_descr),
                                            color = colorResource(id = R.color.colorError),
                                            fontSize = 14.sp,
                                        )
                                    }
                                    // Because the Column fills the whole height, this weighted
                                    // spacer takes up the leftover space and pushes the submit
                                    // button to the bottom.
                                    Spacer(
                                        modifier = Modifier
                                            .height(16.dp)
                                            .weight(2f, true)
                                    )
                                    // Submitting does not change this screen directly; its
                                    // progress and result arrive on submitNew and are handled in
                                    // subscribeObservers.
                                    ComposeButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        isEnabled = data.submitBtnEnabled,
                                        onClick = {
                                            viewModel.onSubmitClicked()
                                        },
                                        buttonText = stringResource(id = R.string.submit)
                                    )
                                }
                            }
                        }
                    }
                }

            )
        }
        return view
    }

    override val title: String
        get() = getString(R.string.ride_intent_updates)

    override fun onResume() {
        // Runs on every resume, not only on first creation, so the options are loaded again when
        // the user returns to this screen.
        viewModel.onLaunched()
        super.onResume()
    }

    override fun subscribeObservers() {
        val submitResult = viewModel.submitNew
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matters because the success branch navigates away.
        submitResult.observeResource(viewLifecycleOwner) {
            // On success the screen navigates up first, then confirms with a saved message and
            // removes the overlay that Loading put up.
            if (it is Resource.Success) {
                val subscriber = it.data
                findNavController().navigateUp()
                uiController.showMessage(Message.Information(getString(R.string.saved)))
                uiController.hideBlockingOverlay()
            }
            // On failure the user stays on the form and the overlay is removed so they can change
            // options and submit again.
            if (it is Resource.Error) {
                val failure = it.failure
                uiController.showMessage(Message.ErrorGeneral)
                uiController.hideBlockingOverlay()
            }
            // The blocking overlay prevents further input while the submit is in progress, until a
            // Success or Error value removes it.
            if (it is Resource.Loading) {
                val subscriber = it.data
                uiController.showBlockingOverlay()
            }
        }
    }

}
