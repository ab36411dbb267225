/*
 * Builds the Compose pieces of a ride search form: start and end address fields, a search history
 * row, and a card that holds date, time and departure/arrival choosers. DateTimeTripView places
 * DateView, TimeView and DepartureArrivalView side by side. Each of these keeps its own remembered
 * flag that opens a date dialog, a time dialog or a bottom sheet. Picked values leave only through
 * callbacks, so the caller owns dateTime, the display strings and isDeparture, and must pass
 * updated values back in for the screen to change.
 */
package com.elviren.ridesearch.mainpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.DateDialog
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.TimeDialog
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.customShadow
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Shows the start address inside SearchAddressFieldView, using that view's default icon. With
 * empty text, the resource placeholder goes in the Empty variant. Otherwise the text is drawn
 * start-aligned in the Content slot. Clicks are passed to onFieldClicked as they are.
 */
@Composable
fun StartFieldView(
    modifier: Modifier = Modifier,
    text: String,
    onFieldClicked: () -> Unit,
) {
    Box(modifier = modifier) {
        // Only an exactly empty string picks the placeholder. Whitespace such as " " still counts
        // as content and renders as a blank-looking field.
        val contentState =
            if (text.isEmpty()) {
                SearchAddressViewContent.Empty(text = "${stringResource(R.string.ride_search_start_location_field_txt)}")
            } else {
                SearchAddressViewContent.Content {
                    Text(
                        text = text,
                        style = styleBigMedium(textAlign = TextAlign.Start),
                        modifier = Modifier.wrapContentSize(align = Alignment.CenterStart),
                    )
                }
            }
        SearchAddressFieldView(
            searchAddressViewContent = contentState,
            onClick = onFieldClicked,
        )
    }
}

/**
 * Works the same as StartFieldView but uses the end-location placeholder and passes the flag icon
 * explicitly instead of the field's default icon.
 */
@Composable
fun EndFieldView(
    modifier: Modifier = Modifier,
    text: String,
    onFieldClicked: () -> Unit,
) {
    Box(modifier = modifier) {
        val contentState =
            if (text.isEmpty()) {
                SearchAddressViewContent.Empty(text = "${stringResource(R.string.ride_search_end_location_field_txt)}")
            } else {
                SearchAddressViewContent.Content {
                    Text(
                        text = text,
                        style = styleBigMedium(textAlign = TextAlign.Start),
                        modifier = Modifier.wrapContentSize(align = Alignment.CenterStart),
                    )
                }
            }
        SearchAddressFieldView(
            searchAddressViewContent = contentState,
            icon = painterResource(id = R.drawable.icon_flag_1),
            onClick = onFieldClicked,
        )
    }
}

/**
 * Fills a formatted string resource with from as its first argument and to as its second. It
 * attaches no click handling, so any interaction must come through the caller's modifier.
 */
@Composable
fun SearchHistoryItemView(
    modifier: Modifier = Modifier,
    from: String,
    to: String,
) {
    Box(modifier = modifier) {
        Row(
            modifier =
            Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_history2),
                contentDescription = "history",
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text =
                    stringResource(
                        R.string.ride_history_from_to_placeholder_txt,
                        from,
                        to,
                    ),
                style = styleBigRegular(),
            )
        }
    }
}

/**
 * Light and dark preview of a history row with sample addresses.
 */
@PreviewLightDark
@Composable
private fun SearchHistoryItemViewPreview() {
    SearchHistoryItemView(
        from = "Musterstraße 1, Musterstadt",
        to = "Beispielweg 2, Beispielstadt",
    )
}

/**
 * dateTime is used only to seed the pickers and the time check. date and time are shown exactly as
 * given and are not derived from dateTime here, so the caller must keep all three consistent after
 * a callback fires.
 */
