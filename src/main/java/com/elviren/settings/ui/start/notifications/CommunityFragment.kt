/*
 * Shows a Compose screen where the user toggles notification mediums and submits the choice. The
 * view model's `data` LiveData drives the screen: loading shows a circular indicator, error shows
 * a general message, and success renders a description, the option toggles, a warning when no
 * option is allowed and a submit button. Toggles and submit are passed back to the view model, and
 * `onResume` calls `onLaunched` each time the screen resumes. The submit result arrives on
 * `submitNew`, which shows or hides a blocking overlay and navigates up after success.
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
import androidx.compose.runtime.getValue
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

class CommunityFragment : BaseFragment<FragmentRideUpdatesBinding>(com.elviren.settings.R.layout.fragment_ride_suggestion) {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the composition and the submit
     * observer share one instance.
     */
    private val viewModel: CommunityViewModel by viewModel()

    /**
     * Uses the `base_ui` string resources, since `R` is imported from that module.
     */
    override val title: String get() = getString(R.string.followers)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `!!` throws if the base class returns no view, and the cast below throws unless the
        // inflated layout's root is a `ComposeView`.
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            this as ComposeView
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Overrides only primary and secondary, taking them from theme attributes resolved
                // against the current context.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        primary = colorResource(id = getAppColorRes(context, R.attr.colorAccent)),
                        secondary = colorResource(id = getAppColorRes(context, R.attr.colorIntroGraphicEnd))
                    )
                ) {


                    // Starts as Loading until the LiveData emits, so the indicator shows on first
                    // composition.
                    val resource by viewModel.data.observeAsState(Resource.Loading())
                    when (val res = resource) {
                        is Resource.Error -> {
                            // `LaunchedEffect(Unit)` runs once each time this branch enters
                            // composition. For example, Loading to Success to Loading shows the
                            // indicator twice, but two Success emissions in a row hide it only
                            // once.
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
                            // A Success with null data draws nothing, although the indicator has
                            // already been hidden.
                            res.data?.let {
                                Column(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    DescriptionText(text = R.string.community_notif_descr)

                                    Spacer(modifier = Modifier.height(8.dp))

                                    // The callback passes the medium and its new checked state to
                                    // the view model. The rows drawn are always those in the
                                    // latest `notification` value.
                                    RenderOptions(
                                        availableOptions = it.notification
                                    ) { medium, isChecked ->
                                        viewModel.onCheckedChange(medium, isChecked)
                                    }

                                    // The same flag disables the button below, so the warning
                                    // appears exactly when submit cannot be pressed.
                                    if (!it.submitBtnEnabled) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = stringResource(id = R.string.one_option_mandatory_descr),
                                            color = colorResource(id = R.color.colorError),
                                            fontSize = 14.sp
                                        )
                                    }

                                    // `weight` makes this spacer absorb the column's leftover
                                    // height, pushing the button to the bottom of the screen.
                                    Spacer(modifier = Modifier
                                        .height(16.dp)
                                        .weight(2f))

                                    ComposeButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        isEnabled = it.submitBtnEnabled,
                                        buttonText = stringResource(id = R.string.submit),
                                        onClick = {
                                            viewModel.onSubmitClicked()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindView() = FragmentRideUpdatesBinding::bind

    override fun onResume() {
        // Called on every resume, including a return from another screen, before the base class's
        // own `onResume`.
        viewModel.onLaunched()
        super.onResume()
    }

    override fun subscribeObservers() {
        // Tied to the view lifecycle, so no UI calls happen after the view is destroyed.
        viewModel.submitNew.observeResource(viewLifecycleOwner, observer = {
            if (it is Resource.Success) {
                val data = it.data
                // Navigates up before showing the saved message and removing the overlay started
                // in the Loading branch.
                findNavController().navigateUp()
                uiController().showMessage(Message.Information(getString(R.string.saved)))
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Error) {
                val failure = it.failure
                uiController().showMessage(Message.ErrorGeneral)
                // The overlay is removed on both success and error, so a failed submit leaves the
                // screen usable.
                uiController().hideBlockingOverlay()
            }
            if (it is Resource.Loading) {
                val cachedData = it.data
                uiController().showBlockingOverlay()
            }
        })
    }
}
