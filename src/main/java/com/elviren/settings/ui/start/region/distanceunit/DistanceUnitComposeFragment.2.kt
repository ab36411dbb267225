package com.elviren.settings.ui.start.region.distanceunit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.BaseRadioButton
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * Each item is a string resource id, used both as the row label and as the value handed back on
 * selection. If selected matches no item, no button starts checked.
 */
@Composable
fun RadioGroupDistance(items: List<Int>, selected: Int, onItemSelected: (Int) -> Unit) {
    // Local selection so the radio buttons update immediately on click
    val (sel, setSelect) = remember { mutableStateOf(selected) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Duplicate ids would render rows that show as selected together.
        items.forEach {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(id = it),
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp),
                        style = styleBigRegular()
                    )
                }
                // Takes the leftover width so the radio button sits at the row's end.
                Spacer(Modifier.weight(1f))
                BaseRadioButton(
                    selected = (sel == it),
                    onClick = {
                        onItemSelected(it)
                        setSelect(it)
                    }
                )
            }
            // A divider follows every row, including the last.
            StyledDivider()
        }
    }
}
