/*
 * A loader overlay that inflates the pulsating loader layout into itself and starts hidden; show
 * makes it visible and fades it in, hide fades it out, both over 200 ms through the Koin-injected
 * Animations helper.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.PulsatingLoaderLayoutBinding
import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Koin's inject delegate resolves the helper lazily, on the first call to show or hide.
     */
    private val animations: Animations by inject()

    private val binding =
        PulsatingLoaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val root: ConstraintLayout = binding.root

    init {
        // Starting GONE keeps the loader out of the layout until show is called.
        hideRoot()
    }

    val loadingGraphic: AnimatedGraphicWithChangeableColors = binding.loading

    fun show() {
        // Visibility is set before the fade, since a view that is GONE would not appear while
        // fading in.
        showRoot()
        animations.fadeIn(root, FADE_DURATION)
    }

    fun hide() {
        animations.fadeOut(root, FADE_DURATION)
    }

    private fun hideRoot() {
        root.visibility = GONE
    }

    private fun showRoot() {
        root.visibility = VISIBLE
    }

    companion object {
        private const val FADE_DURATION = 200L
    }
}
