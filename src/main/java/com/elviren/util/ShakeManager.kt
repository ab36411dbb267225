package com.elviren.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Watches the accelerometer and calls the shake action when the device is shaken. [initSensor]
 * sets it up; [resume] and [pause] follow the activity's lifecycle so the sensor is only
 * listened to while the activity is in front.
 */
class ShakeManager : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var onShake: (() -> Unit)? = null
    private var lastShakeMillis = 0L

    fun initSensor(context: Context, onShake: () -> Unit) {
        this.onShake = onShake
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        resume()
    }

    fun resume() {
        val sensor = accelerometer ?: return
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun pause() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // Acceleration in units of gravity; resting on a table gives about 1.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        if (gForce > SHAKE_THRESHOLD_G && now - lastShakeMillis > SHAKE_PAUSE_MILLIS) {
            lastShakeMillis = now
            onShake?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD_G = 2.7f
        const val SHAKE_PAUSE_MILLIS = 1000L
    }
}
