/*
 * Composable that shows the return leg's end address; it draws nothing when the end point or its
 * address is null.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable
import com.elviren.basedomain.usecase.ridewizard.RideWizard

internal class ReturnEndPointContent(
  private val rideWizard: RideWizard,
) {
  @Composable
  operator fun invoke() {
    val returnEndPoint = rideWizard.returnEndPoint
    val address = returnEndPoint?.address
    if (address != null) {
      StreetAddressView(address = address)
    }
  }
}
