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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

private val styledChipPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
private val chipShape = RoundedCornerShape(6.dp)

/**
 * Chip drawn in its selected look. Both icons are optional, and text may be empty to make an
 * icon-only chip.
 */
@Composable
fun StyledChipSelected(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = chipShape,
    leftIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = styledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier goes on an outer Box, so its size or offset never mixes with the
    // chip's own background, border and click chain.
    Box(modifier) {
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.grey10), shape = shape)
                .border(
                    border = chipStrokeSelected(),
                    shape = shape
                )
                .clip(shape)
                .clickableWithoutTheme {
                    onClick()
                }
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leftIcon?.invoke()
                // Empty text emits no Text, so spacedBy adds no 4dp gap beside a lone icon.
                if (text.isNotEmpty())
                    Text(
                        text = text,
                        style = styleMediumRegular()
                    )
                trailingIcon?.invoke()
            }
        }
    }
}
