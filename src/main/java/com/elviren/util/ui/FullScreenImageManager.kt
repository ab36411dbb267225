/*
 * Shows an image from a URL in a title-less dialog with a transparent window, loaded with rounded
 * corners by an injected ImageLoader. Each call to initNonZoomableImage or show(view, url)
 * inflates a fresh layout and replaces the held dialog, and tapping the layout root dismisses it.
 * show() without arguments displays the last dialog built, so initNonZoomableImage must run before
 * it.
 */
package com.elviren.util.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import com.elviren.imageloader.ImageLoader
import com.elviren.util.databinding.FullscreenImageLayoutBinding
import com.elviren.util.px
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FullScreenImageManager : KoinComponent {

    private var fullScreenDialog: Dialog? = null
    private val imageLoader: ImageLoader by inject()

    fun initNonZoomableImage(view: View, imageUrl: String) {
        val binding = initInner(view)
        binding.fullScreenImageNormal.isVisible = true
        binding.root.setOnClickListener {
            fullScreenDialog?.dismiss()
        }
        imageLoader.loadImageRoundedCorners(
            imageUrl,
            ROUNDED_CORNERS_SIZE,
            binding.fullScreenImageNormal
        )
    }

    fun show() {
        // show returns Unit, so the elvis branch runs only when no dialog exists yet, and error
        // throws IllegalStateException.
        fullScreenDialog?.show()
            ?: error("FullScreenImageManager not initialized")
    }

    fun show(view: View, imageUrl: String) {
        val binding = initInner(view)
        binding.fullScreenImageNormal.isVisible = true
        binding.root.setOnClickListener {
            fullScreenDialog?.dismiss()
        }
        imageLoader.loadImageRoundedCorners(
            imageUrl,
            ROUNDED_CORNERS_SIZE,
            binding.fullScreenImageNormal
        )
        show()
    }

    private fun initInner(view: View): FullscreenImageLayoutBinding {
        // Inflated with the view's context and no parent, so the binding root becomes the dialog's
        // whole content view.
        val binding = FullscreenImageLayoutBinding.inflate((LayoutInflater.from(view.context)))
        this.fullScreenDialog = Dialog(view.context).apply {
            // Dialog requires requestWindowFeature before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.let {
                it.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
        }
        return binding
    }

    companion object {
        private val ROUNDED_CORNERS_SIZE = 6.px
    }
}
