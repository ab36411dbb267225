/*
 * Converts a file URI string into a JPEG data URI by decoding the file, scaling it, compressing it
 * at quality 100 and Base64-encoding it without line breaks.
 */
package com.elviren.basedata.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.net.toFile
import java.io.ByteArrayOutputStream
import java.io.FileInputStream

class Base64ImageEncoder {
    fun encodeImageBase64(
        path: String
    ): String {
        val uri = Uri.parse(path)
        val fis = FileInputStream(uri.toFile())

        // Both sides are set to 750, so every image becomes a 750 by 750 square and non-square
        // images are stretched.
        val bitmap = Bitmap.createScaledBitmap(
            fis.use { BitmapFactory.decodeStream(it) },
            IMAGE_WIDTH_HEIGHT_MAX,
            IMAGE_WIDTH_HEIGHT_MAX,
            true
        )
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100, byteArrayOutputStream
        )
        val byteArray = byteArrayOutputStream.toByteArray()
        val encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP)

        return "data:image/jpeg;base64,$encoded"
    }

    companion object {
        private const val IMAGE_WIDTH_HEIGHT_MAX = 750
    }
}
