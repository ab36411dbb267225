/*
 * A Lottie view that recolors every layer named Gradient1 with two theme colors. The colors are
 * applied at once if the view is already laid out and no layout is pending. Otherwise a one-shot
 * layout-change listener applies them after the next layout pass.
 */
package com.elviren.firststeps

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.elviren.base_ui.R
import com.elviren.util.ui.getAppColorRes

class FirstStepsAnimatedLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LottieAnimationView(
    context,
    attrs,
    defStyle,
) {

    init {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // getAppColorRes turns the theme attributes into color resource ids, which are
            // resolved to actual colors later.
            changeLottieGradientColors(context.getAppColorRes(R.attr.colorIntroGraphicStart), context.getAppColorRes(R.attr.colorIntroGraphicEnd))
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the callback is registered only once
                    // despite later layout passes.
                    view.removeOnLayoutChangeListener(this)
                    changeLottieGradientColors(context.getAppColorRes(R.attr.colorIntroGraphicStart), context.getAppColorRes(R.attr.colorIntroGraphicEnd))
                }
            })
        }
    }

    private fun changeLottieGradientColors(firstColor: Int, secondColor: Int) {
        // The "**" wildcard matches Gradient1 at any depth. The lambda returns color ints resolved
        // from the resource ids whenever Lottie requests the value.
        this.addValueCallback(KeyPath("**", "Gradient1"), LottieProperty.GRADIENT_COLOR) {
            arrayOf(ContextCompat.getColor(context, firstColor), ContextCompat.getColor(context, secondColor))
        }
    }
}
