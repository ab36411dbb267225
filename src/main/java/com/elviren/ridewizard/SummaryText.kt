/*
 * Composable that draws a fixed string in the big regular text style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.elviren.baseui.views.compose.styleBigRegular

internal class SummaryText(
  private val text: String,
) {
  @Composable
  operator fun invoke() {
    Text(text, style = styleBigRegular())
  }
}
