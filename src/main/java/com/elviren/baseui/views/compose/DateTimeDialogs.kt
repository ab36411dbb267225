/*
 * Shows Material 3 dialogs for picking a time or a date, styled with the app's accent color and
 * grey palette. TimeDialog puts a TimePicker inside TimeDialogContainer, and DateDialog puts a
 * DatePicker inside DateDialogContainer; each container draws the white rounded card with Cancel
 * and OK buttons. For the time, the current picker value is rebuilt as a LocalTime on each
 * recomposition and passed to onValidate, which decides whether OK is enabled. For the date, the
 * choice is limited to days between minDate and maxDate at UTC midnight, OK is enabled only once a
 * day is selected, and confirming calls onDateChange before onConfirm.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.elviren.base_ui.R
import com.elviren.util.ui.getAppColor
import com.elviren.util.ui.toComposeColor
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * End and bottom insets for the button row, used only by DateDialogContainer, whose card has no
 * inner padding of its own.
 */
private val DialogButtonsPadding = PaddingValues(end = 6.dp, bottom = 8.dp)

/**
 * Wraps time content in a dialog card sized to its content, with the Cancel and OK row placed
 * under it and aligned to the end edge.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun TimeDialogContainer(
    isOkEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    val accentColor = accentColorOrDefault()
    // Turning off usePlatformDefaultWidth lets the card take its width from the picker instead of
    // the platform's dialog width. onDismissRequest is onDismiss, so tapping outside or pressing
    // back behaves like Cancel.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .wrapContentSize()
            .padding(16.dp),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The 24dp padding surrounds both the content and the buttons, so the button row needs no
        // padding of its own here.
        Box(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(28.dp)
                )
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
                // Alignment.End moves only this box to the end of the Column, so the title and
                // picker stay at the start edge.
                Box(
                    modifier = Modifier.align(Alignment.End),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no per-row item limit, the two buttons wrap onto a second line only
                    // when the card is too narrow to hold them side by side.
                    FlowRow(
                        horizontalArrangement = Arrangement.Start,
                        verticalArrangement = Arrangement.Top,
                        maxItemsInEachRow = Int.MAX_VALUE
                    ) {
                        TextButton(
                            onClick = onDismiss
                        ) {
                            Text(
                                text = stringResource(android.R.string.cancel),
                                color = accentColor
                            )
                        }
                        // With isOkEnabled false the button ignores clicks, so onConfirm cannot
                        // run with a time that failed validation.
                        TextButton(
                            onClick = onConfirm,
                            enabled = isOkEnabled
                        ) {
                            // Dimmed label while the selected time is not valid
                            Text(
                                text = stringResource(android.R.string.ok),
                                color = if (isOkEnabled) accentColor else accentColor.copy(alpha = 0.38f)
                            )
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeDialog(
    dateTime: LocalTime,
    onValidate: (LocalTime) -> Boolean,
    onConfirm: (LocalTime) -> Unit,
    onDismiss: () -> Unit
) {
    val accentColor = accentColorOrDefault()
    // Only the first dateTime is kept, so a later different argument does not move the picker; the
    // picker state keeps its own initial values in any case.
    val calendar = remember { dateTime }

    val timePickerState = rememberTimePickerState(
        initialHour = calendar.hour,
        initialMinute = calendar.minute
    )
    // Reading hour and minute from the picker state makes this function recompose whenever the
    // user moves the dial, so onValidate runs again for each new value.
    val time = LocalTime.of(timePickerState.hour, timePickerState.minute)
    val isOkEnabled = onValidate.invoke(time)

    // onConfirm reads the picker state again at click time, so it gets the value shown at the
    // moment of the click even if it differs from the time validated earlier.
    TimeDialogContainer(
        isOkEnabled = isOkEnabled,
        onConfirm = { onConfirm.invoke(LocalTime.of(timePickerState.hour, timePickerState.minute)) },
        onDismiss = onDismiss,
        content = {
            Text(
                text = stringResource(R.string.select_time),
                style = styleMediumMedium()
            )
            Spacer(Modifier.height(20.dp))
            val grey100 = colorResource(R.color.grey100)
            val grey6 = colorResource(R.color.grey6)
            val grey20 = colorResource(R.color.grey20)
            val colors = TimePickerDefaults.colors(
                clockDialColor = grey6,
                selectorColor = accentColor,
                periodSelectorBorderColor = grey20,
                periodSelectorSelectedContainerColor = accentColor,
                periodSelectorUnselectedContainerColor = Color.White,
                periodSelectorSelectedContentColor = Color.White,
                periodSelectorUnselectedContentColor = grey100,
                timeSelectorSelectedContainerColor = grey6,
                timeSelectorUnselectedContainerColor = grey6,
                timeSelectorSelectedContentColor = accentColor,
                timeSelectorUnselectedContentColor = grey100
            )
            TimePicker(
                state = timePickerState,
                colors = colors,
                layoutType = TimePickerLayoutType.Vertical
            )
        }
    )
}

/**
 * Unlike the time container, the card has a fixed 360dp width and a 568dp height cap, and no inner
 * padding, so the DatePicker fills it edge to edge.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun DateDialogContainer(
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val accentColor = accentColorOrDefault()
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .requiredWidth(360.dp)
            .heightIn(max = 568.dp),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(28.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
                Box(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(DialogButtonsPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    FlowRow(
                        horizontalArrangement = Arrangement.Start,
                        verticalArrangement = Arrangement.Top,
                        maxItemsInEachRow = Int.MAX_VALUE
                    ) {
                        TextButton(
                            onClick = onDismiss
                        ) {
                            Text(
                                text = stringResource(android.R.string.cancel),
                                color = accentColor
                            )
                        }
                        // The OK label keeps the full accent color even when the button is
                        // disabled, unlike the dimmed label in the time dialog.
                        TextButton(
                            onClick = onConfirm,
                            enabled = confirmEnabled
                        ) {
                            Text(
                                text = stringResource(android.R.string.ok),
                                color = accentColor
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default minDate comes from the device clock in the system time zone and is evaluated anew on
 * each call, so by default only today and later days can be picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateDialog(
    date: LocalDate,
    minDate: LocalDate = LocalDate.now(),
    maxDate: LocalDate? = null,
    onDateChange: (LocalDate) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered so that the year range keeps using the first date passed in, even if later calls
    // pass another one.
    val initialDate = remember { date }

    // The stored date is converted at UTC midnight, so the preselected instant falls on that day
    // in the UTC calendar the picker uses.
    val initialSelectedDateMillis =
        date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    // The range covers one year only: if the initial date falls in year Y, the range is Y..Y, so
    // the picker offers no other year even when minDate or maxDate lies in one.
    val yearRange = (initialDate.year..initialDate.year)

    val dateState: DatePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDateMillis,
            yearRange = yearRange,
            selectableDates = object : SelectableDates {
                @OptIn(ExperimentalMaterial3Api::class)
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // Both bounds are midnight in UTC. A day is selectable when it
                    // is at or after minDate's midnight and, if maxDate is set, at or before
                    // maxDate's midnight. A null maxDate means no upper limit.
                    val min = minDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                    val max = maxDate?.atStartOfDay()?.toInstant(ZoneOffset.UTC)?.toEpochMilli()
                    // Example: with minDate on day D, a day whose UTC midnight equals min passes;
                    // the day before is 86,400,000 ms smaller and fails. Both bounds are
                    // recomputed on every call.
                    return min <= utcTimeMillis && (max == null || max >= utcTimeMillis)
                }
            }
        )

    // derivedStateOf makes readers recompose only when the selection switches between null and
    // set, not each time a different day is picked.
    val getConfirmButtonEnabled =
        remember { derivedStateOf { dateState.selectedDateMillis != null } }

    val context = LocalContext.current
    // This accent comes straight from the theme's colorAccent attribute, unlike the containers,
    // which use accentColorOrDefault; the picker colors and the primary override below use it.
    val accentColor = context.getAppColor(R.attr.colorAccent).toComposeColor()
    // onDateChange runs only when a date is selected, and it converts with UTC, as the picker
    // does. onConfirm runs in either case.
    DateDialogContainer(
        confirmEnabled = getConfirmButtonEnabled.value,
        onConfirm = {
            dateState.selectedDateMillis?.let { selectedDateMillis ->
                onDateChange(
                    Instant.ofEpochMilli(selectedDateMillis).atZone(ZoneOffset.UTC)
                        .toLocalDate()
                )
            }
            onConfirm()
        },
        onDismiss = onDismiss,
        content = {
            val grey100 = colorResource(R.color.grey100)
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(primary = accentColor)
            ) {
                // The MaterialTheme wrapper sets primary to the accent, so picker parts not listed
                // in these colors also use the accent instead of the app-wide primary.
                DatePicker(
                    state = dateState,
                    colors = DatePickerDefaults.colors(
                        containerColor = Color.White,
                        dayContentColor = grey100,
                        todayContentColor = accentColor,
                        todayDateBorderColor = accentColor,
                        selectedDayContainerColor = accentColor
                    )
                )
            }
        }
    )
}
