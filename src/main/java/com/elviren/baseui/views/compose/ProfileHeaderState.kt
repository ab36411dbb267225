/*
 * Header is either not clickable, or clickable with label text and an onClick callback.
 */
package com.elviren.baseui.views.compose

sealed class ProfileHeaderState {
  data object NotClickable : ProfileHeaderState()

  data class Clickable(val text: String, val onClick: () -> Unit) : ProfileHeaderState()
}
