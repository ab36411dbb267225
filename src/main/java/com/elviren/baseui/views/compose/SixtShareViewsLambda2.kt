/*
 * Composable that draws the car-search drawable; its content description reuses the first-option
 * string, so screen readers announce that label instead of an icon name.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun SixtShareViewsLambda2() {
    Image(
        painter = painterResource(R.drawable.icon_car_search),
        contentDescription = stringResource(R.string.sixt_discount_lbl_first_option)
    )
}
