/*
 * Full-size no-internet panel that starts hidden and fades in or out through the injected
 * Animations helper over one second. The isAnimating flag is shared by show and hide, so only one
 * fade runs at a time.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.NoInternetLayoutBinding
import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoInternetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    KoinComponent {

    companion object {
        const val FADE_DURATION = 1000L
    }

    private val binding = NoInternetLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before show or hide is
     * called.
     */
    private val animations: Animations by inject()

    private var isAnimating = false

    init {
        hideRoot()
    }

    private fun hideRoot() {
        visibility = View.GONE
    }

    fun show() {
        // A call made while a fade is running is dropped, not queued. The flag is cleared by the
        // lambda passed to the fade.
        if (isAnimating) return

        isAnimating = true
        animations.fadeIn(this, FADE_DURATION) {
            isAnimating = false
        }

    }

    fun hide() {
        if (isAnimating) return

        isAnimating = true
        animations.fadeOut(this, FADE_DURATION) {
            isAnimating = false
        }

    }
}
