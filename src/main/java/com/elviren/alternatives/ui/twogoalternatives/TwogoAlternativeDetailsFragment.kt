/*
 * Shows one ride alternative, looked up by the navigation argument id, and lets the user accept
 * it. The fragment passes the id to the view model once the view exists, then reacts to three
 * observed streams. Loaded details become Compose content on the root view. The acceptance result
 * drives a blocking overlay and returns to the previous screen on success. Location requests open
 * a map app. AlternativeStickyView draws a bottom sheet with a role title and an accept button;
 * its info icon opens a dialog that lists each change as a bulleted line.
 */
package com.elviren.alternatives.ui.twogoalternatives

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.alternatives.databinding.FragmentTwogoAlternativeDetailsBinding
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.openIntentSafe
import com.elviren.baseui.views.Message
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.alternatives.TwogoAlternativeChange
import com.elviren.baseui.views.compose.StickyBottomSheet
import com.elviren.baseui.views.compose.StyledDialog
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.annotatedStringResource
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.timeDifference
import com.elviren.util.boldify

/**
 * Hosts the details screen in a layout-backed fragment whose root view receives Compose content
 * once details arrive; all user actions are routed back through the view model.
 */
class TwogoAlternativeDetailsFragment :
    BaseFragment<FragmentTwogoAlternativeDetailsBinding>(com.elviren.alternatives.R.layout.fragment_twogo_alternative_details) {

    /**
     * Provided by Koin; it exposes the details, acceptance and navigation streams this fragment
     * observes.
     */
    private val viewModel: TwogoAlternativeDetailsViewModel by viewModel()

    /**
     * Carries the id of the alternative, used both for loading and for accepting.
     */
    private val args: TwogoAlternativeDetailsFragmentArgs by navArgs()

    override fun bindView(): (View) -> FragmentTwogoAlternativeDetailsBinding =
        FragmentTwogoAlternativeDetailsBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading the alternative; the result arrives through the details stream observed
        // in subscribeObservers.
        viewModel.onCreated(args.id)
    }

    override fun subscribeObservers() {
        // Acceptance is delivered as an event resource, so its Loading, Error and Success states
        // switch the blocking overlay on and off around the request.
        viewModel.acceptAlternative.observeEventResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    // On failure the screen stays open so the user can try again, and the overlay
                    // is removed so the screen is usable.
                    uiController().showMessage(Message.ErrorGeneral)
                    uiController().hideBlockingOverlay()
                }
                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Success -> {
                    // Leaves the details screen before showing the success message, so the message
                    // appears over the previous screen.
                    findNavController().navigateUp()
                    uiController().showMessage(
                        Message.Information(getString(com.elviren.base_ui.R.string.ride_alternative_success_text))
                    )
                    uiController().hideBlockingOverlay()
                }
            }
        }

        // Without loaded details the screen has nothing to show, so an error closes it and reports
        // a general failure.
        viewModel.details.observeResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    findNavController().navigateUp()
                    uiController().showMessage(Message.ErrorGeneral)
                }
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // A Success here must carry data; a null would throw at this point.
                    val details = it.data!!
                    // The trip date doubles as the toolbar title.
                    uiController().setToolbarTitle(details.tripDate)
                    binding.root.apply {
                        // Ties the composition to the fragment's view lifecycle, so it is disposed
                        // when the view is destroyed even though the fragment may live on.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        // Each new Success replaces the previous content, so reloaded details
                        // redraw the whole screen.
                        setContent {
                            // Location taps go to the view model, which answers through
                            // navigateTo. Accept reuses the same argument id that was used to load
                            // the details.
                            TwogoAlternativeDetailsContent(
                                details,
                                { viewModel.onNavigateToLocationClicked(it) },
                                { viewModel.onAcceptAlternative(args.id) })
                        }
                    }
                }
            }
        }

        // Each Success carries a URL that is opened as a view intent; errors only show a message.
        viewModel.navigateTo.observeEventResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> uiController().showMessage(Message.ErrorGeneral)
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // Open the location in Google Maps
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it.data!!.url)
                    ).also { intent ->
                        intent.setPackage("com.google.android.apps.maps")
                        // setPackage above limits the intent to the Google Maps app instead of
                        // letting the system choose a handler.
                        requireContext().openIntentSafe(intent)
                    }
                }
            }
        }
    }
}

