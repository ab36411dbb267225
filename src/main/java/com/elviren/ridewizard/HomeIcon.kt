/*
 * Shows the home drawable as a Material Icon inside a composable lambda.
 */
package com.elviren.ridewizard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

/**
 * Icon tints the drawable with the current content color, unlike the untinted Image used for the
 * plus and minus buttons.
 */
internal val homeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_home),
        contentDescription = stringResource(R.string.home2),
    )
}
