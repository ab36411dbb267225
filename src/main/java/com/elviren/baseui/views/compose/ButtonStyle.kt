/*
 * Closed set of five argument-free button styles, so a when over ButtonStyle can be exhaustive.
 */
package com.elviren.baseui.views.compose

sealed class ButtonStyle {

    data object Colored : ButtonStyle()

    data object TransparentAccentText : ButtonStyle()

    data object Transparent : ButtonStyle()

    data object Outline : ButtonStyle()

    data object Error : ButtonStyle()
}