@Composable
fun DateTimeTripView(
    modifier: Modifier = Modifier,
    dateTime: LocalDateTime,
    date: String,
    time: String,
    isDeparture: Boolean,
    onDateChange: (LocalDate) -> Unit,
    onTimeChange: (LocalTime) -> Unit,
    onIsDepartureChange: (Boolean) -> Unit,
) {
    Box(modifier = modifier) {
        // The modifier order matters. The shadow is drawn before the white rounded background, the
        // clip follows the background, and padding comes last so the three choosers sit 16dp
        // inside the card rather than at its edge.
        Row(
            modifier =
            Modifier
                .customShadow(borderRadius = 12.dp, blurRadius = 12.dp, spread = 0.dp)
                .background(
                    Color.White,
                    defaultShape,
                )
                .fillMaxWidth()
                .clip(defaultShape)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DateView(
                date = date,
                dateTime = dateTime,
                onDateChange = { onDateChange(it) },
            )
            DateDivider()
            TimeView(
                time = time,
                dateTime = dateTime,
                onTimeChange = { onTimeChange(it) },
            )
            DateDivider()
            DepartureArrivalView(
                isDeparture = isDeparture,
                onIsDepartureChange = { onIsDepartureChange(it) },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Sets a 48dp full-width row that reacts to clicks. Padding is applied after
 * clickableWithoutTheme, so the 16dp side insets are part of the tap area too.
 */
private fun Modifier.rowModifier(onClick: () -> Unit) =
    this
        .height(48.dp)
        .fillMaxWidth()
        .clickableWithoutTheme { onClick() }
        .padding(horizontal = 16.dp)

/**
 * Shows the current choice as a label, and tapping the label opens a modal sheet with two rows.
 * Picking a row reports true for departure or false for arrival, then closes the sheet. Dismissing
 * the sheet closes it without any callback. The open flag is remembered locally, so it resets if
 * this composable leaves the composition.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun DepartureArrivalView(
    isDeparture: Boolean,
    onIsDepartureChange: (Boolean) -> Unit,
) {
    val openBottomSheet = remember { mutableStateOf(false) }

    Box {
        Box(
            modifier =
            Modifier.clickableWithoutTheme(bounded = false) {
                openBottomSheet.value = true
            },
        ) {
            when {
                isDeparture -> {
                    Text(
                        text = stringResource(R.string.departure),
                        style = styleMediumMedium(),
                    )
                }
                else -> {
                    Text(
                        text = stringResource(R.string.arrival),
                        style = styleMediumMedium(),
                    )
                }
            }
        }
        if (openBottomSheet.value) {
            // The sheet state is created inside the if block, so each opening starts with a fresh
            // state instead of reusing the last one.
            val sheetState = rememberModalBottomSheetState()
            // The empty dragHandle lambda fills that slot with nothing, so the sheet shows no
            // handle. It keeps only the rounded top corners on a white container.
            ModalBottomSheet(
                onDismissRequest = {
                    openBottomSheet.value = false
                },
                sheetState = sheetState,
                shape = roundedTopCornerShape,
                containerColor = Color.White,
                dragHandle = {},
            ) {
                // Sheet content
                Column(modifier = Modifier.padding(vertical = 32.dp)) {
                    Row(
                        modifier =
                            Modifier.rowModifier {
                                // The choice is reported before the flag is cleared, so the caller
                                // gets the value even though the sheet is removed on the next
                                // recomposition.
                                onIsDepartureChange(true)
                                openBottomSheet.value = false
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_location_pin),
                            contentDescription = "departure",
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.departure),
                            style = styleMediumRegular(),
                        )
                    }

                    Row(
                        modifier =
                            Modifier.rowModifier {
                                // The arrival row mirrors the departure row but passes false.
                                onIsDepartureChange(false)
                                openBottomSheet.value = false
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_flag_1),
                            contentDescription = "arrival",
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.arrival),
                            style = styleMediumRegular(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens TimeDialog seeded with the time part of dateTime. The check passed as onValidate puts the
 * candidate time into dateTime's date through LocalDateTime.with and accepts it only if the result
 * is not before now. For example, if dateTime is today and it is now 09:00, then 08:30 fails and
 * 10:00 passes. If dateTime is on a later day, every time passes. Confirm reports the time and
 * then closes; dismiss only closes.
 */
@Composable
private fun TimeView(
    time: String,
    dateTime: LocalDateTime,
    onTimeChange: (LocalTime) -> Unit,
) {
    val color = accentColorOrDefault()
    val colorFilter = ColorFilter.tint(color)
    val isSelected = remember { mutableStateOf(false) }
    if (isSelected.value) {
        TimeDialog(
            dateTime = dateTime.toLocalTime(),
            onValidate = { dateTime.with(it) >= LocalDateTime.now() },
            onConfirm = {
                onTimeChange(it)
                isSelected.value = false
            },
            onDismiss = {
                isSelected.value = false
            },
        )
    }
    Row(
        modifier =
        Modifier
            .clickableWithoutTheme(bounded = false) { isSelected.value = true },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_clock),
            contentDescription = "calendar",
            colorFilter = colorFilter,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = time,
            style = styleMediumMedium(),
        )
    }
}

/**
 * Opens DateDialog seeded with the date part of dateTime and forwards each date it reports
 * straight to onDateChange. Confirm and dismiss both just close the dialog, so a date already
 * reported is not undone by dismissing. Unlike TimeView, no check against now is passed here.
 */
@Composable
private fun DateView(
    date: String,
    dateTime: LocalDateTime,
    onDateChange: (LocalDate) -> Unit,
) {
    val color = accentColorOrDefault()
    val colorFilter = ColorFilter.tint(color)
    val isSelected = remember { mutableStateOf(false) }
    if (isSelected.value) {
        DateDialog(
            date = dateTime.toLocalDate(),
            onDateChange = { onDateChange(it) },
            onDismiss = { isSelected.value = false },
            onConfirm = { isSelected.value = false },
        )
    }
    Row(
        modifier =
        Modifier
            .clickableWithoutTheme(bounded = false) { isSelected.value = true },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_calendar),
            contentDescription = "calendar",
            colorFilter = colorFilter,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = date,
            style = styleMediumMedium(),
        )
    }
}

