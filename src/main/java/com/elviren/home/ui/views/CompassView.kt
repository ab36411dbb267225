/*
 * Animates this image to point at a new heading in degrees. It keeps the last target angle so that
 * each animation starts where the previous one ended and turns by at most 180 degrees.
 */
package com.elviren.home.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

class CompassView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    private var currentDegree = 0.0

    fun rotate(degree: Double) {

        // rotate the compass towards the new degree, taking the shorter way round.

        var currentDeg = if (currentDegree < -180) currentDegree + 360 else currentDegree
        var newDeg = degree

        // The two loops shift the target by whole turns until it lies within 180 of the start. For
        // example, start 170 and degree -170 give a difference of -340, so the target becomes 190
        // and the turn is 20 degrees.
        while (newDeg - currentDeg < -180) newDeg += 360
        while (newDeg - currentDeg > 180) newDeg -= 360

        val rotate =
            RotateAnimation(
                currentDeg.toFloat(),
                newDeg.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )

        rotate.duration = 210
        // fillAfter holds the image at the end angle after the 210 ms animation, instead of
        // snapping back.
        rotate.fillAfter = true
        startAnimation(rotate)

        // The shifted target, not the raw degree, becomes the next start.
        currentDeg = newDeg
        currentDegree = currentDeg
    }
}
