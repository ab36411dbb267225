package com.elviren.ridewizard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elviren.basedomain.usecase.ridewizard.RideWizard

/**
 * Return leg summary: start and end address rows, each followed by midPadding, then the stopovers
 * with the return ride type.
 */
internal class SummaryRows(
  private val rideWizard: RideWizard,
) {
  @Composable
  operator fun invoke() {
    SummaryRow(title = ComposableSingletonsSummaryFragmentKt.`lambda-4`, content = { ReturnStartPointContent(rideWizard)() })
    Spacer(Modifier.height(midPadding))
    SummaryRow(title = ComposableSingletonsSummaryFragmentKt.`lambda-5`, content = { ReturnEndPointContent(rideWizard)() })
    Spacer(Modifier.height(midPadding))
    LegPartView(rideWizard.returnStopovers, rideWizard.role, rideWizard.returnRideType)
  }
}
