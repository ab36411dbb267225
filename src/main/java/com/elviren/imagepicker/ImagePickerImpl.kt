/*
 * Connects a fragment to an external pick-and-crop screen and delivers its outcome as an Either.
 * init registers one activity-result launcher on the fragment. Each pick method stores its
 * callback in onResult, builds the picker intent and starts it through that launcher. The
 * registered callback maps RESULT_OK to right(uri) and the picker's error code to
 * left(ImagePickingError), and drops any other result. Only the latest callback is kept, so a
 * second pick before the first returns replaces it.
 */
package com.elviren.imagepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import kotlinx.coroutines.launch

class ImagePickerImpl(private val application: Application) : ImagePicker {
    /**
     * Stays null until init's coroutine registers the launcher, and while it is null every pick
     * method throws.
     */
    private var result: ActivityResultLauncher<Intent>? = null

    /**
     * A no-op by default. Each pick call overwrites it, and the launcher's callback reads it when
     * a result arrives.
     */
    private var onResult: (Either<Error, Uri>) -> Unit = {}
    override fun init(fragment: Fragment) {
        // AndroidX requires registration before the fragment is STARTED. The launcher is assigned
        // only when this coroutine runs.
        fragment.lifecycleScope.launch {
            fragment.apply {
                result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            val data = result.data
                            // A RESULT_OK with no intent or no Uri throws a NullPointerException
                            // here through the non-null assertion.
                            onResult.invoke(right(data?.data!!))
                        }
                        com.github.dhaval2404.imagepicker.ImagePicker.RESULT_ERROR -> {
                            onResult.invoke(left(Error.ImagePickingError))
                        }
                        else -> {
                            // Dismiss (User cancelled operation)
                        }
                    }
                }
            }
        }
    }

    private fun assertIfInitiatedAndThrowError() {
        // Throws IllegalStateException when init has not yet stored a launcher.
        result ?: throw IllegalStateException("Please initiate the image picker first")
    }

    override fun pickFromGallery(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    ) {
        assertIfInitiatedAndThrowError()
        // The callback is stored before the intent is launched, so the result reaches this caller.
        this.onResult = onResult
        com.github.dhaval2404.imagepicker.ImagePicker.with(fragment)
            .crop(xRatio, yRatio)
            .provider(ImageProvider.GALLERY)
            .createIntent { intent ->
                result?.launch(intent)
            }
    }

    override fun takePhoto(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    ) {
        assertIfInitiatedAndThrowError()
        this.onResult = onResult

        com.github.dhaval2404.imagepicker.ImagePicker.with(fragment)
            .crop(xRatio, yRatio)
            .saveDir(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
            .provider(ImageProvider.CAMERA)
            .createIntent { intent ->
                result?.launch(intent)
            }
    }

    override fun pickFromGalleryOrTakePhoto(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    ) {
        assertIfInitiatedAndThrowError()
        this.onResult = onResult
        // Unlike the other two methods, no provider or save directory is set, so the library's
        // defaults apply.
        com.github.dhaval2404.imagepicker.ImagePicker.with(fragment)
            .crop(xRatio, yRatio)
            .createIntent { intent ->
                result?.launch(intent)
            }
    }
}
