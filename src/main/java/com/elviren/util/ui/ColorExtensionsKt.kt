/*
 * Resolves theme color attributes to color ints or resource ids, builds ColorStateLists from
 * pairs, and formats packed ARGB ints as hex strings. Both theme lookups go through
 * resolveThemeAttr, which follows references through the current theme. Hex formatting splits the
 * int into channels with the shift-and-mask properties and pads each channel to two digits.
 */
package com.elviren.util.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.getAppColor(@AttrRes colorAttr: Int): Int {
    val typedValue = resolveThemeAttr(colorAttr)
    // A nonzero resourceId means the attribute pointed at a color resource; otherwise the color
    // was inline, and data holds the color int.
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList {
    // Each pair gives a state set and its color, and unzip keeps the two lists index-aligned, as
    // ColorStateList expects.
    val (states, colors) = mapping.unzip()
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}

fun Context.getAppColorRes(@AttrRes colorAttr: Int): Int {
    val typedValue = resolveThemeAttr(colorAttr)
    // Returns 0 when the attribute resolves to an inline value rather than a resource.
    return if (typedValue.resourceId != 0) {
        typedValue.resourceId
    } else {
        0
    }
}

@SuppressLint("ResourceType")
fun Int.toComposeColor(): Color {
    return Color(this)
}

private fun Context.resolveThemeAttr(@AttrRes attrRes: Int): TypedValue {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue
}

// 0xea983d => #EA983D
fun @receiver:ColorInt Int.toRgbString(): String {
    val red = red.toStringComponent()
    val green = green.toStringComponent()
    val blue = blue.toStringComponent()
    return "#$red$green$blue".uppercase(Locale.ROOT)
}

// 0xffea983d => #FFEA983D  --- AARRGGBB
fun @receiver:ColorInt Int.toArgbString(): String {
    val alpha = alpha.toStringComponent()
    val red = red.toStringComponent()
    val green = green.toStringComponent()
    val blue = blue.toStringComponent()
    return "#$alpha$red$green$blue".uppercase(Locale.ROOT)
}

// Two-digit hex form of a single color channel
private fun Int.toStringComponent(): String {
    val componentString = toString(16)
    // Pads single digits, e.g. 10 gives "a" and then "0a", so each channel takes exactly two
    // characters.
    return if (componentString.length == 1) "0$componentString" else componentString
}

val @receiver:ColorInt Int.red get() = this shr 16 and 0xff
val @receiver:ColorInt Int.green get() = this shr 8 and 0xff
val @receiver:ColorInt Int.blue get() = this and 0xff
/**
 * shr keeps the sign, so the mask is what holds alpha to 0..255 for ints with the top bit set.
 */
val @receiver:ColorInt Int.alpha get() = this shr 24 and 0xff

/** The same lookups for callers that pass the context as an argument. */
@JvmName("getAppColorOf")
fun getAppColor(context: Context, @AttrRes colorAttr: Int): Int = context.getAppColor(colorAttr)

@JvmName("getAppColorResOf")
fun getAppColorRes(context: Context, @AttrRes colorAttr: Int): Int = context.getAppColorRes(colorAttr)
