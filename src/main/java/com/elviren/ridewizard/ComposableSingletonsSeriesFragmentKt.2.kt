package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

object ComposableSingletonsSeriesFragmentKt {

    /**
     * Reuses the ComposableSingletonsSummaryFragmentKt1 lambda, so it shows the overlap error text
     * and any change there changes it too.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_1: (@Composable () -> Unit) = ComposableSingletonsSeriesFragmentKt1


    /**
     * End-date label in big regular style.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
    internal val lambda_2: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.series_end_date_lbl),
            style = styleBigRegular()
        )
    }
}
