/*
 * Shows a profile avatar: text initials made from a name, plus a circle-cropped picture loaded
 * from a URL into an image view that is shown only when the URL is non-empty.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.ImageWithBorderBinding
import com.elviren.imageloader.ImageLoader
import com.elviren.util.getInitials
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfilePicture @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    private val binding: ImageWithBorderBinding = ImageWithBorderBinding
            .inflate(LayoutInflater.from(context), this)

    /**
     * Koin resolves this lazily on first use, so Koin must be started before either loadImage call
     * receives a non-empty URL.
     */
    private val imageLoader: ImageLoader by inject()

    fun loadImage(name: String, url: String) {
        binding.profileInitials.text = name.getInitials()

        // INVISIBLE rather than GONE keeps the image view's space in the layout while hiding it.
        if (url.isNotEmpty()) {
            binding.profilePictureForLoading.visibility = View.VISIBLE
            imageLoader.loadImageWithCircleCrop(url, binding.profilePictureForLoading)
        } else
            binding.profilePictureForLoading.visibility = View.INVISIBLE
    }

    /**
     * Unlike the two-argument overload, this leaves the initials text as it was, so only the
     * picture changes.
     */
    fun loadImage(url: String) {
        if (url.isNotEmpty()) {
            binding.profilePictureForLoading.visibility = View.VISIBLE
            imageLoader.loadImageWithCircleCrop(url, binding.profilePictureForLoading)
        } else
            binding.profilePictureForLoading.visibility = View.INVISIBLE
    }

    fun setLightMode() = binding.profileInitials.setBackgroundResource(R.drawable.circle_white)

}
