package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

/**
 * Shows the dialog by setting the shared Compose state flag.
 */
internal class OpenDialogAction(
  private val p1: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    p1.value = true
  }
}
