/*
 * Composable that shows the return leg's start address; when the start point or its address is
 * null, nothing is drawn.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable
import com.elviren.basedomain.usecase.ridewizard.RideWizard

internal class ReturnStartPointContent(
  private val rideWizard: RideWizard,
) {
  @Composable
  operator fun invoke() {
    val returnStartPoint = rideWizard.returnStartPoint
    val address = returnStartPoint?.address
    if (address != null) {
      StreetAddressView(address = address)
    }
  }
}
