package com.elviren.baseui.views.compose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable in the light and the dark theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews

/**
 * Previews a tile on a phone-sized background.
 */
@Preview(showBackground = true, widthDp = 360)
annotation class SchwarzPreviews
