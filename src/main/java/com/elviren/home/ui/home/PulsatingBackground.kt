package com.elviren.home.ui.home

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.animation.doOnEnd

/**
 * A circle in [color] that grows from the centre and fades, once a second, for [duration]
 * milliseconds; [onEnd] runs when the pulsing stops. The pulsing starts when the drawable is
 * first drawn.
 */
class PulsatingBackground(
    color: Int,
    private val duration: Long,
    private val onEnd: () -> Unit,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val animator = ValueAnimator.ofFloat(0f, duration / PULSE_MILLIS.toFloat()).apply {
        this.duration = this@PulsatingBackground.duration
        addUpdateListener { invalidateSelf() }
        doOnEnd { onEnd() }
    }

    private var started = false

    override fun draw(canvas: Canvas) {
        if (!started) {
            started = true
            animator.start()
        }
        // The fraction of the current pulse: 0 at its start, 1 at its end.
        val pulse = (animator.animatedValue as Float) % 1f
        val radius = minOf(bounds.width(), bounds.height()) / 2f * pulse
        paint.alpha = ((1f - pulse) * MAX_ALPHA).toInt()
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val PULSE_MILLIS = 1000L
        const val MAX_ALPHA = 160
    }
}
