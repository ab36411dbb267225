/*
 * Shows the plus drawable as a fixed 48dp image. It is stored as a composable lambda, so callers
 * run it or pass it as a content slot.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Image applies no tint, so the drawable keeps its own colors. The label is read from the
 * num_of_seats string.
 */
internal val seatsIncreaseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_plus),
        contentDescription = stringResource(R.string.num_of_seats),
        modifier = Modifier.size(48.dp),
    )
}
