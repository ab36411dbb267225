/*
 * Holds six parameterless composable lambdas as vals on one object, pairing an icon and a label
 * for each of three roles: driver, passenger and driver-or-passenger. Each icon's
 * contentDescription uses the same string as its label, so screen readers announce the role name.
 * Because the lambdas are created once, they can be passed to any @Composable () -> Unit slot
 * without being rebuilt.
 */
package com.elviren.ridewizard

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

internal object ComposableSingletonsRoleFragmentKt {
  /**
   * Unlike the labels, the icons pass no tint, so their colour comes from Icon's default content
   * colour.
   */
  internal val driverIcon: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.icon_driver),
        contentDescription = stringResource(R.string.driver))
  }

  internal val driverLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.driver), style = styleBigRegular(), 
        color = colorResource(R.color.grey100))
  }

  internal val passengerIcon: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.icon_passenger),
        contentDescription = stringResource(R.string.passenger))
  }

  internal val passengerLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.passenger), style = styleBigRegular(), 
        color = colorResource(R.color.grey100))
  }

  internal val driverOrPassengerIcon: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.icon_driver_or_passenger),
        contentDescription = stringResource(R.string.driver_or_passenger))
  }

  internal val driverOrPassengerLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.driver_or_passenger), style = styleBigRegular(),
        color = colorResource(R.color.grey100))
  }
}
