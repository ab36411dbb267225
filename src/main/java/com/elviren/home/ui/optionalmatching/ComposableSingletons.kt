/*
 * Holds four composable lambdas as object fields, so every call site reuses one shared instance
 * rather than creating a new lambda on each composition; each lambda draws one localized heading
 * for pending, confirmed, accepted or declined requests in the big-medium style.
 */
package com.elviren.home.ui.optionalmatching

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigMedium

/**
 * Section header labels for the optional matching request lists.
 */
internal object ComposableSingletonsOptionalMatchingViewsKt {
  /**
   * stringResource reads the label from the current configuration, so the heading follows a locale
   * change when it recomposes.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.om_pending_requests_lbl),
      style = styleBigMedium()
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.om_confirmed_requests_lbl),
      style = styleBigMedium()
    )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.om_accepted_requests_lbl),
      style = styleBigMedium()
    )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.om_declined_requests_lbl),
      style = styleBigMedium()
    )
  }
}
