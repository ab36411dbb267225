/*
 * Holds a single prebuilt composable lambda that shows the account deletion success message in the
 * big regular text style.
 */
package com.elviren.settings.ui.start.account

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

/* ktlint-disable max-line-length */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = { Text(stringResource(R.string.delete_account_success_msg), style = styleBigRegular()) }
}
/* ktlint-enable max-line-length */
