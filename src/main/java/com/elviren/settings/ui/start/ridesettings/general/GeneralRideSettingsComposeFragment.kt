/*
 * Builds the general ride settings screen as Compose content inside the fragment's view, driven by
 * GeneralRideSettingsViewModel. The view model is initialised in onCreateView. Its
 * generalRideSettings LiveData then feeds a composition with a default-role radio group, an
 * optional travel-circle radio group with company info, two switch rows and a submit button whose
 * enabled flag comes from btnState. User choices go straight back to the view model through
 * setDefaultRole and setTravelWith, and roles move through the UI as string resource ids converted
 * by roleToId and idToRole. Save progress arrives through generalRideSettingsSaveResult, which
 * subscribeObservers turns into an overlay, an error message or navigating back.
 */
package com.elviren.settings.ui.start.ridesettings.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.MatchingGroupCompany
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.TravelWith
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.RadioButtonTitle
import com.elviren.baseui.views.compose.RadioButtonTitleString
import com.elviren.baseui.views.compose.StickyBottomButton
import com.elviren.baseui.views.compose.StyledDialog
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.SwitchTitleSubtitle
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.styleSmallMedium
import com.elviren.settings.databinding.FragmentGeneralRideSettingsComposeBinding
import com.elviren.settings.ui.start.ridesettings.driver.switchInListPadding
import org.koin.androidx.viewmodel.ext.android.viewModel

