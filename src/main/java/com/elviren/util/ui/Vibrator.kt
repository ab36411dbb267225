/*
 * Vibrates once for 200 ms at default amplitude, using whichever vibrator service the running API
 * level offers; if none is returned, nothing happens.
 */
package com.elviren.util.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.VibratorManager

/**
 * Gives the device a short vibration (e.g. when a chat message arrives).
 */
class Vibrator(private val context: Context) {

    fun vibrateDevice() {
        // From Android 12 (S) the vibrator comes from VibratorManager; older levels use the
        // Vibrator service directly.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(android.os.Vibrator::class.java)
        }
        vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {
        private const val VIBRATION_MILLIS = 200L
    }
}
