/*
 * Shows the company drawable as a Material Icon inside a composable lambda.
 */
package com.elviren.ridewizard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

/**
 * Icon tints the drawable with the current content color, labelled by the work2 string.
 */
internal val workIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_company),
        contentDescription = stringResource(R.string.work2),
    )
}
