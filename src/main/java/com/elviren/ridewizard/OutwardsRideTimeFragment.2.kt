package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elviren.basedomain.usecase.ridewizard.isDateNextDay
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.TimeDialog
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline3
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.util.CustomDateTimeFormatters

import java.time.LocalDateTime
import java.time.LocalTime

import org.koin.compose.koinInject

/**
 * A tappable time item with a title. Tapping calls onClick and opens a TimeDialog seeded with the
 * current time of day, and the chosen LocalTime goes to onTimePicked.
 */
@Composable
fun TimePickerView(
    modifier: Modifier = Modifier,
    title: String,
    time: LocalDateTime?,
    isSelected: Boolean,
    error: TimePickerError = TimePickerError.NoError,
    isAfterMidnight: Boolean = false,
    onClick: () -> Unit,
    onTimePicked: (LocalTime) -> Unit
) {
    val formatters = koinInject<CustomDateTimeFormatters>()
    var clicked by remember { mutableStateOf(false) }
    // The dialog needs both a click and a loaded time. A click while time is still null leaves
    // clicked true, so the dialog opens as soon as a time arrives.
    if (time != null && clicked) {
        TimeDialog(
            time.toLocalTime(),
            // every time of day is accepted
            { true },
            {
                // The picked time is reported before the dialog is hidden. Dismissing without a
                // pick only hides it and reports nothing.
                onTimePicked(it)
                clicked = false
            },
            { clicked = false }
        )
    }
    Column() {
        // When there is an error, a 1dp error-coloured border is drawn and then clipped to
        // defaultShape. Both go on top of the caller's modifier, which applies first.
        val timePickerModifier =
            if (error is TimePickerError.Error) modifier
                .border(1.dp, colorResource(R.color.colorError), defaultShape)
                .clip(defaultShape)
            else modifier
        GroupedItem(
            modifier = timePickerModifier,
            style = if (isSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
            true,
            paddingValues = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
            content = {
                Column() {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_clock),
                            contentDescription = stringResource(id = R.string.time),
                            modifier = Modifier.size(32.dp)
                        )
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(title, style = styleBigRegular())

                            if (time != null) {
                                // The time itself stays the same. isAfterMidnight only adds the
                                // localized plus-one-day marker after the formatted time.
                                val plusOneDay = if (isAfterMidnight) " " + stringResource(R.string.plus_one_day_abbreviated) else ""
                                Text(formatters.formatShortTime(time.toLocalTime()) + plusOneDay, style = styleHeadline3())
                            } else {
                                // A small spinner stands in for the time while time is null.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .size(10.dp), color = accentColorOrDefault()
                                )
                            }
                        }
                        // Matches the 32dp icon on the left so the centred title and time stay
                        // centred across the whole row.
                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }
            },
            onClick = {
                onClick()
                clicked = true
            }
        )
        // The message appears under the item only for TimePickerError.Error. NoError adds neither
        // spacing nor text.
        if (error is TimePickerError.Error) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(error.text, color = colorResource(R.color.colorError), style = styleSmallRegular())
        }
    }
}

/**
 * Error banner listing each conflicting start/end pair under a shared title, in error colours.
 */
@Composable
fun ConflictErrorView(
    modifier: Modifier = Modifier,
    dates: List<Pair<LocalDateTime, LocalDateTime>>
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorTintedError), defaultShape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_triangle_warning),
            contentDescription = stringResource(R.string.error_conflict_with_another_ride_intent),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column() {
            Text(
                stringResource(R.string.wizard_conflict_error_title),
                color = colorResource(R.color.colorError),
                lineHeight = 20.sp,
                style = styleBigRegular()
            )
            val formatters = koinInject<CustomDateTimeFormatters>()
            // One line per pair, in list order. An empty list leaves only the title.
            dates.forEach {
                val startTime = it.first
                val endTime = it.second

                // The end gets its own date only when isDateNextDay reports it on a later day than
                // the start. Otherwise only its time is shown, since the start date already covers
                // it.
                val endTimeFormatted = if (isDateNextDay(startTime, endTime)) {
                    formatters.formatMediumDate(endTime.toLocalDate()) + ", " + formatters.formatShortTime(endTime.toLocalTime())
                } else {
                    formatters.formatShortTime(endTime.toLocalTime())
                }
                // Each line reads "<short day and date>, <start time> - <end>". For a ride from
                // 22:00 to 01:00 the next day, <end> is "<end date>, 01:00".
                val errorText = formatters.formatDayNameShortAndMediumDate(startTime.toLocalDate()) +
                    ", " +
                    formatters.formatShortTime(startTime.toLocalTime()) +
                    " - $endTimeFormatted"
                Text(
                    errorText,
                    color = colorResource(R.color.colorError),
                    lineHeight = 20.sp,
                    style = styleBigMedium()
                )
            }
        }
    }
}

/**
 * Same layout and text as ConflictErrorView, but in warning colours instead of error colours.
 */
@Composable
fun RecurrenceConflictErrorView(
    modifier: Modifier = Modifier,
    dates: List<Pair<LocalDateTime, LocalDateTime>>
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorTintedWarning), defaultShape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_triangle_warning),
            contentDescription = stringResource(R.string.error_conflict_with_another_ride_intent),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorWarning))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column() {
            Text(
                stringResource(R.string.wizard_conflict_error_title),
                color = colorResource(R.color.colorWarning),
                lineHeight = 20.sp,
                style = styleBigRegular()
            )
            val formatters = koinInject<CustomDateTimeFormatters>()
            dates.forEach {
                val startTime = it.first
                val endTime = it.second

                val endTimeFormatted = if (isDateNextDay(startTime, endTime)) {
                    formatters.formatMediumDate(endTime.toLocalDate()) + ", " + formatters.formatShortTime(endTime.toLocalTime())
                } else {
                    formatters.formatShortTime(endTime.toLocalTime())
                }
                val errorText = formatters.formatDayNameShortAndMediumDate(startTime.toLocalDate()) +
                    ", " +
                    formatters.formatShortTime(startTime.toLocalTime()) +
                    " - $endTimeFormatted"
                Text(
                    errorText,
                    color = colorResource(R.color.colorWarning),
                    lineHeight = 20.sp,
                    style = styleBigMedium()
                )
            }
        }
    }
}
