package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// A radio button row with a title taken from a string resource.
@Composable
fun RadioButtonTitle(
    item: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The item must be a valid string resource id; stringResource throws for an id that
            // does not resolve.
            Text(
                text = stringResource(id = item),
                modifier = Modifier.padding(16.dp),
                style = styleBigRegular()
            )
        }
        // The spacer takes all width left over by the title, so the radio button sits at the
        // trailing edge however short or long the text is.
        Spacer(Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
}

// A radio button row with a plain string title.
@Composable
fun RadioButtonTitleString(
    item: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item,
                modifier = Modifier.padding(16.dp),
                style = styleBigRegular()
            )
        }
        // Takes the leftover width so the button lines up with rows built by RadioButtonTitle.
        Spacer(Modifier.weight(1f))
        BaseRadioButton(selected, onClick)
    }
}
