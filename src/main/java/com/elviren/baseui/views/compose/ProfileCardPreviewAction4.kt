/*
 * Callback whose invoke does nothing; being private, it is visible only within this file.
 */
package com.elviren.baseui.views.compose

private class ProfileCardPreviewAction4 : () -> Unit {
  override fun invoke() {
    // Preview
  }
}
