/*
 * Loads images through Coil for Compose and for classic ImageViews. Each entry point first turns
 * the string into request data with getCorrectImageData. For http and https, decideAuthHeader then
 * adds an Authorization header built from a token fetched fresh on each call. Finally it either
 * remembers a Compose painter or enqueues a request that targets the ImageView, with a crossfade
 * and an optional transformation. A file URI is passed through, a string with no scheme is
 * Base64-decoded to bytes, and any other scheme throws.
 */
package com.elviren.imageloader

import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import java.io.Serializable

class ImageLoaderImpl(
    private val authenticationTokenProvider: ImageAuthenticationTokenProvider
) : ImageLoader {
    companion object {
        /**
         * Crossfade length in milliseconds, shared by all three ImageView loaders.
         */
        private const val CROSSFADE_DURATION = 200
    }

    @Composable
    override fun painterResource(url: String): Painter {
        val context = LocalContext.current
        // The same builder comes back from decideAuthHeader, with a header only for http or https,
        // and is built into the request the painter loads.
        val decideAuthHeader = decideAuthHeader(ImageRequest.Builder(context).data(getCorrectImageData(url)), url)
        return rememberAsyncImagePainter(
            decideAuthHeader.build()
        )
    }

    override fun loadImageWithCircleCrop(url: String, imageView: ImageView) {
        val data = getCorrectImageData(url)
        // Coil's shared loader for this context; setting the ImageView as the target makes the
        // result land in it.
        val request = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(data)
            .target(imageView)
        // The return value is ignored because setHeader changes this builder in place.
        decideAuthHeader(builder, url)
        builder.crossfade(CROSSFADE_DURATION)
        builder.transformations(CircleCropTransformation())
        request.enqueue(builder.build())
    }

    override fun loadImage(url: String, imageView: ImageView) {
        val data = getCorrectImageData(url)
        val request = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(data)
            .target(imageView)
        decideAuthHeader(builder, url)
        builder.crossfade(CROSSFADE_DURATION)
        request.enqueue(builder.build())
    }

    override fun loadImageRoundedCorners(url: String, radius: Int, imageView: ImageView) {
        val data = getCorrectImageData(url)
        val request = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
            .data(data)
            .target(imageView)
        decideAuthHeader(builder, url)
        builder.crossfade(CROSSFADE_DURATION)
        // The single radius is applied to all four corners.
        builder.transformations(RoundedCornersTransformation(radius.toFloat()))
        request.enqueue(builder.build())
    }

    // URIs with a known scheme are loaded as is; strings without a scheme are treated as Base64 image data
    private fun getCorrectImageData(imageUrl: String): Serializable {
        return when (Uri.parse(imageUrl).scheme) {
            ContentResolver.SCHEME_FILE,
            "http",
            "https" -> imageUrl
            // Invalid Base64 makes decode throw; runCatching turns that into null, so both failure
            // paths end in the same IllegalStateException.
            null -> runCatching { Base64.decode(imageUrl, Base64.DEFAULT) }.getOrNull()
                ?: error("Unknown image URI $imageUrl")
            else -> error("Unknown image URI $imageUrl")
        }
    }

    private fun decideAuthHeader(builder: ImageRequest.Builder, imageUrl: String): ImageRequest.Builder {
        // File URIs and decoded Base64 bytes never carry the header.
        return when (Uri.parse(imageUrl).scheme) {
            "http",
            "https" -> setAuthHeader(builder)
            else -> builder
        }
    }

    private fun setAuthHeader(builder: ImageRequest.Builder): ImageRequest.Builder {
        // setHeader replaces any Authorization value already on the builder.
        return builder.setHeader(
            "Authorization",
            "Bearer ${authenticationTokenProvider.provideAuthenticationToken().token}"
        )
    }
}
