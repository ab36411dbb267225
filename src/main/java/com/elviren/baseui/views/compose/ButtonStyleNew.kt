/*
 * Button styles that carry their own colors: one solid color, a two-color gradient, or a text
 * color; Outlined carries none.
 */
package com.elviren.baseui.views.compose

import androidx.compose.ui.graphics.Color

sealed class ButtonStyleNew {
    data class Colored(val color: Color) : ButtonStyleNew()
    data class Gradient(
        val startColor: Color,
        val endColor: Color,
    ) : ButtonStyleNew()

    data object Outlined : ButtonStyleNew()
    data class Transparent(
        val textColor: Color,
    ) : ButtonStyleNew()
}
