/*
 * Draws a round 56 dp "go" button on the accent colour, with a white navigation icon above a white
 * label, and calls onClick when it is tapped. The caller's modifier is applied first, ahead of the
 * background, clip, click handler and fixed size added here.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.home.R

@Composable
fun GoButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // The background takes CircleShape itself, so the circle shows even without the clip. The clip
  // sits before the click modifier, so anything drawn by the modifiers after it is cut to the
  // circle.
  Box(
    modifier = modifier
      .background(color = accentColorOrDefault(), shape = CircleShape)
      .clip(CircleShape)
      .clickableWithoutTheme(onClick = onClick)
      .size(56.dp),
    contentAlignment = Alignment.Center
  ) {
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The white is resolved once and shared by the icon tint and the label, so both always use
      // the same colour.
      val white = colorResource(R.color.white)
      Icon(
        painter = painterResource(R.drawable.icon_navigation_route),
        contentDescription = stringResource(R.string.navigation),
        tint = white
      )
      Text(
        text = stringResource(R.string.go),
        color = white,
        style = styleBigMedium()
      )
    }
  }
}
