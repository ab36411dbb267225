/*
 * A Lottie animation view that recolours every "Gradient1" gradient, at any depth, with two theme
 * colours taken from the intro-graphic attributes. It recolours at construction, and
 * changeToThemeColors can be called again later. When the view is not yet laid out, it waits for
 * the next layout pass through a one-shot layout listener.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.elviren.base_ui.R
import com.elviren.util.ui.getAppColorRes

class AnimatedGraphicWithChangeableColors @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(
    context,
    attrs,
    defStyle
) {


    init {
        changeToThemeColors()
    }


    fun changeToThemeColors() {
        // Applies the colours now only if layout is done and none is pending; otherwise it defers
        // to the next layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            changeLottieGradientColors(
                getAppColorRes(context,R.attr.colorIntroGraphicStart),
                getAppColorRes(context,R.attr.colorIntroGraphicEnd)
            )
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the deferral fire once per call.
                    v.removeOnLayoutChangeListener(this)
                    changeLottieGradientColors(
                        getAppColorRes(context,R.attr.colorIntroGraphicStart),
                        getAppColorRes(context,R.attr.colorIntroGraphicEnd)
                    )
                }
            })
        }
    }

    private fun changeLottieGradientColors(@ColorRes first: Int, @ColorRes second: Int) {
        // "**" matches the keypath at any nesting level. The colours are looked up inside the
        // callback rather than once here.
        addValueCallback(
            KeyPath("**", "Gradient1"),
            LottieProperty.GRADIENT_COLOR,
            {
                // The order, first then second, gives the gradient's start and end colours.
                arrayOf(
                    ContextCompat.getColor(context, first),
                    ContextCompat.getColor(context, second)
                )
            }

        )
    }
}
