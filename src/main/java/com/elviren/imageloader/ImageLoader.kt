/*
 * Declares image loading into a Compose painter, or into an ImageView as is, circle-cropped or
 * with rounded corners of a given radius.
 */
package com.elviren.imageloader

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

interface ImageLoader {

    @Composable
    fun painterResource(url: String): Painter

    fun loadImageWithCircleCrop(url: String, imageView: ImageView)

    fun loadImage(url: String, imageView: ImageView)

    fun loadImageRoundedCorners(url: String, radius: Int, imageView: ImageView)
}
