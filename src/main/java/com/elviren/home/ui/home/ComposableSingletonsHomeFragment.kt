/*
 * A top-level composable lambda that shows the enable-notifications description text in the big
 * regular style, so one instance can be shared.
 */
package com.elviren.home.ui.home

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.first_steps_enable_notif_descr),
        style = styleBigRegular(),
    )
}
