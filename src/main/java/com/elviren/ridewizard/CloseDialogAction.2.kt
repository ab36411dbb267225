package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

/**
 * Hides the dialog by clearing the Compose state flag it shares.
 */
internal class CloseDialogAction(
  private val p1: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    p1.value = false
  }
}
