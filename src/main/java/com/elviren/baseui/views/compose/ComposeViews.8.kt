package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.ridewizard.Weekday
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WeekChipView(
    modifier: Modifier = Modifier,
    selectedDays: List<Weekday>
){
    Box(modifier = modifier) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ){
            // Indices 1..7 are the ISO day numbers that DayOfWeek.of accepts (1 = Monday, 7 =
            // Sunday), so chips always run Monday to Sunday whatever the locale's first day.
            for (index in 1..7) {
                // Each chip gets a leading spacer except the first and a trailing one except the
                // last, so neighbours sit 8dp apart (4 + 4) and the outer edges get none.
                if (index != 1) {
                    Spacer(modifier = Modifier.width(4.dp))
                }

                val dayOfWeek = DayOfWeek.of(index)
                // Short name in the device's default locale, e.g. "Mon" in English.
                val text = dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault()
                )

                // A chip is selected when some Weekday's index equals that ISO number; an empty
                // list leaves all seven unselected, and duplicates change nothing.
                val selected: Boolean = selectedDays.any { day ->
                    index == day.index
                }

                StyledChipWithSelection(
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    selected = selected,
                    shape = weekDayChipShape,
                    text = text,
                    padding = weekDayChipPadding,
                    onClick = {}
                )


                if (index != 7) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    bgColor: Color = accentColor10OrDefault(),
    textColor: Color = accentColorOrDefault(),
) {
    Box(
        modifier = modifier,
    ) {
        // The inner box carries the background so it hugs the text, at least 30dp tall.
        Box(
            modifier = Modifier
                .background(
                    bgColor,
                    shape = defaultShape
                )
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 4.dp,
                        bottom = 4.dp,
                    ),
                style = styleMediumRegular(
                    color = textColor,
                    textAlign = TextAlign.Start
                ),
            )
        }
    }
}


private val defaultShape = RoundedCornerShape(
    topStart = 8.dp,
    topEnd = 8.dp,
    bottomStart = 8.dp,
    bottomEnd = 8.dp
)

private val weekDayChipShape = RoundedCornerShape(
    topStart = 8.dp,
    topEnd = 8.dp,
    bottomStart = 8.dp,
    bottomEnd = 8.dp
)
private val weekDayChipPadding = PaddingValues(
    horizontal = 8.dp,
    vertical = 4.dp
)
