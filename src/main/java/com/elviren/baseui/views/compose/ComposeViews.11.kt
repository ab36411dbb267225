package com.elviren.baseui.views.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

@Composable
fun BaseRadioButton(
    selected: Boolean,
    onClick: () -> Unit
) {
    // Always enabled; only the selected colour is overridden.
    RadioButton(
        selected = selected,
        onClick = onClick,
        enabled = true,
        colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(id = R.color.grey100)
        )
    )
}

@Composable
fun BaseSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Thumb and track use the same grey in each state, so checked and unchecked differ only by
    // shade.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.grey100),
            uncheckedThumbColor = colorResource(id = R.color.grey40),
            checkedTrackColor = colorResource(id = R.color.grey100),
            uncheckedTrackColor = colorResource(id = R.color.grey40)
        )
    )
}

// Title row with a radio button on the right, followed by a subtitle row.
@Composable
fun RadioButtonTitleSubtitle(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = title),
            style = styleBigRegular(),
            modifier = Modifier.padding(16.dp)

        )
        // Takes all leftover width in the row, so the radio button is pushed to the trailing edge
        // however short the title is.
        Spacer(modifier = Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
    // Both rows are emitted as siblings, so the caller's layout decides the stacking; inside a
    // Column the subtitle sits below the title, but inside a Box the two would overlap.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(id = subtitle),
            style = styleSmallRegular(textAlign = TextAlign.Start),
            modifier = Modifier.padding(16.dp)
        )
    }
}
