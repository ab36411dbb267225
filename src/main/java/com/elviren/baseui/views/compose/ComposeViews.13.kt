package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Pins a full-width button to the bottom of the space the caller's modifier gives this column,
 * above a white bar with a top divider.
 */
@Composable
fun StickyBottomButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Takes all spare height so the bar sits at the bottom; in an unbounded-height parent,
        // such as a scrolling column, it gets no space.
        Spacer(modifier = Modifier.weight(1f))
        // Box stacks the divider over the padded column, and the 16dp padding keeps the button
        // clear of the divider line.
        Box(
            modifier = Modifier.background(color = Color.White),
            contentAlignment = Alignment.TopStart,
            content = {
                Divider(color = colorResource(R.color.grey10), thickness = 1.5.dp)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ComposeButton(
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = isEnabled,
                        text = text,
                        onClick = onClick
                    )
                }
            }
        )
    }
}

/**
 * Both chip strokes are 1dp wide, so switching selection changes only the colour and not the
 * chip's size.
 */
@Composable
private fun chipStrokeSelected(): BorderStroke {
    return BorderStroke(
        width = 1.dp,
        color = colorResource(id = R.color.grey100)
    )
}

@Composable
private fun chipStrokeDeselected(): BorderStroke {
    return BorderStroke(
        width = 1.dp,
        color = colorResource(id = R.color.grey20)
    )
}
