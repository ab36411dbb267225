/*
 * Renders a horizontally scrollable row of seven weekday chips for choosing the days of a series.
 * SeriesWeekdayView builds one WeekdayView per index 1 to 7 and marks as selected those found in
 * selectedWeekdays. Taps travel back through onWeekdaySelected, so the caller owns the selection
 * and must update it.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.util.CustomDateTimeFormatters

import org.koin.compose.koinInject

@Composable
fun SeriesWeekdayView(
    modifier: Modifier = Modifier,
    onWeekdaySelected: (Weekday) -> Unit,
    selectedWeekdays: List<Weekday>
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The padding spacers sit inside the scrolling row, so the first and last chips start
        // inset but can still scroll to the edge. spacedBy also adds a 2 dp gap beside each
        // spacer.
        Spacer(modifier = Modifier.width(contentPadding))
        dayOfTheWeekRange.forEach { index ->
            val weekday = Weekday.fromIndex(index)
            WeekdayView(
                weekday = weekday,
                isSelected = selectedWeekdays.contains(weekday),
                onSelected = onWeekdaySelected
            )
        }
        Spacer(modifier = Modifier.width(contentPadding))
    }
}

@Composable
fun WeekdayView(
    modifier: Modifier = Modifier,
    weekday: Weekday,
    isSelected: Boolean,
    onSelected: (Weekday) -> Unit
) {
    // Resolved from Koin on each composition, so a CustomDateTimeFormatters definition must be
    // registered or this call throws.
    val formatter: CustomDateTimeFormatters = koinInject()
    GroupedItem(
        style = if (isSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
        modifier = modifier.wrapContentSize(),
        center = {
            Text(
                text = formatter.formatDayNameShortFromIndex(weekday.index),
                style = styleBigMedium()
            )
        },
        onClick = { onSelected(weekday) },
    )
}

/**
 * The range is inclusive, so the row always has seven chips, for indexes 1 through 7.
 */
private val dayOfTheWeekRange = IntRange(1, 7)
