package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular_14a1A4s

internal object ComposableSingletonsSeriesFragmentKt {
  /**
   * There is no colour override, so the text colour comes from styleBigRegular_14a1A4s or the
   * ambient content colour.
   */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.series_start_date_lbl), style = styleBigRegular_14a1A4s())
  }
}
