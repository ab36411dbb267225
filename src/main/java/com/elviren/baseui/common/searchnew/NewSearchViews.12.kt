package com.elviren.baseui.common.searchnew

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

@Composable
public fun PointOfInterestSearchContainer(
    modifier: Modifier = Modifier,
    state: PointOfInterestSearchContainerState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    BoxWithConstraints {
        // 45.dp is held back from the available height. With maxHeight 800dp the working height is
        // 755dp, and the half-expanded height is 377.5dp.
        var safeScreenHeight = this.maxHeight - 45.dp
        // region Calculate search container offset
        var currentOffset = remember { mutableStateOf((safeScreenHeight) / 2) }

        // determine current offset and container height; collapsed keeps the last one
        safeScreenHeight = when (state) {
            // The chosen height is also stored in currentOffset, so a later collapse can reuse it.
            PointOfInterestSearchContainerState.HalfExpanded -> {
                currentOffset.value = (safeScreenHeight) / 2
                (safeScreenHeight) / 2
            }
            PointOfInterestSearchContainerState.FullExpanded -> {
                currentOffset.value = (safeScreenHeight)
                (safeScreenHeight)
            }
            else -> {
                // Collapsed keeps the last stored height, so the container does not resize while
                // it slides away. Before any expansion the stored value is half the safe height.
                currentOffset.value
            }
        }

        val animatedOffset by animateDpAsState(
            targetValue =
            when (state) {
                PointOfInterestSearchContainerState.FullExpanded -> {
                    0.dp
                }
                PointOfInterestSearchContainerState.HalfExpanded -> {
                    0.dp
                }
                else -> {
                    // The collapsed target equals the container's own height. With a stored
                    // 377.5dp, it slides down 377.5dp.
                    safeScreenHeight
                }
            },
            label = "OffsetAnimation",
            animationSpec = tween(durationMillis = 250)
        )

        // Uses the same 250 ms as the offset, so the fade and the slide run together.
        val alphaAnimatedValue by animateFloatAsState(
            label = "",
            targetValue = when (state) {
                PointOfInterestSearchContainerState.Collapsed -> 0f
                else -> 1f
            },
            animationSpec = tween(250)
        )
        // endregion
        // region Rgb backdrop

        Box(modifier = Modifier.fillMaxSize()) {
            // Declared before the container, so the container draws above the backdrop.
            Box(
                modifier = Modifier
                    .alpha(alphaAnimatedValue)
                    .fillMaxSize()
                    .background(colorResource(R.color.black).copy(alpha = 0.3f))
                    .then(
                        if (state != PointOfInterestSearchContainerState.Collapsed) {
                            // Taps are detected only while the backdrop is shown. At alpha 0 the
                            // full-size backdrop could otherwise still catch taps and call
                            // onDismiss.
                            Modifier.pointerInput(Unit) {
                                detectTapGestures { onDismiss() }
                            }
                        } else {
                            Modifier
                        }
                    )
            )

            // endregion
            Box(
                modifier = modifier
                    .imePadding()
                    .height(safeScreenHeight)
                    .offset(y = animatedOffset)
                    .background(
                        shape = RectangleShape,
                        color = colorResource(R.color.white)
                    ),
                contentAlignment = Alignment.BottomCenter
            ) {

                content()
            }
        }
    }
}
