/*
 * Supplies one shared composable lambda that draws the close drawable, described by the localized
 * close string, matching the one in ComposableSingletonsStopoverFragmentKt.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ComposableSingletonsStopoverFragmentReturnTripKt {

    /**
     * Because it is an object property, this lambda is built once and reused.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_1: (@Composable () -> Unit) = {
        Image(
            painter = painterResource(R.drawable.icon_x),
            contentDescription = stringResource(R.string.close)
        )
    }
}
