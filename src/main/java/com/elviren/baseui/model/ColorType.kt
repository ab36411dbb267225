/*
 * Wraps a color ID, marked as either a theme attribute or a color resource.
 */
package com.elviren.baseui.model

import androidx.annotation.AttrRes

sealed class ColorType {
    data class AttrColor(@AttrRes val color: Int) : ColorType()
    data class ColorRes(@androidx.annotation.ColorRes val color: Int) : ColorType()
}