class GeneralRideSettingsComposeFragment :
    BaseFragment<FragmentGeneralRideSettingsComposeBinding>(com.elviren.settings.R.layout.fragment_general_ride_settings_compose) {

    /**
     * Koin's viewModel delegate scopes this to the fragment, so the composition and the save
     * observer share one instance.
     */
    internal val viewModel: GeneralRideSettingsViewModel by viewModel()
    /**
     * Read from resources on every access, so it follows the current locale.
     */
    override val title: String get() = getString(R.string.general_ride_settings)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, before the composition below starts observing
        // generalRideSettings.
        viewModel.initGeneralRideSettings()
        // The cast throws a ClassCastException unless the view returned by the base class is a
        // ComposeView.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Disposes the composition when the fragment view's lifecycle owner is destroyed, not when
        // the view is merely detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val state by viewModel.generalRideSettings.observeAsState()
            // Nothing is drawn, not even the submit button, until generalRideSettings holds a
            // non-null value.
            state?.let {
                // The role becomes its label's string id, the same key RadioGroupRole compares
                // against; a null role selects the no_choice id.
                val selectedItemPosRole = roleToId(it.getGeneralRideSettingsUI.defaultRole)
                // The travel option is matched by its displayed label, so RadioGroupOrganisation
                // highlights the option whose text equals this string.
                val selectedItemTravelWith =
                    getSelectedTravelWithOptionAsString(it.getGeneralRideSettingsUI.selectedTravelWith)
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 114.dp
                        )
                ) {

                    Text(
                        text = getString(R.string.default_role).uppercase(),
                        style = styleSmallMedium(colorResource(R.color.grey100), weight = FontWeight.Medium),
                    )

                    Column(
                        modifier = Modifier.padding(top = 12.dp),
                    ) {
                        // In the trailing lambda, it is the clicked item's string id and shadows
                        // the state; idToRole turns it back into a Role or null.
                        RadioGroupRole(
                            it.itemsRole,
                            selectedItemPosRole,
                        ) {
                            viewModel.setDefaultRole(idToRole(it))
                        }
                    }
                    // The travel-circle header, options and company info appear only when the
                    // state marks matching groups as visible.
                    if (it.getGeneralRideSettingsUI.isMatchingGroupVisible) {
                        Column(Modifier) {
                            Column(
                                modifier = Modifier.padding(
                                    top = 20.dp,
                                    bottom = 12.dp,
                                ),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = getString(R.string.ride_travel_circle).uppercase(),
                                    style = styleSmallMedium(
                                        colorResource(R.color.grey100),
                                        TextAlign.Start,
                                        FontWeight.Medium
                                    ),
                                )
                                Text(
                                    text = getString(R.string.ride_travel_circle_descr),
                                    style = styleMediumRegular(colorResource(R.color.grey60), TextAlign.Start),
                                )
                            }

                            RadioGroupOrganisation(
                                it.getGeneralRideSettingsUI.allTravelWithOptions,
                                selectedItemTravelWith,
                            ) {
                                // Here it is the TravelWith option picked in
                                // RadioGroupOrganisation, passed unchanged to the view model.
                                viewModel.setTravelWith(it)
                            }

                            // The information text is a string resource id resolved during
                            // composition, and companies feeds the info dialog.
                            TravelWithInformation(
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                                text = stringResource(id = it.travelWithInformation.text),
                                companies = it.travelWithInformation.companies
                            )

                        }
                    }

                    Column(
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Renders the return-trip switch item and then the cost-sharing one; each
                        // row's content comes from a SwitchItemContent built from the current
                        // state and this fragment, then called with the item.
                        OutlineListWithDivider(
                            itemPadding = switchInListPadding,
                            items = listOf(it.returnTripSwitchItems, it.costSharingSwitchItems),
                            renderItem = { item ->
                                SwitchItemContent(it, this@GeneralRideSettingsComposeFragment)(item)
                            }
                        )
                    }
                }

                // The initial value is false, so submit stays disabled until btnState emits.
                val btnEnabled by viewModel.btnState.observeAsState(false)

                StickyBottomButton(
                    text = getString(R.string.submit),
                    isEnabled = btnEnabled,
                    onClick = SubmitChangesAction(viewModel),
                )
            }
        }
        return composeView
    }

    /**
     * Hands the base class the generated binding's bind function reference.
     */
    override fun bindView(): (View) -> FragmentGeneralRideSettingsComposeBinding =
        FragmentGeneralRideSettingsComposeBinding::bind


    /**
     * Each emission is checked against three Resource cases in turn. Loading shows the blocking
     * overlay, and both Success and Error hide it. Success then leaves the screen, while Error
     * keeps it open with a general error message. Any other value is ignored.
     */
    override fun subscribeObservers() {
        viewModel.generalRideSettingsSaveResult.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                findNavController().navigateUp()
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
    }

    /**
     * Reverse of roleToId. Any id not listed, including no_choice, yields null, which is passed to
     * setDefaultRole as is; for example R.string.passenger gives Role.Passenger, while
     * R.string.no_choice gives null.
     */
    private fun idToRole(item: Int): Role? {
        return when (item) {
            R.string.driver -> Role.Driver
            R.string.passenger -> Role.Passenger
            R.string.driver_or_passenger -> Role.DriverOrPassenger
            else -> null
        }
    }

    /**
     * The when covers every Role value and null, so adding a Role value stops this from compiling
     * until that value is mapped.
     */
    private fun roleToId(roleUI: Role?): Int {
        return when (roleUI) {
            Role.Driver -> R.string.driver
            Role.DriverOrPassenger -> R.string.driver_or_passenger
            Role.Passenger -> R.string.passenger
            null -> R.string.no_choice
        }
    }

    /**
     * Gives the label used both for display and for matching the selection; the !! makes a null
     * result throw a NullPointerException instead of returning null.
     */
    private fun getSelectedTravelWithOptionAsString(travelWith: TravelWith): String =
        when (travelWith) {
            is TravelWith.Everyone -> getString(R.string.everyone_dativ)
            is TravelWith.Other -> travelWith.groupName
        }!!


    @Composable
    fun RadioGroupOrganisation(
        allTravelWith: List<TravelWith>,
        selected: String,
        onItemSelected: (TravelWith) -> Unit,
    ) {

        // associateBy builds a map from a Title key holding each option's label to the option
        // itself, and options with equal keys collapse to the last one. For example, Everyone and
        // an Other named "Team A" give two keys, labelled from everyone_dativ and "Team A".
        val allTravelWithOptionsMap =
            allTravelWith.associateBy({
                StyledListItem.RadioButtonString.Title(
                    getSelectedTravelWithOptionAsString(
                        it
                    )
                )
            }, {
                it
            })

        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            // Rows keep the order of allTravelWith because associateBy preserves insertion order.
            // A row is selected when its label equals selected, and a click looks the option up
            // through the map, doing nothing if it is absent.
            OutlineListWithDivider(
                items = allTravelWithOptionsMap.keys.toList(),
                renderItem = { item ->
                    RadioButtonTitleString(
                        item = item.title,
                        selected = item.title == selected,
                        onClick = { allTravelWithOptionsMap[item]?.let(onItemSelected) },
                    )
                },
            )
        }
    }


    @Composable
    fun TravelWithInformation(
        modifier: Modifier = Modifier,
        text: String,
        companies: List<MatchingGroupCompany>,
    ) {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            Row(Modifier) {
                // The weight lets the text take whatever width the info button does not use.
                Text(
                    text = text,
                    style = styleMediumRegular(colorResource(R.color.grey60), TextAlign.Start),
                    modifier = Modifier.weight(0.8f),
                )
                // Without companies, no button or dialog is composed and the text has the row to
                // itself.
                if (companies.isNotEmpty()) {
                    // The flag is remembered only while this branch stays composed, so the dialog
                    // starts closed and is reset if companies becomes empty and later non-empty
                    // again.
                    var showCompanyDialog by remember { mutableStateOf(false) }
                    if (showCompanyDialog) {
                        StyledDialog(
                            onDismiss = { showCompanyDialog = false },
                            content = {
                                Column {
                                    // Lists every company name in the order given.
                                    companies.forEach { company ->
                                        Text(
                                            text = company.name,
                                            style = styleMediumRegular(colorResource(R.color.grey60), TextAlign.Start),
                                        )
                                    }
                                }
                            }
                        )
                    }
                    // A click only sets the flag; the following recomposition then composes
                    // StyledDialog above.
                    IconButton(
                        onClick = { showCompanyDialog = true },
                        content = {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    )
                }
            }
        }
    }

    /**
     * Selection works by string id: a row is checked when its title id equals selected, and a
     * click reports that id.
     */
    @Composable
    fun RadioGroupRole(
        items: List<StyledListItem>,
        selected: Int,
        onItemSelected: (Int) -> Unit,
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {

            // Items that are not RadioButton.Title render nothing in their list slot.
            OutlineListWithDivider(
                items = items,
                renderItem = { item ->
                    if (item is StyledListItem.RadioButton.Title) {
                        RadioButtonTitle(
                            item = item.title,
                            selected = item.title == selected,
                            onClick = { onItemSelected(item.title) },
                        )
                    }
                },
            )
        }
    }

    /**
     * Picks the switch layout from the item type and resolves the title and subtitle ids during
     * composition. The caller supplies the checked state, and changes are only reported through
     * onCheckedChange. Any other item type draws nothing.
     */
    @Composable
    fun SwitchGroup(item: StyledListItem, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        when (item) {
            is StyledListItem.Switch.Title -> {
                SwitchTitle(
                    title = stringResource(id = (item.title)),
                    checked = checked,
                    onCheckedChange = { onCheckedChange(it) },
                )
            }
            is StyledListItem.Switch.TitleSubtitle -> {
                SwitchTitleSubtitle(
                    title = stringResource(id = item.title),
                    subtitle = stringResource(id = item.subtitle),
                    checked = checked,
                    onCheckedChange = { onCheckedChange(it) },
                )
            }
            else -> {}
        }
    }
}
