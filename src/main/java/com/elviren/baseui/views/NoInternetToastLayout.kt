/*
 * Toast-style no-internet banner that stays GONE until show fades it in, and goes back to GONE
 * after hide fades it out. isAnimating and the current visibility together guard both calls. A
 * call made during a fade, or made in the state already reached, does nothing.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.NoInternetToastLayoutBinding
import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoInternetToastLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    KoinComponent {

    companion object {
        const val FADE_DURATION = 1000L
    }

    private val binding =
        NoInternetToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val animations: Animations by inject()

    private var isAnimating = false

    init {
        hideRoot()
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        // As a clickable, focusable view it consumes touches on itself while shown, so taps do not
        // reach the views beneath it.
        isClickable = true
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
    }

    private fun hideRoot() {
        visibility = View.GONE
    }

    fun show() {
        if (isAnimating) return
        if (visibility == View.VISIBLE) return

        isAnimating = true
        // Made VISIBLE before the fade starts, since hideRoot left it GONE and a GONE view is not
        // drawn during the fade.
        visibility = View.VISIBLE
        animations.fadeIn(this, FADE_DURATION) {
            isAnimating = false
        }
    }

    fun hide() {
        if (isAnimating) return
        if (visibility == View.GONE) return

        isAnimating = true
        animations.fadeOut(this, FADE_DURATION) {
            isAnimating = false
            // GONE is set only inside the fade's lambda, so the view stays visible while it fades
            // out.
            visibility = View.GONE
        }
    }
}
