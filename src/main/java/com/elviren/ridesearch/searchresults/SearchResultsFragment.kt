/*
 * Puts a Compose screen inside the ComposeView that the base fragment inflates. The screen holds a
 * first-time dialog, a from/to header, role tabs and a scrollable list of rides grouped by date.
 * Each section observes its own LiveData on SearchResultsViewModel and appears only once that
 * LiveData has a value. User actions are forwarded as view model calls. The vertical scroll offset
 * for each category is stored in viewModel.scrollMap, so switching tabs and back can restore it.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.ui.unit.dp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.ridesearch.RideSearchGroupingByDate
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.StyledOneButtonDialog
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleSmall
import com.elviren.ridesearch.databinding.FragmentSearchresultsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Used both as horizontal padding for the header and list and as the height of the top spacer.
 */
private val padding = 16.dp
private val dividerListHeight = 12.dp
private val emptyRidesTopMargin = 43.dp

class SearchResultsFragment : BaseFragment<FragmentSearchresultsBinding>(com.elviren.ridesearch.R.layout.fragment_searchresults) {

    override fun bindView() = FragmentSearchresultsBinding::bind

    private val viewModel: SearchResultsViewModel by viewModel()

    /**
     * Only Error states are acted on here, while the Compose content renders from the view model's
     * other LiveData.
     */
    override fun subscribeObservers() {
        viewModel.resourceData.observeResource(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    uiController().showMessage(Message.ErrorGeneral)
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the root of fragment_searchresults to be a ComposeView, and any other
        // root throws ClassCastException.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        view.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the UI is torn
            // down with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val firstTimeGraphicSeen by viewModel.introGraphicStatus.observeAsState()

                    firstTimeGraphicSeen?.let {
                        // The dialog shows only when the status is false, and a null status shows
                        // nothing. Dismissing the dialog and pressing its button both call
                        // onDialogAccepted.
                        if (!it) {
                            StyledOneButtonDialog(
                                onDismiss = viewModel::onDialogAccepted,
                                title = stringResource(R.string.first_time_ride_search_title_lbl),
                                primaryButtonText = stringResource(R.string.understood),
                                primaryButtonOnClick = viewModel::onDialogAccepted,
                                content = { Text(text = stringResource(R.string.first_time_ride_search_message_lbl), Modifier.padding(dimensionResource(R.dimen.margin_double)), style = styleSmall()) }
                            )
                        }
                    }

                    Spacer(Modifier.height(padding))

                    val headerState by viewModel.headerState.observeAsState()
                    headerState?.let {
                        // Missing start or end addresses are shown as empty strings rather than
                        // hiding the header.
                        SearchFromToHeader(
                            modifier = Modifier.padding(horizontal = padding),
                            from = it.startAddress?.address.orEmpty(),
                            to = it.endAddress?.address.orEmpty(),
                            date = it.formattedDateLong,
                            time = it.formattedTime
                        ) {
                            viewModel.onBackArrowClicked()
                        }
                    }

                    Spacer(Modifier.height(8.dp))

                    val category by viewModel.category.observeAsState()
                    // The initial value applies only when the scroll state is first remembered, so
                    // a later category change does not move it; the LaunchedEffect below does the
                    // restoring.
                    val scrollState =
                        rememberScrollState(viewModel.scrollMap[category] ?: 0)
                    // On a tab tap, the current offset is saved under the role captured in this
                    // composition, which is the tab shown before the tap. For example, after
                    // scrolling 300 px on one tab, tapping another stores 300 for the first.
                    category?.let { role ->
                        RideSearchTabView(
                            category = role,
                            onRoleSelected = {
                                viewModel.onCategorySelected(it)
                                // remember where the previous tab was scrolled to
                                viewModel.scrollMap[role] = scrollState.value
                            }
                        )
                    }

                    val rides by viewModel.rideResults.observeAsState()
                    rides?.let {
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(horizontal = padding),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Keyed on the ride result, so each new result scrolls to the offset
                            // stored for the current category, or to 0 if none is stored.
                            // Returning to a tab saved at 300 scrolls back to 300 once its rides
                            // arrive.
                            LaunchedEffect(it) {
                                scrollState.scrollTo(viewModel.scrollMap[category] ?: 0)
                            }
                            Spacer(Modifier.height(dividerListHeight))
                            // The empty view appears only when all three time groups are empty;
                            // otherwise the combined grouped list in it.all is rendered.
                            if (it.present.isEmpty() && it.laterThan24Hours.isEmpty() && it.earlierThan24Hours.isEmpty()) {
                                EmptyRidesView(modifier = Modifier.padding(top = emptyRidesTopMargin)) {
                                    viewModel.onEmptyRidesCreateRideClicked()
                                }
                            } else {
                                ResultsByCategoryView(results = it.all, onRideSelected = {
                                    viewModel.onRideSearchResultSelected(it)
                                })
                            }
                            Spacer(Modifier.height(dividerListHeight))
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * For each date group, renders the date header and then one tile per ride, with a spacer
     * before the header and before each tile. Inside the tile loop, it is the ride, not the group,
     * so onRideSelected receives the ride's id.
     */
    @Composable
    private fun ResultsByCategoryView(
        results: List<RideSearchGroupingByDate>,
        onRideSelected: (Int) -> Unit
    ) {
        results.forEach {
            Spacer(Modifier.height(dividerListHeight))
            Text(text = it.groupedDate, style = styleBigMedium())
            it.list.forEach {
                Spacer(Modifier.height(dividerListHeight))
                RideSearchTileView(
                    startAddress = it.departure.address,
                    startDistanceType = it.startDistanceType,
                    startTime = it.formattedDepartureTime,
                    endAddress = it.arrival.address,
                    endTime = it.formattedArrivalTime,
                    endDistanceType = it.endDistanceType,
                    pictureUrl = it.person.profilePictureUrl,
                    name = it.person.name.fullName,
                    isElectricCar = it.isElectricCar,
                    isVerified = it.person.isVerified,
                    role = it.personRole,
                ) {
                    onRideSelected(it.id)
                }
            }
        }
    }

    /**
     * The bottom bar and toolbar are hidden after the base setup, and nothing in this fragment
     * shows them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().hideBottomBar()
        uiController().hideToolbar()
    }
}
