/*
 * Holds reusable composable lambdas for stopover visuals: a header that fills the full width and
 * circle markers of size mediumPadding. Each marker is a grey100 outline, a circle filled with the
 * accent color, or a circle filled with grey100. The two accent lambdas have identical bodies, and
 * so do the two grey ones.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.fillMaxWidth
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.Circle
import com.elviren.baseui.views.compose.CircleOutline
import com.elviren.baseui.views.compose.accentColorOrDefault

object ComposableSingletonsStopoverViewsKt {
    /**
     * Only the outline is drawn, so its center stays empty, unlike the filled circles below.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CircleOutline(
            size = mediumPadding,
            outlineColor = colorResource(id = R.color.grey100)
        )
    }
    /**
     * fillMaxWidth makes the header span the full width its parent allows.
     */
    internal val lambda_2: @Composable () -> Unit = {
        StopoverHeader(
            modifier = Modifier.fillMaxWidth()
        )
    }
    /**
     * The fill color comes from accentColorOrDefault during composition.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Circle(
            size = mediumPadding,
            color = accentColorOrDefault()
        )
    }
    /**
     * Draws the same accent-filled marker as lambda_3.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Circle(
            size = mediumPadding,
            color = accentColorOrDefault()
        )
    }
    /**
     * Filled with grey100, the same color as the outline in lambda_1.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Circle(
            size = mediumPadding,
            color = colorResource(id = R.color.grey100)
        )
    }
    /**
     * Draws the same grey marker as lambda_5.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Circle(
            size = mediumPadding,
            color = colorResource(id = R.color.grey100)
        )
    }
}