/**
 * Draws a thin vertical separator, 1dp wide and 32dp tall, in the grey20 resource colour between
 * the choosers.
 */
@Composable
private fun DateDivider() {
    Divider(
        modifier =
        Modifier
            .width(1.dp)
            .height(32.dp),
        color = colorResource(id = R.color.grey20),
    )
}

/**
 * Previews the form with a long start address to show how overflow looks and an empty end address
 * to show its placeholder. The switch icon has weight 0.3 against the column's 1, so it gets about
 * 0.3 / 1.3, or roughly 23%, of the row width. The date and time strings are fixed samples and do
 * not follow the current time passed as dateTime.
 */
@PreviewLightDark
@Composable
private fun StartFieldViewPreview() {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                StartFieldView(
                    text = "Musterallee 3 Musterallee 3 Musterallee 3 Musterallee 3",
                    onFieldClicked = {},
                )
                Spacer(modifier = Modifier.height(12.dp))
                EndFieldView(
                    text = "",
                    onFieldClicked = {},
                )
            }
            Image(
                modifier =
                Modifier
                    .clickableWithoutTheme(bounded = false) {}
                    .weight(0.3f),
                painter = painterResource(id = R.drawable.icon_switch_horizontal),
                contentDescription = "switch",
                colorFilter = ColorFilter.tint(accentColorOrDefault()),
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        val time = LocalDateTime.now()
        DateTimeTripView(
            dateTime = time,
            date = "25.01",
            time = "09:41",
            isDeparture = true,
            onDateChange = {},
            onTimeChange = {},
            onIsDepartureChange = {},
        )
    }
}
