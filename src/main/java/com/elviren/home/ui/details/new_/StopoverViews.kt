package com.elviren.home.ui.details.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.presentGradient
import com.elviren.baseui.views.compose.styleMediumMedium

private val bigPadding = 16.dp
/**
 * Also the corner radius of topPartShape, so changing this spacing reshapes the header corners
 * too.
 */
internal val mediumPadding = 8.dp
private val smallPadding = 4.dp
// Only the top corners are rounded.
private val topPartShape = RoundedCornerShape(topStart = mediumPadding, topEnd = mediumPadding)
private val stopoverStartAlignmentElementWidth = 70.dp

// Header for the first or last stop; past stops are grey, upcoming ones use the gradient.
@Composable
fun MainHeader(
    modifier: Modifier = Modifier,
    isStart: Boolean,
    isPast: Boolean
) {
    // The background is chained onto the caller's modifier, so any size or offset the caller
    // passes applies before the fill is drawn.
    val backgroundModifier = when (isPast) {
        true -> modifier.background(color = colorResource(R.color.grey6), topPartShape)
        false -> modifier.background(brush = presentGradient(), topPartShape)
    }
    // Padding comes after background, so the fill also covers the 12dp by 6dp inset around the
    // content.
    Row(
        modifier = backgroundModifier
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val contentColor = when (isPast) {
            true -> colorResource(R.color.grey100)
            false -> colorResource(R.color.white)
        }
        // isStart picks both the pin icon with the trip-start label and, otherwise, the flag icon
        // with the arrival label; the two must stay paired.
        val painter = when (isStart) {
            true -> painterResource(R.drawable.icon_location_pin)
            false -> painterResource(R.drawable.icon_flag_1)
        }
        val label = when (isStart) {
            true -> stringResource(R.string.trip_start)
            false -> stringResource(R.string.arrival)
        }
        Icon(
            painter = painter,
            contentDescription = label,
            tint = contentColor
        )
        Spacer(Modifier.width(smallPadding))
        Text(
            text = label,
            color = contentColor,
            style = styleMediumMedium()
        )
    }
}

/**
 * Uses the same shape, padding and grey colours as a past MainHeader, whatever the stop's state,
 * so every header looks alike.
 */
@Composable
fun StopoverHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = colorResource(R.color.grey6), topPartShape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val contentColor = colorResource(R.color.grey100)
        val label = stringResource(R.string.inbetween_stop)
        Icon(
            painter = painterResource(R.drawable.icon_stopover),
            contentDescription = label,
            tint = contentColor
        )
        Spacer(Modifier.width(smallPadding))
        Text(
            text = label,
            color = contentColor,
            style = styleMediumMedium()
        )
    }
}
