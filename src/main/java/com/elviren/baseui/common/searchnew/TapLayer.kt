/*
 * Draws a full-size, semi-transparent grey overlay inside an animated visibility scope that
 * catches taps and hands them to PointerTapDetector, so a tap anywhere on it reaches the map tap
 * handler, hiding the keyboard and clearing focus.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import com.elviren.base_ui.R

class TapLayer(
    private val fragment: NewSearchFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val pointerTapDetector = PointerTapDetector(fragment, keyboardController, focusManager)

        Box(
            modifier = Modifier
                .pointerInput(Unit) {
                    with(pointerTapDetector) { invoke() }
                }
                .fillMaxSize()
                .alpha(0.7f)
                .background(
                    colorResource(id = R.color.grey100),
                )
        )
    }
}
