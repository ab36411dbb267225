/*
 * Shows the high matching chance message as green text in the big regular style, inside a
 * composable lambda.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * The padding comes from the package-level textPadding value, so changing that value moves this
 * text too.
 */
internal val matchingChanceHighText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.matching_chance_high_txt),
        modifier = Modifier.padding(textPadding),
        color = colorResource(R.color.green),
        style = styleBigRegular(),
    )
}
