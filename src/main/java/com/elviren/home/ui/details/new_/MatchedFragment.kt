/*
 * Renders the detail screen of one matched car ride as Compose content hosted in the fragment's
 * ComposeView, rebuilt from the view model's carRideDetails LiveData and drawn only while it holds
 * a Success. The toolbar menu is classic Views inflated through a MenuProvider, and currentMenu is
 * the state shared between onCreateMenu and the LiveData observers that later set the edit icon's
 * visibility and the chat badge. Dialog flags are Compose snapshot state on the fragment, so View
 * click listeners and composables can both open or close the bottom sheets and dialogs.
 * onViewCreated registers the menu provider and back handler, then passes the ride id to the view
 * model, and onCreateMenu passes it again once the menu exists.
 */
package com.elviren.home.ui.details.new_

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.PaymentStatus
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PassengerArrivalStop
import com.elviren.basedomain.model.ridedetails.PassengerContainingStop
import com.elviren.basedomain.model.ridedetails.PassengerDepartureStop
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.toCostString
import com.elviren.basedomain.usecase.ridedetails.MatchedDetailsResponse
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.AnimatedGraphicWithChangeableColors
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.NewPendingRatings
import com.elviren.baseui.views.compose.LinkButton
import com.elviren.baseui.views.compose.StyledBadge
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.StyledOneButtonDialog
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.duration
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.pxToDp
import com.elviren.baseui.views.compose.roleText
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R
import com.elviren.home.databinding.FragmentMatchedBinding
import com.elviren.home.ui.details.model.toMapLocation
import com.elviren.home.ui.model.toOccupantUI
import com.elviren.maps.MapView
import com.elviren.maps.model.MapRouteSections
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.navigation.navigateSafe
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.setDrawableTint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.elviren.base_ui.R as BaseR
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.views.compose.accentColor10OrDefault

/**
 * The inflated layout must yield a ComposeView, because onCreateView casts the base class's view
 * to ComposeView and would throw ClassCastException otherwise.
 */
class MatchedFragment : BaseFragment<FragmentMatchedBinding>(R.layout.fragment_matched) {
    /**
     * Koin view model scoped to this fragment; internal visibility lets code in the same module
     * that is handed this fragment reach it.
     */
    internal val viewModel: MatchedViewModel by viewModel()
    /**
     * Injected lazily and used only to format each stop's time as a short hour and minute string.
     */
    private val customDateTimeFormatters: CustomDateTimeFormatters by inject()
    /**
     * Supplies rideId, which is given to the view model both in onViewCreated and each time the
     * menu is created.
     */
    private val navArgs: MatchedFragmentArgs by navArgs()

    /**
     * Only Closed hides the edit and share sheet; EditShareDialog shows it for any Opened subtype,
     * and the toolbar edit icon always resets the state to Initial.
     */
    internal sealed class DialogState {
        data object Closed : DialogState()

        sealed class Opened : DialogState() {
            data object Initial : Opened()
            data object EditRide : Opened()
            data object ShareRide : Opened()
        }
    }

    /**
     * Set in onCreateMenu and cleared in onDestroyView; every observer reads it with a null check,
     * so updates that arrive before the menu is inflated are dropped rather than queued.
     */
    private var currentMenu: Menu? = null

    /**
     * Backed by mutableStateOf so that a write from a plain View click listener, such as the
     * toolbar edit icon, triggers recomposition of EditShareDialog.
     */
    internal var dialogState: DialogState by mutableStateOf<DialogState>(DialogState.Closed)
    /**
     * Set only by the WaitsForRideStart payment link and reset by either the dialog's dismiss or
     * its button.
     */
    private var showPaypalDialog by mutableStateOf(false)
    /**
     * Internal snapshot state so parking sheet content outside this class can also close the
     * sheet; the row in ParkingSection sets it and the sheet's dismiss clears it.
     */
    internal var showParkingDialog by mutableStateOf(false)

