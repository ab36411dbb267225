/*
 * A banner that starts hidden and fades in or out through the injected Animations helper. The
 * update button only forwards clicks to the onUpdateNowButtonClicked callback, and that callback
 * can be left null.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.DeprecatedAppVersionLayoutBinding
import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeprecatedAppVersionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    companion object {
        const val FADE_DURATION = 1000L
    }

    private val binding = DeprecatedAppVersionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val animations: Animations by inject()
    /**
     * Set by show or hide and cleared only in the fade's completion callback; while it is set,
     * both calls are dropped, so a hide during a fade-in is lost.
     */
    private var isAnimating = false
    var onUpdateNowButtonClicked: (() -> Unit)? = null

    init {
        hideRoot()
        setupButtonClickListener()
    }

    private fun hideRoot() {
        // Starts GONE, so the banner stays hidden until show runs.
        this.visibility = View.GONE
    }

    private fun setupButtonClickListener() {
        binding.updateNow.setOnClickListener { onUpdateNowButtonClicked?.invoke() }
    }

    fun show() {
        if (!isAnimating) {
            isAnimating = true

            animations.fadeIn(this, FADE_DURATION) {
                isAnimating = false
            }
        }
    }

    fun hide() {
        if (!isAnimating) {
            isAnimating = true

            animations.fadeOut(this, FADE_DURATION) {
                isAnimating = false
            }
        }
    }
}
