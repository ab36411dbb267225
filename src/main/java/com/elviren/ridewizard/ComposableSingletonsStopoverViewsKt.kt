/*
 * Provides one shared composable lambda that renders the add_waypoint_lbl string as Text styled
 * with styleBigRegular from the shared base UI package.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

object ComposableSingletonsStopoverViewsKt {

    /**
     * Created once with the object, so every call site gets the same label lambda.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_1: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.add_waypoint_lbl),
            style = styleBigRegular(),
        )
    }
}
