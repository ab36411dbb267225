/*
 * Replaces the Toolbar's own title with a custom layout that holds a title, a logo and a back
 * arrow, each shown or hidden by its own methods. The logo image comes from an ImageLoader
 * injected through Koin.
 */
package com.elviren.baseui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import com.elviren.base_ui.databinding.TwogoToolbarBinding
import com.elviren.imageloader.ImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TwoGoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(context, attrs, defStyleAttr), KoinComponent {

    private val binding = TwogoToolbarBinding.inflate(LayoutInflater.from(context), this)
    private val titleView = binding.toolbarTitle
    private val logoView = binding.toolbarTwogoLogo
    private val arrow = binding.toolbarBackArrow
    /**
     * Koin resolves this lazily, on its first use in changeLogo.
     */
    private val imageLoader: ImageLoader by inject()

    init {
        // Runs after binding and the views above are set, since property initializers and init run
        // in order; the String overload clears the custom title.
        setTitle("")
    }

    fun setArrowColor(@ColorInt color: Int) {
        // SRC_IN keeps the arrow's shape and paints it in the given color.
        binding.toolbarBackArrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each call replaces the previous click listener.
     */
    fun onBackPressed(onBackPressed: () -> Unit) {
        arrow.setOnClickListener {
            onBackPressed.invoke()
        }
    }

    fun changeLogo(logoBase64: String) {
        imageLoader.loadImage(logoBase64, logoView)
    }

    fun showLogo() {
        logoView.visibility = View.VISIBLE
    }

    fun hideLogo() {
        logoView.visibility = View.GONE
    }

    fun showArrow() {
        arrow.visibility = View.VISIBLE
    }

    fun hideArrow() {
        arrow.visibility = View.GONE
    }

    fun setTitle(title: String) {
        if (titleView.text == title) return
        titleView.text = title
    }

    /**
     * Reads the custom view, so getTitle matches what setTitle(String) shows.
     */
    override fun getTitle(): String {
        return titleView.text.toString()
    }

    fun showTitle() {
        titleView.visibility = View.VISIBLE
    }

    fun hideTitle() {
        titleView.visibility = View.GONE
    }
}
