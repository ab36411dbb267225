package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

val defaultShape: RoundedCornerShape = RoundedCornerShape(8.dp)

/**
 * An Int argument is a percentage of the shape's size, so 50 fully rounds the short side. For
 * example, a 32dp tall chip gets 16dp corners.
 */
val chipShape: RoundedCornerShape = RoundedCornerShape(50)

/**
 * Only the top corners are rounded; the bottom edges stay square.
 */
val roundedTopCornerShape: RoundedCornerShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

@Composable
fun Boolean.ToPasswordIcon(onClick: (Boolean) -> Unit) {
    // A true receiver means the password is shown, so this shows the crossed-out eye and reports
    // false, asking the caller to hide it again. The callback only reports the requested state;
    // the caller must store it.
    if (this) {
        Image(
            painter = painterResource(id = R.drawable.icon_eye_disabled),
            contentDescription = stringResource(id = R.string.password),
            modifier = Modifier.clickableWithoutTheme {
                onClick(false)
            })
    } else {
        Image(
            painter = painterResource(id = R.drawable.icon_eye),
            contentDescription = stringResource(id = R.string.password),
            modifier = Modifier.clickableWithoutTheme {
                onClick(true)
            })
    }
}

@Composable
fun toPasswordVisualTransformation(passwordVisible: Boolean): VisualTransformation {
    return if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
}

@Composable
fun Circle(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Int
) {
    // Caller modifiers come before the background, so padding passed in lies outside the circle.
    Box(
        modifier = modifier
            .background(
                colorResource(id = color),
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Composable
fun Circle(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    color: Color
) {
    Box(
        modifier = modifier
            .background(
                color,
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Composable
fun CircleOutline(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    outlineThickness: Dp = 1.dp,
    outlineColor: Color,
) {
    // The border is drawn inside the bounds, so a 24dp circle with a 1dp outline leaves 22dp
    // inside.
    Box(
        modifier = modifier
            .border(
                outlineThickness,
                outlineColor,
                shape = CircleShape
            )
            .then(Modifier.size(size))
    )
}

@Preview
@Composable
private fun CirclePreview() {
    // An R.color value is an Int, so this picks the resource-id overload.
    Circle(color = R.color.colorAccent)
}

// Clickable with a ripple of the given radius and bounds instead of the theme's indication
fun Modifier.clickableWithoutTheme(
    radius: Dp = Dp.Unspecified,
    bounded: Boolean = true,
    onClick: () -> Unit
): Modifier =
    composed(
        factory = {
            val indication = rememberRipple(bounded = bounded, radius = radius)
            val interactionSource = remember { MutableInteractionSource() }
            this.then(
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onClick
                )
            )
        }
    )
