/*
 * Renders the bottom-sheet body for a recurring ride template: a close button, a title and two
 * info texts, the selected weekdays, the addresses with times, an optional until-date chip and a
 * confirm button. It is called as a composable that takes the hosting BottomSheetDialog, and both
 * buttons receive that dialog.
 */
package com.elviren.home.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ridewizard.Recurrence
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.ListAddressView
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.WeekChipView
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI

class RideTemplateSheetContent(private val ride: HomeRideUI) : @Composable (BottomSheetDialog) -> Unit {
    @Composable
    override operator fun invoke(sheet: BottomSheetDialog) {
        // The cast throws ClassCastException for any HomeRideUI that is not a
        // HomeRecurrenceTemplateUI, so only template rides can be passed in.
        val rideTemplateUI = ride as HomeRecurrenceTemplateUI
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Aligned to the column's end, so it sits at the top corner opposite the text; its
            // close handler wraps the sheet.
            CloseButton(
                modifier = Modifier.align(Alignment.End),
                onClose = BottomSheetDismissLambda(sheet)
            )

            Text(
                text = stringResource(id = R.string.recurring_ride_template_title),
                style = styleHeadline2(),
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(id = R.string.recurring_ride_info_content_1),
                style = styleMediumRegular(),
            )

            // Gaps between sections use the shared side-margin dimension, while the outer padding,
            // the gap after the title and the gap before the button use fixed dp values.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_side_margin)))

            Text(
                text = stringResource(id = R.string.recurring_ride_info_content_2),
                style = styleMediumRegular(),
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_side_margin)))

            val rideTemplateUI = ride as HomeRecurrenceTemplateUI

            // Recurrence has exactly these two cases: None gives an empty list, so WeekChipView
            // shows no day selected, and Regular passes its selectedDays through.
            val daysList = when (val recurrence = rideTemplateUI.recurrence) {
                Recurrence.None -> listOf()
                is Recurrence.Regular -> recurrence.selectedDays
            }

            WeekChipView(
                modifier = Modifier.fillMaxWidth(),
                selectedDays = daysList
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_side_margin)))

            // The addresses come from the base ride fields, while both times come from the
            // template and each is inserted into the same at_placeholder_time string.
            ListAddressView(
                modifier = Modifier.padding(horizontal = 10.dp),
                startAddress = ride.startPointUI.address,
                endAddress = ride.endPointUI.address,
                startTime = stringResource(
                    id = R.string.at_placeholder_time, rideTemplateUI.formattedStartTime
                ),
                endTime = stringResource(
                    id = R.string.at_placeholder_time, rideTemplateUI.formattedEndTime
                )
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_side_margin)))

            // The until chip appears only when the formatted date is non-empty; with an empty
            // string, only spacers follow the address block.
            if (rideTemplateUI.formattedRecurrenceUntilDate.isNotEmpty()) {
                StyledChipColored(
                    modifier = Modifier.align(Alignment.End),
                    text = stringResource(
                        id = R.string.until_placeholder, rideTemplateUI.formattedRecurrenceUntilDate
                    )
                )
            }

            Spacer(modifier = Modifier.height(90.dp))

            // Gets its own handler built from the sheet, separate from the close button's, and
            // both are given the same dialog.
            ComposeButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.understood),
                onClick = BottomSheetDialogDismissRef(sheet)
            )
        }
    }
}
