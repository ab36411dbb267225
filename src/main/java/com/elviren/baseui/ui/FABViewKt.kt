/*
 * Draws a round create-ride button: a shadowed circle filled with a left-to-right gradient between
 * two color ints, with a white-tinted plus icon centered inside that calls onClick when tapped.
 * The caller's modifier comes first in the chain, so size or position set there applies before the
 * shadow and background.
 */
@file:JvmName("FABViewKt")

package com.elviren.baseui.ui

import androidx.annotation.ColorInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.clickableWithoutTheme

@Composable
fun RideCreateButton(
    modifier: Modifier = Modifier,
    @ColorInt colorStart: Int,
    @ColorInt colorEnd: Int,
    onClick: () -> Unit
) {
    // The end color is used for both shadow colors, so the glow matches the gradient's right edge.
    val newModifier = modifier
        .shadow(3.dp, CircleShape, ambientColor = Color(colorEnd), spotColor = Color(colorEnd))
        .background(
            brush = Brush.horizontalGradient(listOf(Color(colorStart), Color(colorEnd))),
            shape = CircleShape
        )
        .clip(CircleShape)
        .clickableWithoutTheme { onClick() }

    Box(modifier = newModifier, contentAlignment = Alignment.Center) {
        // With 28dp of icon and 12dp of padding on each side, the content is 52dp wide, which sets
        // the button's size when the caller's modifier gives none.
        Image(
            painter = painterResource(id = R.drawable.icon_plus),
            contentDescription = stringResource(R.string.create_new_ride),
            modifier = Modifier
                .padding(12.dp)
                .size(28.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
        )
    }
}
