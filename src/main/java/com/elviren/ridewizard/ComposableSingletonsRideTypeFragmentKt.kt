/*
 * Holds four parameterless composable lambdas as vals on one object, so each is created once and
 * can be passed to any @Composable () -> Unit slot. They draw the ride-type label, the repeat-trip
 * label, and a repeat icon with its caption. Strings, colours and drawables are read from
 * resources at composition, so they follow the current locale and theme.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

internal object ComposableSingletonsRideTypeFragmentKt {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.ride_type_lbl), style = styleBigRegular())
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.repeat_trip_lbl), style = styleBigRegular())
  }

  /**
   * Fixed at 32 dp, with tint overriding the drawable's colours with grey100, the same colour
   * lambda_4 uses for its caption.
   */
  internal val lambda_3: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.icon_repeat),
        contentDescription = stringResource(R.string.repeat_trip),
        modifier = Modifier.size(32.dp), 
        tint = colorResource(R.color.grey100))
  }

  internal val lambda_4: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.repeat_trip), style = styleBigRegular(), 
        color = colorResource(R.color.grey100))
  }
}