/**
 * Unicode bullet placed before each change line in the dialog.
 */
private const val bulletPoint = "\u2022"
/**
 * Shared spacing values; in this file sidePadding also serves as the vertical gap between dialog
 * sections.
 */
internal val sidePadding = 16.dp
internal val itemPadding = 12.dp

@Preview
@Composable
private fun AlternativeStickyViewPreview() {
    // The empty change list means the dialog in the preview would show only its title, description
    // and button.
    AlternativeStickyView(isDriver = true, changes = listOf(), onAcceptAlternativeClicked = {})
}

@Composable
internal fun AlternativeStickyView(
    modifier: Modifier = Modifier,
    isDriver: Boolean,
    changes: List<TwogoAlternativeChange>,
    onAcceptAlternativeClicked: () -> Unit,
) {
    // Dialog visibility is held by remember, so it survives recomposition but not recreation of
    // the activity.
    var showDialog by remember { mutableStateOf(false) }
    // Picks the string resource for the viewer's role, which fills the placeholder in the title.
    val role = if (isDriver) R.string.driver else R.string.passenger

    StickyBottomSheet(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.alternative_as_placeholder, stringResource(role)),
                    style = styleBigMedium()
                )
                // The weighted spacer takes the leftover width, pushing the info icon to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.icon_circle_information),
                    contentDescription = stringResource(R.string.info),
                    modifier =
                        Modifier.clickableWithoutTheme(bounded = false) {
                            // Only opens the dialog; closing it is handled by the dialog's dismiss
                            // callback and its button.
                            showDialog = true
                        }
                )
            }
            Spacer(Modifier.height(20.dp))
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.accept_alternative),
                onClick = { onAcceptAlternativeClicked() }
            )
        }
    }

    // The dialog is composed outside the sheet and only while showDialog is true.
    if (showDialog) {
        // Same text as the sheet's title, so the dialog names the same role.
        val titleText = stringResource(R.string.alternative_as_placeholder, stringResource(role))
        StyledDialog(
            onDismiss = { showDialog = false }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = titleText, style = styleHeadline2())
                Spacer(Modifier.height(sidePadding))
                Text(
                    text = stringResource(R.string.ride_alternatives_changes_dialog_title),
                    style = styleBigRegular(textAlign = TextAlign.Start)
                )
                Spacer(Modifier.height(sidePadding))

                // One bullet row per change, in list order; an empty list leaves only the title,
                // description and button.
                for (index in changes.indices) {
                    val change = changes[index]
                    // Used both as the row's start indent and as the gap between the bullet and
                    // the text.
                    val marginBetweenElements = 10.dp

                    Row(
                        modifier =
                            Modifier.padding(
                                start = marginBetweenElements
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(text = bulletPoint, style = styleBigMedium())
                        Spacer(Modifier.width(marginBetweenElements))
                        // The when has a branch for each of the five change types. Each branch
                        // puts its value into a string resource with the value bolded; time
                        // changes are formatted by timeDifference, and the detour is shown as a
                        // plain minute count.
                        val text = when (change) {
                            is TwogoAlternativeChange.DepartureLocation -> annotatedStringResource(
                                R.string.alternative_departure_from_placeholder,
                                change.location.boldify()
                            )
                            is TwogoAlternativeChange.DepartureTimeDifference -> annotatedStringResource(
                                R.string.departure_placeholder,
                                timeDifference(change.difference).boldify()
                            )
                            is TwogoAlternativeChange.DestinationLocation -> annotatedStringResource(
                                R.string.alternative_arrival_at_placeholder,
                                change.location.boldify()
                            )
                            is TwogoAlternativeChange.DestinationTimeDifference -> annotatedStringResource(
                                R.string.arrival_placeholder,
                                timeDifference(change.difference).boldify()
                            )
                            is TwogoAlternativeChange.MaxDetourMinutesChange -> annotatedStringResource(
                                R.string.maximum_detour_placeholder,
                                change.minutes.toString().boldify()
                            )
                        }
                        // annotatedStringResource returns styled text, so the bold value keeps its
                        // style inside the regular style.
                        Text(text = text, style = styleBigRegular())
                    }
                }

                Spacer(Modifier.height(24.dp))
                // Closes the dialog the same way as dismissing it, with no further action.
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.understood),
                    onClick = { showDialog = false }
                )
            }
        }
    }
}
