package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

internal object ComposableSingletonsSeriesFragmentKt {
  /**
   * There is no colour override, so the text colour comes from styleBigRegular or the
   * ambient content colour.
   */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.series_start_date_lbl), style = styleBigRegular())
  }

  /**
   * End-date label in big regular style.
   */
  internal val lambda_2: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.series_end_date_lbl), style = styleBigRegular())
  }
}
