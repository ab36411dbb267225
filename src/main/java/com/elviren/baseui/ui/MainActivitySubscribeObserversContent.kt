package com.elviren.baseui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Ride creation button (the + button) in the theme's gradient; onClick reports the attempt.
 */
@Composable
internal fun fabContent(startColor: Int, endColor: Int, onClick: () -> Unit) {
    RideCreateButton(
        Modifier.padding(bottom = 12.dp),
        startColor,
        endColor,
        onClick
    )
}
