/*
 * Provides Compose pieces for route tiles: address titles, with an optional navigation icon, a
 * transfer-time box, a bordered tile built from header and body slots, location and
 * walking-distance texts, a coloured header strip, a time row with a marker dot, and a duration
 * badge. The file-level sizes are shared: itemPadding separates a tile's header from its body, and
 * circleSize sets the dot in TimeView. Minute words are chosen from string resources by comparing
 * the count string with "1". Accent colours are read from the theme attribute colorAccent through
 * getAppColorRes.
 */
package com.elviren.baseui.views.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.util.ui.getAppColorRes

/**
 * Used only as the vertical gap that TileWithHeader puts between its header and body slots.
 */
private val itemPadding = 12.dp
/**
 * The same 8dp dot size is used for every point type in TimeView.
 */
private val circleSize = 8.dp

@Composable
fun AddressTitleView(modifier: Modifier = Modifier, address: String) {
    Text(
        modifier = modifier,
        text = address,
        style = styleBigMedium(textAlign = TextAlign.Start),
    )
}

@Composable
fun AddressTitleViewWithNavigation(
    modifier: Modifier = Modifier,
    address: String,
    location: Location,
    onNavigateClicked: (location: Location) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = address,
            style = styleBigMedium(textAlign = TextAlign.Start),
        )
        // The weighted spacer takes all remaining width, which pushes the navigation icon to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        Icon(painter = painterResource(R.drawable.icon_navigation_route),
            contentDescription = stringResource(R.string.navigation),
            modifier = Modifier.clickableWithoutTheme {
                // Only the location given to this view is passed back; the address text is not
                // passed.
                onNavigateClicked(
                    location
                )
            })
    }
}

@Preview
@Composable
private fun AddressTitleViewWithNavigationPreview() {
    AddressTitleViewWithNavigation(
        address = "One two three",
        location = Location(0.0, 0.0)
    ) {

    }
}

@Preview
@Composable
private fun DurationViewPreview() {
    StyledBadge(text = "1 Std., 13 Min.")
}

@Composable
fun TransferTimeView(modifier: Modifier = Modifier, transferTime: String) {
    // The grey6 background uses defaultShape and the box fills the width, so the centred text sits
    // in a full-width pill.
    Box(
        modifier = modifier
            .background(
                colorResource(id = R.color.grey6),
                shape = defaultShape
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // The singular word is chosen only when the string is exactly "1"; "6", as in the preview,
        // gives the plural word.
        val p = if (transferTime == "1") stringResource(R.string.minute) else stringResource(R.string.minutes)
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            text = stringResource(R.string.number_minutes_transfer_time, transferTime, p),
            style = styleMediumRegular(),
        )
    }
}

@Preview
@Composable
private fun TransferTimeViewPreview() {
    TransferTimeView(transferTime = "6")
}

@Composable
fun TileWithHeader(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
) {
    // The 1dp grey20 border, drawn with defaultShape, frames both slots; this view adds no inner
    // padding to header or body.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.grey20),
                shape = defaultShape
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()
        Spacer(modifier = Modifier.height(itemPadding))
        body()
    }
}

@Composable
fun LocationView(
    modifier: Modifier = Modifier,
    location: String
) {
    Text(
        modifier = modifier,
        text = location,
        style = styleMediumRegular(textAlign = TextAlign.Start)
    )
}

@Preview
@Composable
private fun LocationViewPreview() {
    // Draws a Text with the same style as LocationView rather than calling LocationView.
    Text(text = "1235 Something\nOnetwothree", style = styleMediumRegular(textAlign = TextAlign.Start))
}

@Composable
fun WalkingDistanceMinutesView(
    modifier: Modifier = Modifier,
    distance: String,
    minutes: String
) {
    Text(
        modifier = modifier,
        text = minutes + " " + (if (minutes == "1") stringResource(R.string.minute) else stringResource(
            R.string.minutes
        )) + " " + stringResource(R.string.pedestrian_way) + ", " + distance + stringResource(R.string.meters_abrv),
        style = styleMediumRegular(colorResource(getAppColorRes(LocalContext.current, R.attr.colorAccent)))
    )
}

@Composable
fun TileHeader(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    backgroundColor: Int
) {
    // Only the top corners are rounded, so the strip can sit flush on top of content below it.
    // Because background comes before padding, the colour fills the whole 35dp strip, and the 12dp
    // start padding moves only the icon and text.
    Row(
        modifier = modifier
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .fillMaxWidth()
            .padding(
                start = 12.dp,
            )
            .height(35.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            style = styleMediumMedium()
        )
    }
}

@Composable
@Preview
fun TileWithHeaderPreview() {
    // With empty slots, only the border and the 12dp spacer are drawn.
    TileWithHeader(header = {}, body = {})
}

@Composable
fun TimeView(modifier: Modifier = Modifier, time: String, pointType: PointType) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        // Start draws a grey100 dot, End draws a dot in the theme accent colour, and Intermediate
        // draws a white dot with a 1dp grey100 ring. Any other value draws no dot, but the 8dp
        // spacer still comes before the time.
        when (pointType) {
            PointType.Start -> {
                // Circle takes a colour resource id, which is why the End branch passes the id
                // resolved from the theme attribute.
                Circle(color = R.color.grey100, size = circleSize)
            }

            PointType.End -> {
                Circle(
                    color = getAppColorRes(context, R.attr.colorAccent),
                    size = circleSize
                )
            }

            PointType.Intermediate -> {
                Circle(
                    modifier = Modifier.border(1.dp, colorResource(R.color.grey100), CircleShape),
                    color = R.color.white,
                    size = circleSize
                )
            }

            else -> {}
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = time,
            style = styleBigMedium()
        )
    }
}

@Preview
@Composable
private fun TimeViewPreview() {
    TimeView(time = "12:52", pointType = PointType.Intermediate)
}

/**
 * Shows a HoursMinutes as a badge: its hours and minutes go through duration(...), and StyledBadge
 * displays the result.
 */
@Composable
fun Header(modifier: Modifier = Modifier, duration: HoursMinutes) = StyledBadge(modifier, text = duration(duration.hours, duration.minutes))
