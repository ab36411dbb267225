/*
 * Shows one line of localized text from the shared base UI string resources, in the big regular
 * style, as a composable subtitle.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

@Composable
fun LiveLocationEndSubtitle() {
    Text(
        text = stringResource(id = R.string.live_location_end_subtitle),
        style = styleBigRegular()
    )
}
