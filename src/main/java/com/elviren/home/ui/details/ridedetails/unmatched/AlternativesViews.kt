/*
 * Draws one public transport alternative as a row: overlapping circular mode icons, a column with
 * the duration and transfer count, then a chevron at the far end. PublicTransportAlternative calls
 * PublicTransportIcon once per transport, passing a start padding through the modifier to shift
 * each circle. All text and images come from shared base UI resources.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.usecase.alternatives.TransportType
import com.elviren.baseui.views.compose.duration
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.styleSmallRegular

@Composable
fun PublicTransportIcon(
  modifier: Modifier = Modifier,
  transportType: TransportType
) {
  // This when is an expression, so it must be exhaustive: any new TransportType value fails to
  // compile until it gets an icon here.
  val iconRes = when (transportType) {
    TransportType.Bus -> com.elviren.base_ui.R.drawable.icon_bus
    TransportType.Train -> com.elviren.base_ui.R.drawable.icon_tram
  }
  // The caller's modifier comes first in the chain, so any start padding it carries becomes
  // transparent space before the grey circle, the white 1dp ring and the 10dp inner padding.
  Image(
    painter = painterResource(iconRes),
    contentDescription = stringResource(com.elviren.base_ui.R.string.public_transport_alternative_abrv),
    modifier = modifier
      .background(colorResource(com.elviren.base_ui.R.color.grey4), CircleShape)
      .border(1.dp, Color.White, CircleShape)
      .padding(10.dp)
  )
}

@Preview
@Composable
fun PublicTransportAlternativePreview() {
  PublicTransportAlternative(
    transports = listOf(TransportType.Bus, TransportType.Train),
    durationHours = 1,
    durationMins = 22,
    transfers = 4
  )
}

@Composable
fun PublicTransportAlternative(
  modifier: Modifier = Modifier,
  transports: List<TransportType>,
  durationHours: Int,
  durationMins: Int,
  transfers: Int
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Box(contentAlignment = Alignment.TopStart) {
      // Icons overlap, each shifted 36dp further to the right
      var offset = 0.dp
      // Box draws children in call order, so each later icon is painted over the earlier one. With
      // Bus then Train, Bus starts at 0dp and Train at 36dp on top of it. An empty list leaves the
      // Box with no content.
      transports.forEach {
        PublicTransportIcon(
          modifier = Modifier
            .padding(start = offset), transportType = it
        )
        offset += 36.dp
      }
    }
    Spacer(modifier = Modifier.width(12.dp))

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        duration(durationHours, durationMins),
        style = styleMediumRegular()
      )
      Text(
        buildString {
          append(transfers)
          append(" ")
          // Only exactly 1 takes the singular label, so 0 or 4 produce the count, a space and the
          // plural string.
          if (transfers == 1) {
            append(stringResource(com.elviren.base_ui.R.string.transfer))
          } else {
            append(stringResource(com.elviren.base_ui.R.string.transfers))
          }
        },
        style = styleSmallRegular()
      )
    }
    // The weight takes all leftover row width, which pushes the chevron to the row's end.
    Spacer(Modifier.weight(1f))
    Icon(
      painter = painterResource(com.elviren.base_ui.R.drawable.icon_chevron_right),
      contentDescription = stringResource(com.elviren.base_ui.R.string.navigation)
    )
  }
}
