package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val BusinessTripLabel: @Composable () -> Unit
    get() =
        @Composable {
            // The resource id comes from com.elviren.base_ui.R, not this module's R, as
            // imported.
            Text(text = stringResource(id = R.string.business_trip), style = styleMediumRegular())
        }
