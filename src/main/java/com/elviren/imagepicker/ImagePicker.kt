/*
 * Declares a fragment-bound image picker. init must run first, then each pick call crops to the
 * xRatio:yRatio aspect and reports either an Error or the picked image's Uri.
 */
package com.elviren.imagepicker

import android.net.Uri
import androidx.fragment.app.Fragment
import com.elviren.basedomain.Either

interface ImagePicker {
    fun init(fragment: Fragment)

    fun pickFromGallery(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    )

    fun takePhoto(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    )

    fun pickFromGalleryOrTakePhoto(
        fragment: Fragment,
        xRatio: Float,
        yRatio: Float,
        onResult: (Either<Error, Uri>) -> Unit
    )
}
