package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Used here, declared elsewhere in this file: Modifier.clickableWithoutTheme and chipStrokeDeselected().

@Composable
fun StyledChipNeutral(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    paddingValues: PaddingValues = styledChipPadding,
    trailingIcon: (@Composable () -> Unit)? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    text: String,
    onClick: () -> Unit,
) {
    // The caller's modifier stays on this outer Box, apart from the chip's own background, border
    // and padding.
    Box(modifier) {
        // Padding comes after the click handler, so taps on the padded edge also reach onClick;
        // clip precedes both, so the content is cut to the shape.
        Row(
            modifier = Modifier
                .background(color = Color.White, shape = shape)
                .border(chipStrokeDeselected(), shape)
                .clip(shape)
                .clickableWithoutTheme(onClick = { onClick() })
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leftIcon?.invoke()

            // An empty label is skipped rather than drawn blank, so spacedBy adds no extra 4.dp
            // gap beside the icons.
            if (text.isNotEmpty())
                Text(text = text, style = styleMediumRegular())

            trailingIcon?.invoke()
        }
    }
}

private val chipShape: RoundedCornerShape = RoundedCornerShape(0.dp)

private val padding = 0f

private val styledChipPadding = PaddingValues(0.dp)
