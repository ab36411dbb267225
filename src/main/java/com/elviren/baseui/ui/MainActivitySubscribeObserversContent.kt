package com.elviren.baseui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Ride creation button that reports the attempt to the activity's view model.
 */
private class MainActivitySubscribeObserversContent(
    private val colorStart: Int,
    private val gradientEnd: Int,
    private val activity: MainActivity,
) {

    @Composable
    operator fun invoke() {
        // The bound reference reads mainViewModel during composition, not when the button is
        // tapped.
        RideCreateButton(
            Modifier.padding(bottom = 12.dp),
            colorStart,
            gradientEnd,
            activity.mainViewModel::onRideCreationAttempt
        )
    }
}
