package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Corner radius reuses defaultPadding, so rounding matches the card's inner inset.
 */
private val defaultShape = RoundedCornerShape(defaultPadding)

@Preview
@Composable
private fun StyledChipsPreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(5.dp)
    ) {
        StyledChipSelected(text = "One", onClick = {})
        // Previews the trailing-icon slot next to the plain selected chip.
        StyledChipSelected(
            text = "One",
            trailingIcon = {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = null
                )
            },
            onClick = {}
        )
        Spacer(Modifier.height(5.dp))
        StyledChipDeselected(text = "Two", onClick = {})
    }
}

// White card with a shadow, clipped to the default shape and padded inside.
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Modifier order matters: the shadow comes before clip so it isn't clipped away, and padding
    // comes last so it insets the content, not the background. The caller's modifier applies
    // outermost.
    Box(
        modifier = modifier
            .shadow(3.dp, defaultShape)
            .background(colorResource(id = R.color.white), defaultShape)
            .clip(defaultShape)
            .padding(defaultPadding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
