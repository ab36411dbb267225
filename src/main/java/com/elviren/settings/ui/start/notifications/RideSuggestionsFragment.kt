/*
 * Shows a settings screen where the user picks which options receive ride suggestions, drawn with
 * Compose inside the view that the base fragment inflates. Each resume asks the view model to
 * load, and its data LiveData drives the screen: Loading shows a circular indicator, Error shows a
 * general error message, and Success lists the options plus a submit button. Toggles and the
 * submit click go back to the view model. The save result arrives separately on submitNew, which
 * shows a blocking overlay while the save runs and navigates up once it succeeds.
 */
package com.elviren.settings.ui.start.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class RideSuggestionsFragment :
    BaseFragment<FragmentRideUpdatesBinding>(com.elviren.settings.R.layout.fragment_ride_suggestion) {

    override val title: String get() =
        getString(R.string.ride_suggestions)

    override fun bindView() = FragmentRideUpdatesBinding::bind

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the composition and
     * subscribeObservers share the same instance.
     */
    internal val viewModel: RideSuggestionsViewModel by viewModel()

    override fun onResume() {
        // Runs before super.onResume on every resume, so the options reload each time the user
        // returns to this screen, not only on first creation.
        viewModel.onLaunched()
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the root of fragment_ride_suggestion is a ComposeView; any other root
        // type throws ClassCastException here.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's,
            // so it does not outlive a view that is destroyed while the fragment stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        primary = colorResource(
                            id = context.getAppColorRes(R.attr.colorAccent)
                        ),
                        secondary = colorResource(
                            id = context.getAppColorRes(R.attr.colorIntroGraphicEnd)
                        )
                    )
                ) {
                    // Starting from Loading makes the first frame show the indicator before the
                    // LiveData delivers its first value.
                    viewModel.data.observeAsState(Resource.Loading()).run {
                        when (value) {
                            is Resource.Error -> {
                                // With the Unit key, the effect runs once each time this branch
                                // enters the composition and not on every recomposition, so one
                                // error shows one message.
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
                                // Null success data draws nothing, but the indicator has already
                                // been hidden above.
                                value.data?.let { data ->
                                    Column(
                                        modifier = Modifier
                                            .padding(16.dp)
                                            .fillMaxSize(),
                                    ) {
                                        DescriptionText(
                                            text = R.string.ride_suggestions_notif_descr
                                        )
                                        Spacer(modifier = Modifier.height(8.dp))
                                        // Each toggle reports its option and new checked state
                                        // straight to the view model, which is expected to emit
                                        // updated data that redraws this list.
                                        RenderOptions(
                                            availableOptions = data.notification
                                        ) { medium, accepted ->
                                            viewModel.onCheckedChange(medium, accepted)
                                        }

                                        // While submitting is disabled, an error-coloured hint
                                        // appears above the button.
                                        if (!data.submitBtnEnabled) {
                                            Spacer(modifier = Modifier.height(16.dp))
                                            Text(
                                                text = stringResource(R.string.one_option_mandatory_descr),
                                                color = colorResource(R.color.colorError),
                                                fontSize = 14.sp
                                            )
                                        }
                                        // The weight makes this spacer fill the leftover height of
                                        // the Column, which pushes the button to the bottom of the
                                        // screen.
                                        Spacer(
                                            modifier = Modifier
                                                .height(16.dp)
                                                .weight(2f)
                                        )

                                        ComposeButton(
                                            modifier = Modifier.fillMaxWidth(),
                                            isEnabled = data.submitBtnEnabled,
                                            buttonText = stringResource(R.string.submit),
                                        ) {
                                            // The outcome is not handled here; it comes back
                                            // through submitNew in subscribeObservers.
                                            viewModel.onSubmitClicked()
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The branches work as a sequence: Loading raises the blocking overlay, and both Success and
     * Error remove it, so one of them must follow a Loading emission or the overlay stays on
     * screen.
     */
    override fun subscribeObservers() {
        viewModel.submitNew.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // This navigates up first and then shows the message, so the confirmation appears
                // through the shared uiController after leaving this screen.
                findNavController().navigateUp()
                uiController().showMessage(Message.Information(getString(R.string.saved)))
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
    }
}
