package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleMediumRegular

private val bigPadding = 16.dp
internal val mediumPadding = 8.dp
private val smallPadding = 4.dp
private val stopoverStartAlignmentElementWidth = 70.dp

@Composable
private fun StopoverBody(
    modifier: Modifier = Modifier,
    badgeTextColor: Color,
    badgeBgColor: Color,
    time: String,
    address: StreetAddress,
    comment: String,
    indicator: @Composable () -> Unit,
    onNavigate: () -> Unit,
) {
    // Top alignment keeps the leading block and icon level with the title as the column grows.
    Row(
        modifier = modifier.padding(vertical = mediumPadding, horizontal = bigPadding),
        verticalAlignment = Alignment.Top
    ) {
        // Fixed width keeps the address column starting at the same x in every stopover row,
        // whatever the indicator and time text measure.
        Row(
            modifier = Modifier.width(stopoverStartAlignmentElementWidth),
            verticalAlignment = Alignment.CenterVertically
        ) {
            indicator()
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = time,
                style = styleBigMedium()
            )
        }

        Column {
            Text(
                text = address.toStopTitle(),
                style = styleBigMedium()
            )
            Spacer(modifier = Modifier.height(mediumPadding))
            Text(
                text = address.toStopSubtitle(),
                style = styleMediumRegular(),
            )

            // Spacer and chip are both skipped for an empty comment, so no gap is left under the
            // subtitle.
            if (comment.isNotEmpty()) {
                Spacer(modifier = Modifier.height(smallPadding))
                StyledChipColored(
                    title = comment,
                    backgroundColor = badgeBgColor,
                    textColor = badgeTextColor
                )
            }
        }

        // Weighted spacer takes all leftover width, pinning the navigation icon to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(id = R.drawable.icon_navigation_route),
            contentDescription = stringResource(id = R.string.navigation),
            modifier = Modifier.clickableWithoutTheme(
                bounded = false,
                onClick = onNavigate,
            )
        )
    }
}

private fun StreetAddress.toStopTitle(): String = "$street $houseNumber"
/**
 * The post code and its trailing space are dropped together when empty, so "P" and "C" give "P C",
 * but an empty post code gives just "C" with no leading space.
 */
private fun StreetAddress.toStopSubtitle(): String = "${if (postCode.isEmpty()) "" else "$postCode "}$city"
