/*
 * Holds one shared composable lambda that draws the circle-information icon, kept in a single
 * object so every caller reuses the same instance.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsGeneralRideSettingsComposeFragmentKt {

    /**
     * The content description is the fixed text "info", not a localized string resource.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_circle_information),
            contentDescription = "info")
    }
}