    /**
     * Modifier order matters here: shadow and white background are drawn at the outer bounds, the
     * click target covers the whole padded card, and clip, applied after padding, only affects the
     * inner content.
     */
    @Composable
    fun backgroundModifier(
        modifier: Modifier,
        onClick: () -> Unit
    ) =
        modifier
            .shadow(elevation = 6.dp, shape = defaultShape)
            .background(colorResource(id = R.color.white), defaultShape)
            .clickableWithoutTheme(onClick = onClick)
            .padding(horizontal = bigPadding, vertical = mediumPadding)
            .clip(defaultShape)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it survives window
        // detach while the view lives and is released when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // observeAsState starts as null, so until the first Success arrives, and during
            // Loading or Error, the else branch renders an empty screen.
            when (val details = viewModel.carRideDetails.observeAsState().value) {
                is Resource.Success -> {
                    val response = details.data!!
                    // Placed before the scrolling column so the bottom sheet is not part of the
                    // scrolled content; it draws nothing while dialogState is Closed.
                    EditShareDialog(response)
                    // The whole screen scrolls as one column: map header, sections and stop list.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        val ride = response.ride
                        // Box lets the Go button and the carousel be layered over the map column,
                        // both offset by the measured height of the ratings block.
                        Box {
                            // Height of the pending ratings block, used to push the overlays below it
                            val mapHeight = remember { mutableIntStateOf(0) }
                            // Stacks the optional pending ratings block above the fixed height
                            // map, so the map moves down by exactly the block's height.
                            Column {
                                // Without pending ratings nothing is measured and mapHeight keeps
                                // 0, so the overlays use only their base offsets.
                                if (ride.pendingRatings.isNotEmpty()) {
                                    NewPendingRatings(
                                        modifier = Modifier
                                            .onGloballyPositioned {
                                                // Reports the block's size in pixels after layout;
                                                // the overlays convert it with pxToDp before adding
                                                // it to their dp offsets, which costs one extra
                                                // recomposition after the first layout.
                                                mapHeight.intValue =
                                                    it.size.height
                                            }
                                            .padding(
                                                start = bigPadding,
                                                top = bigPadding,
                                                end = bigPadding,
                                                bottom = mediumPadding
                                            ),
                                        people = ride.pendingRatings.map { it.toOccupantUI() },
                                        onRatingsClicked = viewModel::onRatingsClicked
                                    )
                                }

                                // Calls the private MapView composable declared below, which wraps
                                // the maps library view of the same name in an AndroidView.
                                MapView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(154.dp),
                                    sections = MapRouteSections(
                                        waypoints = ride.route.stops.map {
                                            // Every route stop becomes a waypoint, while the
                                            // single polyline is wrapped in a one element list of
                                            // sections.
                                            it.toMapLocation()
                                        },
                                        polylineSections = listOf(ride.route.polyline)
                                    ),
                                    onMapClicked = viewModel::onMapClicked
                                )
                            }
                            // Past rides get no Go button; only the carousel overlays their map.
                            if (!response.isPast) {
                                // Top padding is 30dp plus the ratings block height, so with no
                                // ratings the button sits 30dp below the top of the map and with
                                // ratings it stays at that same distance below the map's top edge.
                                GoButton(
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(
                                            top = (30.dp + pxToDp(
                                                mapHeight.intValue
                                            ).dp),
                                            end = bigPadding
                                        ),
                                    viewModel::onGoClicked
                                )
                            }
                            // The top padding is applied to the pager inside Carousel, so pages
                            // start 115dp plus the ratings height from the Box top; with the 154dp
                            // map that overlaps the map's last 39dp and extends the Box below it.
                            Carousel(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(top = (115.dp + pxToDp(mapHeight.intValue).dp)),
                                ride
                            )
                        }
                        // Separates the map and carousel header from the ride facts below.
                        Spacer(modifier = Modifier.height(mediumPadding))
                        Column(
                            modifier = Modifier.padding(horizontal = bigPadding),
                            verticalArrangement = Arrangement.spacedBy(tinyPadding)
                        ) {
                            // Each section checks the ride subtype itself: the cost badge and
                            // payment link appear only for Passenger rides, parking and pool car
                            // only for Driver rides, so the order here is fixed but the visible
                            // subset varies.
                            TimeCostRoleSection(response)
                            PaymentSection(ride)
                            ParkingSection(ride)
                            PoolCarSection(ride)
                        }
                        Column(
                            modifier = Modifier.padding(bigPadding),
                            verticalArrangement = Arrangement.spacedBy(mediumPadding)
                        ) {
                            // Expansion flags are keyed by the stop objects themselves, so a stop
                            // is expanded only if an equal stop is a key in the view model's map;
                            // a missing key or the empty initial map means collapsed.
                            val expandStateList =
                                viewModel.stopsExpandState.observeAsState(emptyMap()).value
                            // Stops are drawn in ride.stops order, and each is dispatched on its
                            // concrete type to pick the matching row composable and the lists it
                            // shows.
                            ride.stops.forEach { stop ->
                                val time =
                                    customDateTimeFormatters.formatShortHourMinute(stop.addressAndTime.time)
                                val address = stop.addressAndTime.address
                                val meetingPoint = stop.addressAndTime.meetingPoint
                                val isPast = response.isPast
                                when (stop) {
                                    is PassengerDepartureStop -> {
                                        MainPassengerStop(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            isStart = true,
                                            isPast = isPast,
                                            walkingDistance = stop.walkingDistance,
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = MatchedPersonSelected4(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle2(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation3(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerArrivalStop -> {
                                        MainPassengerStop(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            isStart = false,
                                            isPast = isPast,
                                            walkingDistance = stop.walkingDistance,
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = MatchedPersonSelected7(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle5(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation6(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerContainingStop.CombinedStop -> {
                                        Stopover(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            pickUp = stop.passengers.listOrNull(),
                                            dropOff = stop.dropOff.costListOrNull(),
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = PersonSelectedAction(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle8(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation9(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerContainingStop.PickupOrDropoff.PassengerPickupStop -> {
                                        Stopover(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            pickUp = stop.passengers.listOrNull(),
                                            dropOff = null,
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = MatchedPersonSelected13(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle11(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation12(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerContainingStop.PickupOrDropoff.PassengerDropOffStop -> {
                                        Stopover(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            pickUp = null,
                                            dropOff = stop.passengersWithCost.costListOrNull(),
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = MatchedPersonSelected16(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle14(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation15(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerContainingStop.DriverArrivalStop -> {
                                        MainDriverStop(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            isStart = false,
                                            isPast = isPast,
                                            pickUp = null,
                                            dropOff = stop.passengersWithCost.costListOrNull(),
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = MatchedPersonSelected19(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle17(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation18(this@MatchedFragment, stop)
                                        )
                                    }

                                    is PassengerContainingStop.DriverDepartureStop -> {
                                        MainDriverStop(
                                            time = time,
                                            streetAddress = address,
                                            comment = meetingPoint,
                                            isStart = true,
                                            isPast = isPast,
                                            pickUp = stop.passengers.listOrNull(),
                                            dropOff = null,
                                            isExpanded = expandStateList.getOrDefault(stop, false),
                                            onPersonSelected = PersonSelectedActionTwo(viewModel),
                                            onExpandToggle = MatchedStopExpandToggle20(this@MatchedFragment, stop),
                                            onNavigate = MatchedNavigateLocation21(this@MatchedFragment, stop)
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Maps an empty list to null and returns any non-empty list unchanged; the receiver itself is
     * never null.
     */
    private fun List<Occupant.Passenger>.listOrNull(): List<Occupant.Passenger>? =
        if (isEmpty()) null else this

    /**
     * Null stays null and an empty list becomes null, so for example emptyList() and null both
     * give null while a one element list is returned as is.
     */
    private fun List<PassengerWithCost>?.costListOrNull(): List<PassengerWithCost>? =
        if (this?.isEmpty() == true) null else this

    /**
     * Driver rides only: Assigned shows the car's license plate, Requested shows a searching
     * label, and every other state shows nothing.
     */
    @Composable
    private fun PoolCarSection(ride: MatchedRide.CarRide) {
        if (ride is MatchedRide.CarRide.Driver) {
            when (val poolCarState = ride.poolCarState) {
                is PoolCarState.Assigned -> LinkButton(
                    icon = painterResource(id = R.drawable.icon_car_circle_check),
                    text = poolCarState.licensePlate
                )

                PoolCarState.Requested -> LinkButton(
                    icon = painterResource(id = R.drawable.icon_car_search),
                    text = stringResource(id = R.string.poolcar_requested_lbl_txt)
                )

                else -> {}
            }
        }
    }

    /**
     * Driver rides only; the Available state gets a tappable row that opens a bottom sheet, while
     * NotFound and Pending show plain link rows.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ParkingSection(ride: MatchedRide.CarRide) {
        if (ride is MatchedRide.CarRide.Driver) {
            when (val parking = ride.parking) {
                is ParkingState.Available -> {
                    Row(
                        modifier = Modifier.clickableWithoutTheme { showParkingDialog = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label and the location text fill the two placeholders of one
                        // formatted string resource.
                        val parkingInfo = stringResource(
                            id = R.string.parking_place_with_placeholders,
                            parking.label,
                            parking.locationText
                        )
                        LinkButton(
                            icon = painterResource(id = R.drawable.icon_parking),
                            text = parkingInfo
                        )
                        Spacer(modifier = Modifier.width(smallPadding))
                        Icon(
                            painter = painterResource(id = R.drawable.icon_circle_information),
                            contentDescription = stringResource(id = R.string.info),
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    // The sheet state is remembered only while the flag is true, so each opening
                    // starts from a fresh sheet state.
                    if (showParkingDialog) {
                        val sheetState = rememberModalBottomSheetState()
                        // Dismissal by swipe or outside tap only resets the flag, which removes
                        // the sheet on the next recomposition.
                        ModalBottomSheet(
                            onDismissRequest = { showParkingDialog = false },
                            sheetState = sheetState,
                            containerColor = Color.White,
                            shape = roundedTopCornerShape,
                            dragHandle = { BottomSheetDefaults.DragHandle() }
                        ) {
                            // The sheet body gets the Available state and the fragment so it can
                            // reach fragment state such as showParkingDialog.
                            ParkingSectionContent(status = parking, fragment = this@MatchedFragment)
                        }
                    }
                }

                // No parking space could be found; shown without any tap action.
                ParkingState.NotFound -> LinkButton(
                    icon = painterResource(id = R.drawable.icon_parking_disabled),
                    text = stringResource(id = R.string.no_park_space_found)
                )

                // A parking space has been requested and no result exists yet; shown without any
                // tap action.
                ParkingState.Pending -> LinkButton(
                    icon = painterResource(id = R.drawable.icon_parking_search),
                    text = stringResource(id = R.string.parking_space_requested)
                )

                else -> {}
            }
        }
    }

    /**
     * The dialog check runs before the role check, but the flag is only set from the passenger's
     * WaitsForRideStart link.
     */
    @Composable
    private fun PaymentSection(ride: MatchedRide.CarRide) {
        if (showPaypalDialog) {
            StyledOneButtonDialog(
                onDismiss = { showPaypalDialog = false },
                title = stringResource(id = R.string.payment_dialog_title),
                primaryButtonText = stringResource(id = R.string.understood),
                primaryButtonOnClick = { showPaypalDialog = false },
                content = ComposableSingletonsMatchedFragmentKt.paymentDialogContent
            )
        }
        // Payment is shown only to passengers, and only for the Available and WaitsForRideStart
        // statuses.
        if (ride is MatchedRide.CarRide.Passenger) {
            when (ride.paymentStatus) {
                // Tapping opens the payment URL with ACTION_VIEW in whatever app handles it; the
                // cast to Payment.PayPal is evaluated only at tap time, and any other payment type
                // would throw there.
                PaymentStatus.Available -> {
                    val modifier = Modifier.clickableWithoutTheme {
                        val url = (ride.payment as Payment.PayPal).url
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                    LinkButton(
                        modifier = modifier,
                        icon = painterResource(id = R.drawable.icon_paypal_greyscale),
                        text = stringResource(id = R.string.matched_ride_payment_lbl)
                    )
                }

                // Before the ride starts the same link opens an explanatory dialog instead of the
                // URL, and false is passed as LinkButton's fourth positional argument, unlike the
                // Available branch.
                PaymentStatus.WaitsForRideStart -> {
                    val modifier = Modifier.clickableWithoutTheme {
                        showPaypalDialog = true
                    }
                    LinkButton(
                        modifier = modifier,
                        icon = painterResource(id = R.drawable.icon_paypal_greyscale),
                        text = stringResource(id = R.string.matched_ride_payment_lbl),
                        false
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Duration badge always appears; the cost badge is added only for passengers whose cost is
     * non-null, and the weighted spacer pushes the role chip to the row's end.
     */
    @Composable
    private fun TimeCostRoleSection(response: MatchedDetailsResponse) {
        val ride = response.ride
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledBadge(
                text = duration(hours = ride.duration.hours, minutes = ride.duration.minutes)
            )
            if (ride is MatchedRide.CarRide.Passenger) {
                ride.cost?.let { cost ->
                    Spacer(modifier = Modifier.width(smallPadding))
                    StyledBadge(text = cost.toCostString())
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The chip's text depends on both the past flag and the role, and its colors switch to
            // grey for past rides.
            StyledChipColored(
                text = roleText(response.isPast, ride.toRole()),
                bgColor = backgroundColorFromTime(response),
                textColor = textColorFromTime(response)
            )
        }
    }

    /**
     * Three pages start on index 1, the middle one, so the user can swipe one page either way; the
     * dot row below mirrors the pager position.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Carousel(modifier: Modifier = Modifier, ride: MatchedRide.CarRide) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // pageCount is a lambda returning 3, so the count is fixed regardless of the ride.
            val pagerState = rememberPagerState(
                initialPage = 1,
                pageCount = { 3 }
            )
            HorizontalPager(
                state = pagerState,
                modifier = modifier,
                contentPadding = PaddingValues(horizontal = bigPadding),
                pageSpacing = smallPadding,
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                CarouselPageContent(ride, this@MatchedFragment)(this, page)
            }
            Spacer(modifier = Modifier.height(smallPadding))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    smallPadding,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One 8dp dot per page; the dot whose index equals currentPage uses the accent
                // color and the rest grey20, so on first display the middle dot is highlighted.
                repeat(pagerState.pageCount) {
                    val color =
                        if (pagerState.currentPage == it) accentColorOrDefault() else colorResource(
                            id = R.color.grey20
                        )
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                            .padding(1.dp)
                    )
                }
            }
        }
    }

    /**
     * The fragment property is copied into a local val so the smart cast to Opened holds for the
     * rest of the function.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun EditShareDialog(response: MatchedDetailsResponse) {
        val dialogState = dialogState
        if (dialogState != DialogState.Closed && dialogState is DialogState.Opened) {
            // Sheet state and coroutine scope are remembered only while the sheet is in the
            // composition, so each opening starts a fresh hide animation state.
            val sheetState = rememberModalBottomSheetState()
            val scope = rememberCoroutineScope()
            // Remembered once per opening; it launches the hide animation and resets dialogState
            // to Closed only when the job finishes with the sheet no longer visible, so a
            // cancelled hide leaves the state Opened, and the returned Job lets callers wait on
            // it.
            val closeSheet: () -> Job = remember {
                {
                    scope.launch { sheetState.hide() }.apply { invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            this@MatchedFragment.dialogState = DialogState.Closed
                        }
                    } }
                }
            }
            // Swipe and outside tap go through closeSheet, so the animated hide and the reset to
            // Closed follow the same path as closing from inside the content.
            ModalBottomSheet(
                onDismissRequest = { closeSheet() },
                sheetState = sheetState,
                containerColor = Color.White,
                shape = roundedTopCornerShape,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                EditShareDialogContent(
                    response = response,
                    fragment = this@MatchedFragment,
                    closeSheet = closeSheet
                )
            }
        }
    }

    /**
     * Binds the inflated view through the generated binding's static bind function.
     */
    override fun bindView() = FragmentMatchedBinding::bind

    override fun subscribeObservers() {
        // getContentIfNotHandled makes each emitted intent start at most one activity, even when
        // the observer is attached again to a new view lifecycle.
        viewModel.intentData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { intent ->
                requireContext().startActivity(intent)
            }
        }
        // Loading shows a blocking overlay and both Success and Error remove it; NewRideCreation
        // deep links to the wizard summary, ToHomeScreen shows a deletion message then navigates
        // back, and other targets only remove the overlay.
        viewModel.redirectResult.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                when (it.data!!) {
                    RedirectTo.NewRideCreation -> {
                        findNavController().deepLinkNavigateTo(DeepLinkDestination.WizardSummary)
                    }

                    RedirectTo.ToHomeScreen -> {
                        uiController().showMessage(Message.Success(getString(BaseR.string.ride_has_been_deleted)))
                        navigateBack()
                    }

                    else -> {}
                }
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
        // On each Success the toolbar title becomes the formatted date and, if the menu exists,
        // the edit icon is hidden for past rides and rebound to open the sheet; if details arrive
        // before the menu, the icon keeps its inflated visibility until the next Success.
        viewModel.carRideDetails.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val response = it.data
                uiController().setToolbarTitle(response!!.dateFormatted)
                currentMenu?.let {
                    val edit =
                        it.findItem(R.id.editShareRide)?.actionView?.findViewById<ImageView>(R.id.edit_share_ride)
                    edit?.visibility = if (response.isPast) View.GONE else View.VISIBLE
                    edit?.setOnClickListener {
                        dialogState = DialogState.Opened.Initial
                    }
                }
            }
        }
        // Loading shows the chat spinner, Success hides it and shows the count badge only for a
        // non-zero count, for example 3 shows "3" and 0 hides the badge.
        viewModel.missedMessages.observeResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val data = resource.data
                val chat: MenuItem? = currentMenu?.findItem(R.id.toChat)
                val loading: AnimatedGraphicWithChangeableColors? =
                    chat?.actionView?.findViewById(R.id.loadingChat)
                loading?.visibility = View.GONE
                val icon: TextView? = chat?.actionView?.findViewById(R.id.missed_messages)
                if (data != 0) {
                    icon?.visibility = View.VISIBLE
                    icon?.text = data.toString()
                } else {
                    icon?.visibility = View.GONE
                }
            }
            // On Error the chat icon is greyed and its click listener set in onCreateMenu is
            // replaced, so taps show an error message instead of calling onChatClicked.
            if (resource is Resource.Error) {
                val chat: MenuItem? = currentMenu?.findItem(R.id.toChat)
                val loading: AnimatedGraphicWithChangeableColors? =
                    chat?.actionView?.findViewById(R.id.loadingChat)
                loading?.visibility = View.GONE
                val icon: ImageView? = chat?.actionView?.findViewById(R.id.to_chat)
                icon?.setDrawableTint(BaseR.color.grey20)
                chat?.actionView?.setOnClickListener {
                    uiController().showMessage(Message.Error(getString(BaseR.string.chat_error)))
                }
            }
            if (resource is Resource.Loading) {
                val chat: MenuItem? = currentMenu?.findItem(R.id.toChat)
                val loading: AnimatedGraphicWithChangeableColors? =
                    chat?.actionView?.findViewById(R.id.loadingChat)
                loading?.visibility = View.VISIBLE
            }
        }
        // Reports the share result as a message; Loading is not shown.
        viewModel.shareWithFollowersResult.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().showMessage(Message.Success(getString(BaseR.string.ride_successfully_shared)))
            }
            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    /**
     * Hides the bottom bar, shows the toolbar without a back arrow, registers the menu provider
     * and the back handler, and finally loads the ride by id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().apply {
            hideBottomBar()
            showToolbar(showBackArrow = false)
        }
        // The provider is bound to viewLifecycleOwner, so it is removed from the activity when
        // this view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first keeps previously inflated items from being duplicated when the
                // menu is created again.
                menu.clear()
                menuInflater.inflate(R.menu.ride_details_menu, menu)
                currentMenu = menu
                val chat: MenuItem? = menu.findItem(R.id.toChat)
                // Declared non-null, so the inflated menu must contain editShareRide for the
                // following lookup to succeed.
                val edit: MenuItem = menu.findItem(R.id.editShareRide)
                val editIcon: ImageView? =
                    edit.actionView?.findViewById(R.id.edit_share_ride)
                editIcon?.setOnClickListener {
                    dialogState = DialogState.Opened.Initial
                }
                chat?.actionView?.setOnClickListener {
                    viewModel.onChatClicked()
                }
                // Runs on every menu creation, so the view model is told the menu is ready each
                // time the menu is rebuilt, not only once.
                viewModel.onMenuLoaded(navArgs.rideId)
            }

            // Returns false because taps go through the action views' own click listeners rather
            // than item selection.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, viewLifecycleOwner)
        // System back is routed through navigateBack instead of a plain pop, as long as the view
        // lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
        // Called after the menu provider and back handler are registered.
        viewModel.onViewCreated(navArgs.rideId)
    }

    // Pops back to the closest home or past rides screen, or opens home if none is on the back stack
    private fun navigateBack() {
        // lastOrNull searches from the bottom entry upward and keeps the last match, which is the
        // matching entry nearest the top; popping with inclusive false leaves that entry as the
        // new top.
        findNavController().currentBackStack.value.lastOrNull {
            it.destination.id == R.id.homeFragment ||
                    it.destination.id == R.id.pastRidesFragment
        }?.let { lastHomeEntry ->
            findNavController().popBackStack(lastHomeEntry.destination.id, inclusive = false)
        } ?: findNavController().navigateSafe(HomeFlowDirections.actionGlobalToHomeFragment())
    }

    /**
     * No update block is given, so the route sections and click handler used are the ones captured
     * when the view is first created.
     */
    @Composable
    private fun MapView(
        modifier: Modifier = Modifier,
        sections: MapRouteSections,
        onMapClicked: () -> Unit
    ) {
        AndroidView(
            factory = { context ->
                MapView(context).apply {
                    // The map is tied to the fragment's view lifecycle and starts without saved
                    // state each time.
                    init(
                        savedInstanceState = null,
                        lifecycleOwner = viewLifecycleOwner
                    )
                    setOnMapDragListener()
                    setOnClickListener { onMapClicked() }
                    setRouteAndLookAtEntireRoute(sections)
                    // Applied after the route is set, so the zoom out starts from a view that
                    // already fits the whole route.
                    zoomOutWithPercentageFromCenter(zoom = 0.4)
                }
            },
            modifier = modifier
        )
    }
    /**
     * Releases the menu reference so observers of a later view do not touch the destroyed view's
     * menu items.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentMenu = null
    }
}

/**
 * Shared spacing scale for this screen and other code in the module, ordered from 24dp down to
 * 4dp.
 */
internal val hugePadding = 24.dp
internal val bigPadding = 16.dp
internal val mediumPadding = 12.dp
internal val smallPadding = 8.dp
internal val tinyPadding = 4.dp

/**
 * An exhaustive when over the two CarRide subtypes with no else branch, so adding another subtype
 * fails compilation until it is mapped here.
 */
internal fun MatchedRide.CarRide.toRole(): Role = when (this) {
  is MatchedRide.CarRide.Driver -> Role.Driver
  is MatchedRide.CarRide.Passenger -> Role.Passenger
}

/**
 * Past rides get the grey6 chip background; current rides use accentColor10OrDefault.
 */
@Composable
internal fun backgroundColorFromTime(response: MatchedDetailsResponse) =
    if (response.isPast) colorResource(id = R.color.grey6) else accentColor10OrDefault()

/**
 * Past rides get grey100 chip text; current rides use the accent color, matching the background
 * chosen above.
 */
@Composable
internal fun textColorFromTime(response: MatchedDetailsResponse) =
    if (response.isPast) colorResource(id = R.color.grey100) else accentColorOrDefault()
