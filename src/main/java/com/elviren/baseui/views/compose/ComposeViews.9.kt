package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Must be assigned before any chip below is composed; reading a lateinit property earlier throws
 * UninitializedPropertyAccessException.
 */
private lateinit var defaultShape: RoundedCornerShape

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    text: String,
    bgColor: Color = accentColor10OrDefault(),
    textColor: Color = accentColorOrDefault(),
) {
    // The outer box takes the caller's modifier while the inner box wraps its content, so a larger
    // size from the modifier leaves the chip at the top-start corner instead of stretching it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .background(bgColor, defaultShape)
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                style = styleMediumRegular(color = textColor, TextAlign.Start),
            )
        }
    }
}

@Composable
fun StyledChipColored(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    bgColor: Color = accentColor10OrDefault(),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Unlike the text variant, no padding is added here; the content supplies its own.
        Box(
            modifier = Modifier
                .background(bgColor, defaultShape)
                .heightIn(min = 30.dp),
            contentAlignment = Alignment.TopStart,
        ) { content() }
    }
}

@Preview
@Composable
private fun StyledChipColoredPreview() {
    StyledChipColored(
        text = "Testing the chip",
    )
}
