package com.elviren.ridewizard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.StyledButtonPlain
import com.elviren.baseui.views.compose.StyledChipNeutral
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.util.CustomDateTimeFormatters
import org.koin.compose.koinInject
import java.time.LocalDateTime

/** Route tile of the summary: the outward trip's start and end address. */
@Composable
fun RouteContentView(rideWizard: RideWizard) = SummaryTripRows(rideWizard)()

/** Outward trip tile of the summary: its stopovers, date, times and series. */
@Composable
fun OutwardsTripContentView(rideWizard: RideWizard) = SummaryLegParts(rideWizard)()

/** Return trip tile of the summary: its start and end address, stopovers, date, times and series. */
@Composable
fun ReturnTripContentView(rideWizard: RideWizard) = SummaryRows(rideWizard)()

/** Vehicle tile of the summary: the chosen vehicle and the free seats. */
@Composable
fun VehicleContentView(rideWizard: RideWizard) {
    when (val choice = rideWizard.vehicleChoice) {
        is VehicleChoice.Own -> SummaryRow(
            left = OwnVehicleLabel,
            right = { Text(choice.vehicle?.description.orEmpty(), style = styleMediumRegular()) }
        )
        VehicleChoice.Pool -> SummaryRow(left = PoolVehicleLabel, right = {})
        is VehicleChoice.Rental -> SummaryRow(
            left = RentalVehicleLabel,
            right = { Text("${choice.model} ${choice.numPlate}", style = styleMediumRegular()) }
        )
    }
    Spacer(Modifier.height(midPadding))
    SummaryRow(left = FreeSeatsLabel, right = { Text(rideWizard.freeSeats.toString(), style = styleMediumRegular()) })
}

/** Additional information tile of the summary: detour, business trip, cost sharing, ladies only, auto matching. */
@Composable
fun AdditionalInfoContentView(
    isRolePassenger: Boolean,
    isRoleDriver: Boolean,
    isCostSharingVisible: Boolean,
    isBusinessTripVisible: Boolean,
    isLadiesOnlyVisible: Boolean,
    rideWizard: RideWizard,
) = AdditionalInfoRows(
    isNotPassenger = !isRolePassenger,
    isDriver = isRoleDriver,
    rideWizard = rideWizard,
    isBusinessTripVisible = rememberUpdatedState(isBusinessTripVisible),
    isCostSharingVisible = rememberUpdatedState(isCostSharingVisible),
    isLadiesOnlyVisible = rememberUpdatedState(isLadiesOnlyVisible),
)()

@Composable
internal fun dateLabel() = Text(stringResource(R.string.wizard_summary_date_lbl), style = styleMediumRegular())

@Composable
internal fun departureLabel() = Text(stringResource(R.string.departure), style = styleMediumRegular())

@Composable
internal fun arrivalLabel() = Text(stringResource(R.string.arrival), style = styleMediumRegular())

@Composable
internal fun repeatLabel() = Text(stringResource(R.string.repeat_trip_lbl), style = styleMediumRegular())

@Composable
internal fun daysLabel() = Text(stringResource(R.string.wizard_summary_days_lbl), style = styleMediumRegular())

@Composable
internal fun startDateLabel() = Text(stringResource(R.string.series_start_date_lbl), style = styleMediumRegular())

@Composable
internal fun endDateLabel() = Text(stringResource(R.string.series_end_date_lbl), style = styleMediumRegular())

