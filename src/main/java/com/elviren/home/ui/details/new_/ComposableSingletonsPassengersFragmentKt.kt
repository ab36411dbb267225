/*
 * Keeps one reusable composable lambda that draws a small right chevron icon.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.home.R

object ComposableSingletonsPassengersFragmentKt {
    /**
     * The content description is the profile string, so accessibility services announce the icon
     * as profile rather than as an arrow.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = stringResource(id = R.string.profile)
        )
    }
}
