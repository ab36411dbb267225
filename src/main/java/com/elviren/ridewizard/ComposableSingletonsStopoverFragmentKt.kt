/*
 * Keeps one shared composable lambda that shows the close drawable as an Image, using the
 * localized close string as its content description.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object ComposableSingletonsStopoverFragmentKt {

    /**
     * Image, unlike Icon, does not tint the painter, so the drawable keeps its own colors.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_1: (@Composable () -> Unit) = {
        Image(
            painter = painterResource(R.drawable.icon_x),
            contentDescription = stringResource(R.string.close)
        )
    }
}
