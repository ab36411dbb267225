package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

// Draws a styled, clickable button around the given content.
@Composable
fun ComposeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(gradientAccentStart(), gradientAccentEnd()),
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    content: @Composable () -> Unit
) {
    val shape = defaultShape

    // Order matters: clipping comes first so the click area and every background stay within the
    // shape. Padding comes last so the background fills the whole button while the content sits
    // inset.
    val clickableModifier = modifier
        .clip(shape)
        .then(
            if (isEnabled) {
                Modifier
                    .clickableWithoutTheme { onClick() }
                    .alpha(1f)
            } else {
                // When disabled, no click handler is attached, so taps do nothing. The half alpha
                // dims background and content alike.
                Modifier
                    .alpha(0.5f)
            }
        )
        .then(
            when (buttonStyle) {
                is ButtonStyleNew.Colored -> Modifier.background(buttonStyle.color)
                // Outlined is a single object, so it is matched by equality rather than by type.
                ButtonStyleNew.Outlined -> Modifier.background(colorResource(R.color.white)).borderModifier()
                is ButtonStyleNew.Transparent -> Modifier.background(colorResource(R.color.white))
                is ButtonStyleNew.Gradient -> Modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            buttonStyle.startColor,
                            buttonStyle.endColor
                        )
                    ), shape = shape
                )
            }
        )
        .padding(paddingValues)

    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        content.invoke()
    }
}
@Composable
fun ComposeButton(
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyleNew = ButtonStyleNew.Gradient(gradientAccentStart(), gradientAccentEnd()),
    isEnabled: Boolean = true,
    buttonText: String,
    onClick: () -> Unit
) {
    // Padding is not passed, so it stays at the 16.dp default.
    ComposeButton(
        modifier = modifier,
        onClick = onClick,
        buttonStyle = buttonStyle,
        isEnabled = isEnabled
    ) {
        // Text color follows the style: white on filled backgrounds, grey100 on the outlined white
        // one, and Transparent supplies its own.
        val contentColor = when (buttonStyle) {
            is ButtonStyleNew.Colored, is ButtonStyleNew.Gradient -> colorResource(R.color.white)
            ButtonStyleNew.Outlined -> colorResource(R.color.grey100)
            is ButtonStyleNew.Transparent -> buttonStyle.textColor
        }

        Text(
            text = buttonText,
            color = contentColor,
            style = styleMediumMedium(textAlign = TextAlign.Center)
        )
    }
}
