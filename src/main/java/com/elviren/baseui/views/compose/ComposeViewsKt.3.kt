package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stacks items top to bottom with a divider between neighbours, so three items give two dividers.
 */
@Composable
fun <T> ListWithCutDivider(
    modifier: Modifier = Modifier,
    itemPadding: PaddingValues = PaddingValues(0.dp),
    items: List<T>,
    renderItem: @Composable (item: T, index: Int) -> Unit
) {
    // For an empty list this is -1, the loop never runs, and the column stays empty.
    val indexLast = items.size - 1
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // itemPadding wraps only the item, not the divider below it.
                Box(
                    modifier = Modifier.padding(itemPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    renderItem(item, index)
                }
                // No divider after the last item
                if (index != indexLast) {
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The divider is inset 16dp on each side and sits outside itemPadding, so
                        // it stops short of the edges whatever the item padding is.
                        StyledDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun OutlineListWithDivierPreview() {
    OutlineListWithDivider(
        items = listOf("bla", "blo")
    ) { item: String ->
        Text(item)
    }
}
