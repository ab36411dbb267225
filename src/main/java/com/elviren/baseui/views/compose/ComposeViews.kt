package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

val padding3 = 12.dp
val defaultShape = RoundedCornerShape(8.dp)
/**
 * The oversized radius is clamped to half the shorter side, giving fully rounded pill ends at any
 * height.
 */
val chipShape = RoundedCornerShape(500.dp)
val roundedTopCornerShape = RoundedCornerShape(
    topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp
)
val padding = 16.dp
val padding2 = 24.dp
val rowPadding = 12.dp
val weekDayChipShape = RoundedCornerShape(8.dp)
val weekDayChipPadding = PaddingValues(8.dp)
val styledChipPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

// Stacks items from the top, except the last one, which is pinned to the bottom.
@Composable
fun lastItemBottomStickyArrangement(): Arrangement.Vertical {
    // Remembered so recompositions reuse the same Arrangement instance.
    return remember {
        object : Arrangement.Vertical {
            override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
                var startPx = 0
                sizes.forEachIndexed { index, it ->
                    if (index == sizes.lastIndex) {
                        // The last item ignores startPx and sits flush with the bottom. With
                        // totalSize 1000 and sizes [100, 200, 50], positions are 0, 100 and 950.
                        // If earlier items exceed the remaining space, they overlap it.
                        outPositions[index] = totalSize - it
                    } else {
                        outPositions[index] = startPx
                        startPx += it
                    }
                }
            }
        }
    }
}

@Composable
fun Modifier.borderModifier(): Modifier {
    // Clipping after the border makes the background and content that follow take the rounded
    // corners.
    return this.border(1.dp, colorResource(id = R.color.grey20), defaultShape).clip(defaultShape)
}

@Composable
fun StyledButtonPlain(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onClick: (() -> Unit)? = null
) {
    Box(modifier = modifier) {
        var surfaceModifier = Modifier.borderModifier()
        // Without onClick the surface gets no click handling.
        if (onClick != null) {
            surfaceModifier = surfaceModifier.clickableWithoutTheme {
                onClick()
            }
        }
        Box(
            modifier = surfaceModifier
                .background(color = Color.White)
                .padding(padding3),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
fun buttonStyleTransparent(color: Color = colorResource(id = R.color.grey100)) =
    ButtonStyleNew.Transparent(
        color = color
    )
