/*
 * Renders the ride-updates notification settings screen as a Compose UI hosted inside a fragment's
 * ComposeView, drawing everything from the view model's data stream. A Loading, Error or Success
 * state toggles the host's circular indicator or error message, and a Success payload drives the
 * call-to-action, the option toggles and the submit button. User actions go back to the view
 * model, and a separate submit stream shows a blocking overlay while saving, then navigates up
 * with a "saved" message on success.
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
import com.elviren.baseui.views.compose.CallToAction
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.settings.databinding.FragmentRideUpdatesBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class RideUpdatesFragment :
    BaseFragment<FragmentRideUpdatesBinding>(com.elviren.settings.R.layout.fragment_ride_updates) {
    /**
     * Hands the generated binding's bind function to the base class as its view-to-binding
     * mapping.
     */
    override fun bindView(): (view: View) -> FragmentRideUpdatesBinding = FragmentRideUpdatesBinding::bind
    /**
     * Koin resolves this view model lazily, scoped to this fragment, so it survives view
     * recreation.
     */
    private val viewModel: RideUpdatesViewModel by viewModel()

    /**
     * The inflated layout root is cast to ComposeView, so the layout's root must be one or this
     * throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
        // Disposes the composition only when the view tree's lifecycle owner is destroyed, not on
        // detach, which matches a fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Overrides just primary and secondary with colors resolved from the app's theme
            // attributes and keeps the rest of the default palette.
            MaterialTheme(
                colors = MaterialTheme.colors.copy(
                    primary = colorResource(context.getAppColorRes(R.attr.colorAccent)),
                    secondary = colorResource(context.getAppColorRes(R.attr.colorIntroGraphicEnd))
                )
            ) {
                // Starting from Loading means the spinner shows before the LiveData emits
                // anything.
                val stateData = viewModel.data.observeAsState(initial = Resource.Loading())

                when (stateData.value) {
                    is Resource.Error -> {
                        // Keyed on Unit, each effect runs once when its branch enters composition.
                        // Going Loading to Success fires the Success effect, but a later Success
                        // with new data does not re-run it.
                        LaunchedEffect(Unit) {
                            uiController().showMessage(Message.ErrorGeneral)
                            uiController().hideCircularIndicator()
                        }
                    }
                    is Resource.Loading -> {
                        LaunchedEffect(Unit) {
                            uiController().showCircularIndicator()
                        }
                    }
                    is Resource.Success -> {
                        LaunchedEffect(Unit) {
                            uiController().hideCircularIndicator()
                        }
                        // Null data on Success draws nothing at all, though the indicator is still
                        // hidden.
                        val level01s = stateData.value.data
                        if (level01s != null) {
                            Column(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The banner and the spacing after it appear together, so hiding
                                // the banner leaves no gap.
                                if (level01s.shouldShowCta) {
                                    CallToAction(
                                        text = stringResource(id = R.string.notif_cta_text),
                                        onClicked = {
                                            viewModel.onCtaClicked()
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                DescriptionText(text = R.string.notif_rideupdates_descr)
                                Spacer(modifier = Modifier.height(8.dp))
                                // Each toggle reports its medium and new checked state to the view
                                // model, which is expected to emit new data that recomposes this
                                // screen.
                                RenderOptions(
                                    availableOptions = level01s.notification,
                                    onCheckedChange = { medium, checked ->
                                        viewModel.onCheckedChange(
                                            medium,
                                            checked
                                        )
                                    }
                                )

                                // The same flag disables the button and shows this warning, so a
                                // disabled button always comes with the explanation.
                                if(!level01s.submitBtnEnabled) {
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = stringResource(id = R.string.one_option_mandatory_descr),
                                        color = colorResource(id = R.color.colorError),
                                        fontSize = 14.sp
                                    )
                                }

                                // The weight makes this spacer take the leftover vertical space in
                                // the column, pushing the submit button to the bottom.
                                Spacer(modifier = Modifier
                                    .height(16.dp)
                                    .weight(2f))
                                ComposeButton(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    isEnabled = level01s.submitBtnEnabled,
                                    buttonText = stringResource(id = R.string.submit),
                                    onClick = {
                                        viewModel.onSubmitClicked()
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read each time it is accessed, so it follows the current locale's string.
     */
    override val title: String get() =
        getString(R.string.ride_updates)

    override fun onResume() {
        // Runs on every resume, not just the first, so returning to this screen asks the view
        // model to load again before the base resume logic runs.
        viewModel.onLaunched()
        super.onResume()
    }

    override fun subscribeObservers() {
        // Observation is tied to the view lifecycle, so a recreated view gets a fresh observer and
        // no updates reach a destroyed view.
        viewModel.submitNew.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val result = it.data
                // Navigates up first, then shows the confirmation through the host's UI controller
                // and clears the overlay raised during Loading.
                findNavController().navigateUp()
                uiController().showMessage(Message.Information(getString(R.string.saved)))
                uiController().hideBlockingOverlay()
            }

            if (it is Resource.Error) {
                val failure = it.failure
                // On failure the user stays on this screen with the generic error, and the overlay
                // is removed so they can edit and resubmit.
                uiController().showMessage(Message.ErrorGeneral)
                uiController().hideBlockingOverlay()
            }

            if (it is Resource.Loading) {
                val result = it.data
                // A blocking overlay rather than the spinner stops further input while the save is
                // in flight.
                uiController().showBlockingOverlay()
            }
        }
    }
}