/** The date field of a single trip; it is highlighted while its date picker is open. */
@Composable
fun SingleTripDateView(isDateSelected: Boolean, dateTime: LocalDateTime, internalClick: () -> Unit) {
    val formatters = koinInject<CustomDateTimeFormatters>()
    GroupedItem(
        modifier = Modifier.fillMaxWidth(),
        style = if (isDateSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
        leftIcon = { Icon(painterResource(R.drawable.icon_calendar), contentDescription = null) },
        center = {
            Text(formatters.formatDayNameShortAndMediumDate(dateTime.toLocalDate()), style = styleMediumRegular())
        },
        onClick = internalClick,
    )
}

/** Title and button text of one row of the series overview (start or end of the series). */
data class SeriesOverviewTexts(val title: String, val buttonText: String)

/** One row of the series overview: its title and a chip showing the date, which opens its picker. */
@Composable
fun Departure(texts: SeriesOverviewTexts, onButtonClicked: () -> Unit) {
    SummaryRow(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        left = { Text(texts.title, style = styleMediumRegular()) },
        right = { StyledChipNeutral(text = texts.buttonText, onClick = onButtonClicked) }
    )
}

/** Top bar of the stopover pages with the back button. */
@Composable
fun WizardTopNavigation(onBack: () -> Unit) {
    StyledButtonPlain(
        modifier = Modifier.padding(contentPadding),
        content = { Icon(painterResource(id = com.elviren.ridewizard.R.drawable.ic_button_back), contentDescription = null) },
        onClick = onBack,
    )
}

/** A stopover row of the outward stopover page: tap to change its address, or delete it. */
@Composable
fun StopoverItem(item: StopoverViewItem.Stopover, onAddressSelected: () -> Unit, onDelete: () -> Unit) =
    StopoverView(label = item.label, addressWithLocation = item.addressWithLocation, onClicked = { onAddressSelected() }, onDelete = onDelete)

/** The row adding a stopover. */
@Composable
fun AddStopoverItem(onAdd: () -> Unit) = AddButton(onClick = onAdd)

/** The return trip's stopover list under the back button; [content] draws the rows. */
@Composable
fun StopoverList(onBack: () -> Unit, content: @Composable () -> Unit) {
    Column {
        WizardTopNavigation(onBack = onBack)
        Column(modifier = Modifier.padding(horizontal = contentPadding).verticalScroll(rememberScrollState())) {
            content()
        }
    }
}

/** One row of the return trip's stopover list, drawn by its kind. */
@Composable
fun StopoverListItem(item: StopoverViewItem, onAdd: () -> Unit, onStopoverSelected: () -> Unit, onDelete: () -> Unit) {
    when (item) {
        is StopoverViewItem.Stopover -> StopoverItem(item, onStopoverSelected, onDelete)
        StopoverViewItem.AddButton -> AddStopoverItem(onAdd)
        is StopoverViewItem.Start -> StartAddressView(addressWithLocation = item.addressWithLocation)
        is StopoverViewItem.End -> EndAddressView(addressWithLocation = item.addressWithLocation)
        else -> Spacer(modifier = Modifier.height(12.dp))
    }
}

/** Back from the outward stopover sheet. */
internal class StopoverBackHandlerAction(private val fragment: StopoverFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onBack()
}

/** Opens the search to replace the address of [item]. */
internal class StopoverLabelChangeAction(private val viewModel: StopoverViewModel, private val item: StopoverViewItem.Stopover) :
    (AddressWithLocation) -> Unit {
    override fun invoke(address: AddressWithLocation) = viewModel.onStopoverSelected(item.position, address)
}

/** Removes [item] from the outward stopovers. */
internal class StopoverRemoveAction(private val viewModel: StopoverViewModel, private val item: StopoverViewItem.Stopover) : () -> Unit {
    override fun invoke() = viewModel.onDelete(item.position)
}

/** Opens the search to add an outward stopover. */
internal class AddStopoverAction(private val viewModel: StopoverViewModel) : () -> Unit {
    override fun invoke() = viewModel.onAdd()
}

/** Opens the search to add a return trip stopover. */
internal class AddButtonAction(private val trip: StopoverFragmentReturnTrip) : () -> Unit {
    override fun invoke() = trip.viewModel.onAdd()
}

/** Opens the search to replace the address of a return trip stopover. */
internal class StopoverSelectAction(private val trip: StopoverFragmentReturnTrip, private val item: StopoverViewItem.Stopover) :
    (AddressWithLocation) -> Unit {
    override fun invoke(address: AddressWithLocation) = trip.viewModel.onStopoverSelected(item.position, address)
}

/** Removes a return trip stopover. */
internal class StopoverDeleteAction(private val trip: StopoverFragmentReturnTrip, private val item: StopoverViewItem.Stopover) : () -> Unit {
    override fun invoke() = trip.viewModel.onDelete(item.position)
}
