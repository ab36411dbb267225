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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

private val padding = 8.dp

private val chipShape = RoundedCornerShape(8.dp)

/**
 * Zero vertical padding lets the content set the chip's height.
 */
private val styledChipPadding = PaddingValues(
    vertical = 0.dp,
    horizontal = padding
)

@Composable
fun StyledChipDeselected(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    trailingIcon: (@Composable () -> Unit)? = null,
    leftIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = styledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier sizes this Box, not the chip; if the Box is larger, the chip stays at
    // its content size in the top-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied after the click handler, so the padded area is clickable too.
        Row(
            modifier = Modifier
                .background(color = Color.White, shape)
                .border(chipStrokeDeselected(), shape)
                .clip(shape)
                .clickableWithoutTheme { onClick() }
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(
                4.dp,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftIcon?.invoke()
            // An empty label is left out because spacedBy adds 4.dp between every child, and an
            // empty Text would still leave a stray gap beside the icons.
            if (text.isNotEmpty()) {
                Text(
                    text,
                    style = styleMediumRegular(),
                    color = colorResource(R.color.grey60)
                )
            }
            trailingIcon?.invoke()
        }
    }
}

@Composable
fun StyledChipWithSelection(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    shape: RoundedCornerShape = chipShape,
    leftIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    text: String,
    paddingValues: PaddingValues = styledChipPadding,
    onClick: () -> Unit
) {
    if (isSelected) {
        // The arguments go by position, so their order must match StyledChipSelected's parameters.
        StyledChipSelected(
            modifier,
            shape,
            leftIcon,
            trailingIcon,
            paddingValues,
            text,
            onClick
        )
    } else {
        StyledChipDeselected(
            modifier = modifier,
            shape = shape,
            leftIcon = leftIcon,
            trailingIcon = trailingIcon,
            text = text,
            paddingValues = paddingValues,
            onClick = onClick
        )
    }
}
