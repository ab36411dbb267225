package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

// Composable helpers that draw horizontal and vertical dividers and a bordered list
// whose items are separated by dividers.

@Composable
fun StyledDivider(modifier: Modifier = Modifier) {
    // The caller's modifier comes before background, so padding passed in insets the grey line
    // rather than widening it.
    Box(
        modifier
            .background(colorResource(id = R.color.grey10))
            .fillMaxWidth()
            .height(1.dp)
    )
}

@Composable
fun StyledVerticalDivider(modifier: Modifier = Modifier, color: Color = colorResource(id = R.color.grey10)) {
    Box(
        modifier
            .background(color)
            .fillMaxWidth()
    )
}

@Composable
fun SettingItemDivider() {
    StyledDivider(Modifier.padding(start = 16.dp, end = 16.dp))
}

@Composable
fun <T> OutlineListWithDivider(
    modifier: Modifier = Modifier,
    itemPadding: PaddingValues = PaddingValues(0.dp),
    items: List<T>,
    renderItem: @Composable (item: T) -> Unit
) {
    // The clip uses the same 6dp shape as the border, so item backgrounds stay inside the rounded
    // corners.
    Column(
        modifier = modifier
            .border(1.dp, colorResource(R.color.grey20), RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
    ) {
        val lastIndex = items.size - 1
        for (i in items.indices) {
            Column {
                Box(modifier = Modifier.padding(itemPadding)) {
                    renderItem(items[i])
                }
                // Dividers go only between items, so the last item never gets one. An empty list
                // draws just the outline, since lastIndex is then -1 and the loop never runs.
                if (i != lastIndex) {
                    StyledDivider()
                }
            }
        }
    }
}
