/*
 * Holds a composable lambda that shows the high matching-chance text in green, with the same
 * padding and style as the low variants.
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
 * Only the string and color resources differ from matchingChanceViewLambda2 and
 * matchingChanceViewLambda4, so the layout stays the same whichever one is shown.
 */
internal val matchingChanceViewLambda3: @Composable () -> Unit = {
    Text(
        modifier = Modifier.padding(textPadding),
        text = stringResource(id = R.string.matching_chance_high_txt),
        color = colorResource(id = R.color.green),
        style = styleBigRegular(),
    )
}
