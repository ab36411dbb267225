/*
 * Builds one ride-wizard step as a Compose screen hosted in a fragment, where the user sets trip
 * options such as business trip, cost sharing, a women-only trip, optional matching and luggage
 * information. The fragment takes the ComposeView created by its base class and sets its content.
 * All option values, visibility flags and the Next button state come from
 * AdditionalInformationViewModel LiveData, observed as Compose state. Every toggle, click and back
 * action is passed straight to a view-model method. Only the close-confirmation dialog and the
 * luggage sheet are held as local remembered state. The view model's onShown is called when the
 * content is first composed.
 */
package com.elviren.ridewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ridewizard.PaypalCtaStatusType
import com.elviren.basedomain.usecase.ridewizard.CostItems
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.ui.UiController
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.CallToAction
import com.elviren.baseui.views.compose.CallToActionWarning
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.SwitchTitleSubtitle
import com.elviren.baseui.views.compose.getPainter
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleParagraph2
import com.elviren.ridewizard.databinding.ComposeLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Fragment for the additional-information step, using the shared compose_layout. Everything it
 * shows is built in onCreateView.
 */
class AdditionalInformationFragment :
    BaseFragment<ComposeLayoutBinding>(R.layout.compose_layout) {
    /**
     * Gives the base class the generated bind function, which builds the ComposeLayoutBinding from
     * a View.
     */
    override fun bindView(): (View) -> ComposeLayoutBinding = ComposeLayoutBinding::bind
    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    private val viewModel: AdditionalInformationViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The base setup runs first, then the host's toolbar is hidden. The cast throws
        // ClassCastException if the activity does not implement UiController.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as UiController).hideToolbar()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This assumes the base class inflated compose_layout with a ComposeView as its root view;
        // any other root type makes the cast throw.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // The composition is disposed with the fragment's view lifecycle, not the fragment's own.
        // A view rebuilt after returning from the back stack gets a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                // The Unit key means this runs once when the content enters composition, not on
                // every recomposition. It runs again for each new composition after the view is
                // recreated.
                LaunchedEffect(Unit) {
                    viewModel.onShown()
                }

                // While this content is composed, the system back press goes to viewModel.onBack
                // instead of the default back handling.
                BackHandler {
                    viewModel.onBack()
                }

                // weight(1f) gives the scrolling options column all the height left over, so
                // WizardBottomNavigation stays below it and does not scroll away.
                Column(
                    modifier =
                    Modifier
                        .padding(horizontal = contentPadding)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    Spacer(modifier = Modifier.height(midPadding))

                    // remember keeps the flag across recompositions but not across view
                    // recreation, so an open dialog is not restored after a configuration change.
                    var closeDialog by remember {
                        mutableStateOf(false)
                    }
                    // Both dialog callbacks clear the flag. Only onClose also calls
                    // viewModel.onClose, so cancelling leaves the wizard untouched.
                    if (closeDialog) {
                        CloseDialog(
                            onCancel = {
                                closeDialog = false
                            },
                            onClose = {
                                closeDialog = false
                                viewModel.onClose()
                            },
                        )
                    }

                    // The close button only sets the flag that opens the confirmation dialog. The
                    // actual close is requested only from that dialog.
                    CloseButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClose = { closeDialog = true },
                    )

                    Spacer(modifier = Modifier.height(navigationBottomSpacerHeight))
                    Text(style = styleHeadline2(), text = stringResource(id = R.string.additional_information))
                    Spacer(modifier = Modifier.height(bigPadding))

                    // These initial values apply until each LiveData emits. The editable flags
                    // start as true, so the switches draw at full opacity. The other flags start
                    // as false, so optional rows stay hidden and switches start off.
                    val costItems: List<CostItems> by viewModel.costItems.observeAsState(emptyList())
                    val isCostSharing: Boolean by viewModel.isCostSharing.observeAsState(false)
                    val isBusinessTrip: Boolean by viewModel.isBusinessTrip.observeAsState(false)
                    val isCostSharingEditable: Boolean by viewModel.isCostSharingEditable.observeAsState(true)
                    val isBusinessTripEditable: Boolean by viewModel.isBusinessTripEditable.observeAsState(true)
                    val isLadiesOnly by viewModel.isLadiesOnly.observeAsState(false)
                    val isLadiesOnlyVisible by viewModel.isLadiesOnlyVisible.observeAsState(false)
                    val isAutoMatching by viewModel.isAutoMatching.observeAsState(false)
                    val isAutoMatchingVisible by viewModel.isAutoMatchingVisible.observeAsState(false)
                    val isLuggageInfoVisible by viewModel.isLuggageInfoVisible.observeAsState(false)
                    // There is no initial value here, so this stays null until the first emission.
                    // Null falls to the else branch below and shows the generic subtitle.
                    val costSharingTextType by viewModel.costSharingTextType.observeAsState()

                    // Only the rows present in costItems are drawn, in the order the view model
                    // supplies them. Items other than BusinessTrip and CostSharing render nothing.
                    OutlineListWithDivider(
                        itemPadding = itemContentPadding,
                        items = costItems,
                    ) { item ->
                        when (item) {
                            // BusinessTrip is matched by equality, while CostSharing is matched
                            // with is so its ctaStatusType can be read. When a switch is not
                            // editable, only its opacity changes to 0.6; its change handler is
                            // passed in both cases.
                            CostItems.BusinessTrip -> {
                                SwitchTitleSubtitle(
                                    modifier = if (isBusinessTripEditable) Modifier else Modifier.alpha(0.6f),
                                    checked = isBusinessTrip,
                                    title = stringResource(id = R.string.business_trip),
                                    subtitle = stringResource(id = R.string.business_text_description),
                                    onCheckedChange = viewModel::onBusinessTripChecked,
                                )
                            }
                            is CostItems.CostSharing -> {
                                Column {
                                    SwitchTitleSubtitle(
                                        modifier = if (isCostSharingEditable) Modifier else Modifier.alpha(0.6f),
                                        checked = isCostSharing,
                                        title = stringResource(id = R.string.cost_sharing),
                                        subtitle =
                                        when (costSharingTextType) {
                                            // Only the Passenger type gets the passenger text. Any
                                            // other type, or null, gets the general subtitle.
                                            CostSharingTextType.Passenger -> {
                                                stringResource(id = R.string.wizard_cost_sharing_passenger_descr)
                                            }
                                            else -> {
                                                stringResource(id = R.string.cost_sharing_option_subtitle)
                                            }
                                        },
                                        onCheckedChange = viewModel::onCostSharingChecked,
                                    )

                                    // AddEmail and EmailWrong call the same view-model handler and
                                    // differ only in component style and text. NoAction and any
                                    // other value add nothing below the switch.
                                    when (item.ctaStatusType) {
                                        PaypalCtaStatusType.AddEmail -> {
                                            Spacer(modifier = Modifier.height(midPadding))
                                            CallToAction(
                                                text = stringResource(id = R.string.cta_add_paypal_email),
                                                onClicked = viewModel::onCtaPaymentEmailClicked,
                                            )
                                        }

                                        PaypalCtaStatusType.EmailWrong -> {
                                            Spacer(modifier = Modifier.height(midPadding))
                                            CallToActionWarning(
                                                text = stringResource(id = R.string.paypal_me_wizard_warning_lbl),
                                                onClicked = viewModel::onCtaPaymentEmailClicked,
                                            )
                                        }

                                        PaypalCtaStatusType.NoAction -> {
                                            // no-op
                                        }
                                        else -> {
                                            // no-op
                                        }
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }

                    // Each optional row brings its own leading spacer, so the gap appears only
                    // when the row is shown.
                    if (isLadiesOnlyVisible) {
                        Spacer(modifier = Modifier.height(contentPadding))
                        GroupedItem(contentPadding = itemContentPadding, center = {
                            SwitchTitleSubtitle(
                                title = stringResource(id = R.string.women_only_trip),
                                subtitle = stringResource(id = R.string.women_only_ride_text_description),
                                onCheckedChange = viewModel::onLadiesOnlyChecked,
                                checked = isLadiesOnly,
                            )
                        })
                    }

                    if (isAutoMatchingVisible) {
                        Spacer(modifier = Modifier.height(contentPadding))
                        GroupedItem(contentPadding = itemContentPadding, center = {
                            SwitchTitleSubtitle(
                                title = stringResource(id = R.string.wizard_om_additional_info_txt),
                                subtitle = stringResource(id = R.string.wizard_om_switch_additional_info_subtxt),
                                onCheckedChange = viewModel::onOptionalMatchingChecked,
                                checked = isAutoMatching,
                            )
                        })
                    }

                    if (isLuggageInfoVisible) {
                        // Tapping the row opens the luggage information in a sheet; dismissing the
                        // sheet closes it. Held with remember, like the close dialog above.
                        var isLuggageSheetVisible by remember { mutableStateOf(false) }
                        // The sheet is composed only while the flag is true. Dismissing it by
                        // swipe or outside tap clears the flag through onDismissRequest.
                        if (isLuggageSheetVisible) {
                            // An empty dragHandle lambda replaces the default handle, so none is
                            // drawn.
                            ModalBottomSheet(
                                onDismissRequest = { isLuggageSheetVisible = false },
                                shape = roundedTopCornerShape,
                                containerColor = Color.White,
                                dragHandle = {},
                            ) {
                                // The sheet's title and subtitle come from luggageInformationTitle
                                // and luggageInformationSubtitle, separated by midPadding.
                                Column(modifier = Modifier.padding(horizontal = contentPadding, vertical = 24.dp)) {
                                    luggageInformationTitle()
                                    Spacer(modifier = Modifier.height(midPadding))
                                    luggageInformationSubtitle()
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(contentPadding))
                        // Tapping the row only sets the local flag. The view model is not told
                        // about the luggage sheet.
                        GroupedItem(
                            contentPadding = itemContentPadding,
                            center = { Text(text = stringResource(id = R.string.wizard_btn_luggage_text), style = styleParagraph2()) },
                            leftIcon = { Icon(painter = getPainter(id = R.attr.customLuggage), contentDescription = null, modifier = Modifier.padding(end = smallPadding)) },
                            onClick = { isLuggageSheetVisible = true },
                        )
                    }
                }

                // This defaults to false, so Next stays disabled until the view model emits a
                // value.
                val isButtonEnabled by viewModel.isButtonEnabledState.observeAsState(false)

                // bottomNavState is read as a plain property, not observed. Its first element is
                // passed as the step and its second as the maximum step, and a later change is not
                // picked up by itself.
                WizardBottomNavigation(
                    step = viewModel.bottomNavState.first,
                    maxStep = viewModel.bottomNavState.second,
                    onBackPressed = viewModel::onBack,
                    isNextEnabled = isButtonEnabled!!,
                    onNext = viewModel::onNext,
                )
            }
        }
        // The returned view is the same ComposeView the base class created, now holding this
        // content.
        return composeView
    }

    override fun subscribeObservers() {
    }
}

/**
 * Shared inner padding, 16dp horizontal and 12dp vertical, for the cost-item list rows and the
 * grouped option rows.
 */
private val itemContentPadding = PaddingValues(horizontal = 16.dp,
                                               vertical = 12.dp)
