/*
 * Composable that draws DuplicateLabel; the state must be Visible, or the cast throws
 * ClassCastException.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.Composable

internal class DuplicateLabelContent(
  private val state: DuplicateRideWarningLabelState,
) {
  @Composable
  operator fun invoke() {
    DuplicateLabel(state as DuplicateRideWarningLabelState.Visible)
  }
}
