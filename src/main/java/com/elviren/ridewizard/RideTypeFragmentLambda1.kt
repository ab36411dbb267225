/*
 * Holds a composable lambda that draws the single-trip icon and uses the localized single-trip
 * string as its accessibility description.
 */
package com.elviren.ridewizard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R

/**
 * No tint is passed, so Icon tints the drawable with the current content color.
 */
internal val rideTypeFragmentLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_single_trip),
        contentDescription = stringResource(R.string.single_trip),
    )
}
