/*
 * Stand-in for the dhaval2404 image picker (not served by the registry): instead of the library's
 * own picking and cropping screen, the Builder makes the intent for the system's image picker or
 * camera. The picker answers RESULT_OK with the image's Uri as the result's data; the camera
 * writes the photo to a new file in saveDir, its Uri is set as the intent's EXTRA_OUTPUT. The crop
 * ratio is passed on as the aspectX/aspectY extras that croppers read; the image is not cropped
 * here.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

class ImagePicker {
    companion object {
        /** Result code of a failed pick. */
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER

        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)
    }

    /** Collects the options of one pick. */
    class Builder(private val fragment: Fragment) {
        /** Null lets the user choose between gallery and camera. */
        private var provider: ImageProvider? = null
        private var saveDir: File? = null
        private var aspect: Pair<Float, Float>? = null

        fun crop(x: Float, y: Float) = apply { aspect = x to y }

        fun provider(provider: ImageProvider) = apply { this.provider = provider }

        fun saveDir(dir: File) = apply { saveDir = dir }

        /** Hands the intent to launch for a result to onResult. */
        fun createIntent(onResult: (Intent) -> Unit) {
            val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            val dir = saveDir ?: fragment.requireContext().cacheDir
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(dir, "IMG_${System.currentTimeMillis()}.jpg")))
            val intent = when (provider) {
                ImageProvider.GALLERY -> gallery
                ImageProvider.CAMERA -> camera
                null -> Intent.createChooser(gallery, null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
            }
            aspect?.let { (x, y) -> intent.putExtra("aspectX", x).putExtra("aspectY", y) }
            onResult(intent)
        }
    }
}
