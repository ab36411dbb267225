/*
 * Holds a composable lambda that shows the low matching-chance text in the warning color, padded
 * by textPadding and set in the big regular style.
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
 * Uses the same resources, padding and style as matchingChanceViewLambda2, so the two lambdas
 * produce the same output.
 */
internal val matchingChanceViewLambda4: @Composable () -> Unit = {
    Text(
        modifier = Modifier.padding(textPadding),
        text = stringResource(id = R.string.matching_chance_low_txt),
        color = colorResource(id = R.color.colorWarning),
        style = styleBigRegular(),
    )
}
