/*
 * Holds a composable lambda that shows the single-trip label in grey100 and the big regular style,
 * with no padding.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * Uses the same string resource that rideTypeFragmentLambda1 gives its icon as a content
 * description.
 */
internal val rideTypeFragmentLambda2: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.single_trip),
        color = colorResource(id = R.color.grey100),
        style = styleBigRegular(),
    )
}
