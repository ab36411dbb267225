/*
 * Runs one-shot animations on Android views. Most of them are view Animations, loaded from XML
 * anim resources or built in code, and two are Animator-based circular reveals. Each public method
 * builds a fresh animation, sets its duration and interpolator from the companion constants or the
 * caller's arguments, attaches a listener, and starts it on the view. Most methods also manage
 * visibility: "in" methods make the view VISIBLE when the animation starts, and "out" methods set
 * it GONE when it ends, so callers need not toggle it themselves. Across calls, the only shared
 * values are the companion constants and one interpolator instance.
 */
package com.elviren.util.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.animation.Transformation

import androidx.core.view.ViewCompat

import com.elviren.util.R

/**
 * Holds no instance state, so any instance can run any of these methods, and several views can
 * animate at once.
 */
class Animations {
    companion object {
        /**
         * With REVERSE repeat mode in blink, this count gives four passes in total: fade in, fade
         * out, fade in, fade out.
         */
        private const val BLINKING_REPEATS = 3
        /**
         * All durations here are in milliseconds, the unit Animation.duration and
         * Animator.duration use.
         */
        private const val BLINKING_DURATION = 300L
        private const val EXPAND_COLLAPSE_DURATION = 100L
        private const val FADE_IN_DURATION = 500L
        private const val FADE_OUT_DURATION = 100L
        private const val SLIDE_DURATION = 500L
        private const val BOUNCE_IN_OUT_DURATION = 200L
        private const val CIRCLE_REVEAL_DURATION = 500L
        /**
         * One interpolator instance is shared by every animation in this class, except swap and
         * the circle reveal and hide, which accelerate and decelerate.
         */
        private val DEFAULT_INTERPOLATOR = LinearInterpolator()
    }

    /**
     * Plays the bounce_in resource on the view and forwards its start and end to the two
     * callbacks; it does not change the view's visibility.
     */
    fun bounceIn(
        view: View,
        onAnimationStart: () -> Unit = {},
        onAnimationEnd: () -> Unit = {}
    ) {
        // The duration and interpolator are assigned after loading, so on this Animation object
        // they replace whatever the resource set.
        AnimationUtils.loadAnimation(view.context, R.anim.bounce_in).apply {
            // Without fillAfter, the view would snap back to its untransformed drawing once the
            // animation ends. It only keeps the drawn state: the view's layout bounds and touch
            // area do not move.
            fillAfter = true
            duration = BOUNCE_IN_OUT_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            // The listener is attached before startAnimation, so the start callback cannot be
            // missed.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    onAnimationStart.invoke()
                }

                override fun onAnimationEnd(animation: Animation) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }.apply {
            view.startAnimation(this)
        }
    }

    /**
     * Mirrors bounceIn with the bounce_out resource; visibility is left as it is, and fillAfter
     * holds the final drawn frame.
     */
    fun bounceOut(
        view: View,
        onAnimationStart: () -> Unit = {},
        onAnimationEnd: () -> Unit = {}
    ) {
        AnimationUtils.loadAnimation(view.context, R.anim.bounce_out).apply {
            fillAfter = true
            duration = BOUNCE_IN_OUT_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    onAnimationStart.invoke()
                }

                override fun onAnimationEnd(animation: Animation) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }.apply {
            view.startAnimation(this)
        }
    }

    /**
     * Grows the view from nearly zero to its natural content height and then hands sizing back to
     * the layout. For example, with a measured height of 200 px and an interpolated time of 0.25,
     * the height is 50 px.
     */
    fun expand(v: View) {
        // The view is measured at the parent's exact width so that wrapped content reports the
        // height it will really have. If the parent is not a View, the width is unconstrained.
        val widthSpec = (v.parent as? View)?.let {
            View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY)
        } ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val measuredHeight = v.measuredHeight
        // The view is made VISIBLE before the animation starts, because a GONE view is not drawn
        // and its animation would not run.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val params = v.layoutParams
                // On the last frame the height becomes WRAP_CONTENT instead of a fixed pixel
                // value, so later content changes still resize the view.
                params.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (measuredHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            /**
             * Reporting true tells the framework that this animation changes the view's bounds,
             * not only how it is drawn.
             */
            override fun willChangeBounds(): Boolean {
                return true
            }
        }.apply {
            duration = EXPAND_COLLAPSE_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            v.startAnimation(this)
        }
    }

    /**
     * Shrinks the view's layout height linearly to nothing and then sets it GONE. The start height
     * comes from the last measure pass, so a view that was never measured starts from 0.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // On the final frame the height keeps its last computed value and is not
                    // reset. The height = 1 step in expand overrides it on the next expand.
                    v.visibility = View.GONE
                } else {
                    val params = v.layoutParams
                    // For example, with an initial height of 200 px and an interpolated time of
                    // 0.25, the height is 200 − 50 = 150 px.
                    params.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }.apply {
            duration = EXPAND_COLLAPSE_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            v.startAnimation(this)
        }
    }

    /**
     * Uses the same resource as slideUpFromBottom but takes no duration parameter. The
     * interpolator parameter shadows the Animation property, so the property must be qualified
     * with this.
     */
    fun slideInFromBottom(v: View, interpolator: Interpolator = DEFAULT_INTERPOLATOR) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_up_from_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })
            duration = SLIDE_DURATION
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * Unlike most slide methods, this one always uses the fixed slide duration and the shared
     * interpolator.
     */
    fun slideInFromLeft(v: View) {
        AnimationUtils.loadAnimation(v.context, R.anim.enter_from_left).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })
            duration = SLIDE_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            v.startAnimation(this)
        }
    }

    /**
     * The view stays visible and moves for the whole slide; it becomes GONE only at the end.
     */
    fun slideOutLeft(v: View) {
        AnimationUtils.loadAnimation(v.context, R.anim.exit_to_left).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            duration = SLIDE_DURATION
            interpolator = DEFAULT_INTERPOLATOR
            v.startAnimation(this)
        }
    }

    /**
     * The duration and interpolator parameters shadow the Animation properties of the same names,
     * which is why the body assigns them through this.
     */
    fun slideDownFromBottom(
        v: View,
        interpolator: Interpolator = DEFAULT_INTERPOLATOR,
        duration: Long = SLIDE_DURATION
    ) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_down_from_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            this.duration = duration
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * When duration is null, SLIDE_DURATION is used. On end, the view is set GONE before the
     * callback runs, so the callback already sees it hidden.
     */
    fun slideOutFromTopToBottom(
        v: View,
        duration: Long? = null,
        interpolator: Interpolator = DEFAULT_INTERPOLATOR,
        onAnimationEnd: () -> Unit = {}
    ) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_out_from_top).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            if (duration != null)
                this.duration = duration
            else
                this.duration = SLIDE_DURATION
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * The view becomes VISIBLE on start, so it can begin hidden and still appear as it slides in.
     */
    fun slideDownFromTop(
        v: View,
        interpolator: Interpolator = DEFAULT_INTERPOLATOR,
        duration: Long = SLIDE_DURATION
    ) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_down_from_top).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })
            this.duration = duration
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * The same resource and listener behaviour as slideInFromBottom, but with a caller-chosen
     * duration.
     */
    fun slideUpFromBottom(
        v: View,
        interpolator: Interpolator = DEFAULT_INTERPOLATOR,
        duration: Long = SLIDE_DURATION
    ) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_up_from_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })
            this.duration = duration
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * Hides the view when the slide ends, mirroring slideDownFromTop.
     */
    fun slideUpFromTopToTop(
        v: View,
        interpolator: Interpolator = DEFAULT_INTERPOLATOR,
        duration: Long = SLIDE_DURATION
    ) {
        AnimationUtils.loadAnimation(v.context, R.anim.slide_up_from_top).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            this.duration = duration
            this.interpolator = interpolator
            v.startAnimation(this)
        }
    }

    /**
     * The alpha multiplier goes from 0 to 1 on top of the view's own alpha. The view is made
     * VISIBLE at the start, and the callback fires when the fade finishes.
     */
    fun fadeIn(
        v: View,
        duration: Long = FADE_IN_DURATION,
        onAnimationEnd: () -> Unit = {}
    ) {
        AlphaAnimation(0f, 1f).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            interpolator = DEFAULT_INTERPOLATOR
            this.duration = duration
            v.startAnimation(this)
        }
    }

    /**
     * Fades the view in and out without a listener, so visibility is never changed. When the
     * animation stops, the view is drawn at its own alpha again.
     */
    fun blink(
        v: View,
        duration: Long = BLINKING_DURATION,
        repeats: Int = BLINKING_REPEATS,
        infinite: Boolean = false
    ) {
        AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            // Delays the start of the animation by 20 ms.
            startOffset = 20
            repeatMode = Animation.REVERSE
            // If infinite is true, the repeats argument is ignored, and the blinking continues
            // until the view's animation is cleared or replaced.
            if (infinite) {
                repeatCount = Animation.INFINITE
            } else repeatCount = repeats

            interpolator = DEFAULT_INTERPOLATOR
            v.startAnimation(this)
        }
    }

    /**
     * The GONE step runs before the callback, so the view does not reappear at full alpha once the
     * animation transform is gone.
     */
    fun fadeOut(
        v: View,
        duration: Long = FADE_OUT_DURATION,
        onAnimationEnd: () -> Unit = {}
    ) {
        AlphaAnimation(1f, 0f).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    v.visibility = View.GONE
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            interpolator = DEFAULT_INTERPOLATOR
            this.duration = duration
            v.startAnimation(this)
        }
    }

    /**
     * Moves each view onto the other's on-screen position at the same time. For example, if first
     * is at x 100 and second is at x 300, first moves +200 and second moves −200.
     */
    fun swap(
        first: View,
        second: View,
        isPermanent: Boolean = false,
        duration: Long = 500,
        listener: Animation.AnimationListener
    ) {
        val firstLocation = IntArray(2)
        // Screen coordinates are used so that the offsets are correct even when the two views have
        // different parents.
        first.getLocationOnScreen(firstLocation)
        val secondLocation = IntArray(2)
        second.getLocationOnScreen(secondLocation)
        val firstAnimation = moveViewToAnimation(
            firstLocation[0].toFloat(), secondLocation[0].toFloat(),
            firstLocation[1].toFloat(), secondLocation[1].toFloat()
        )
        val secondAnimation = moveViewToAnimation(
            secondLocation[0].toFloat(), firstLocation[0].toFloat(),
            secondLocation[1].toFloat(), firstLocation[1].toFloat()
        )
        firstAnimation.repeatMode = 0
        firstAnimation.duration = duration
        firstAnimation.interpolator = AccelerateDecelerateInterpolator()
        // isPermanent keeps the moved drawing after the animation ends; the views' layout
        // positions and touch areas stay where they were.
        firstAnimation.fillAfter = isPermanent

        secondAnimation.repeatMode = 0
        secondAnimation.duration = duration
        secondAnimation.interpolator = AccelerateDecelerateInterpolator()
        secondAnimation.fillAfter = isPermanent

        // Only the second animation gets the listener. Both animations share the same duration, so
        // its end stands for the end of the whole swap.
        secondAnimation.setAnimationListener(listener)

        first.startAnimation(firstAnimation)
        second.startAnimation(secondAnimation)
    }

    /**
     * Returns without doing anything when the view is detached, because a circular reveal can only
     * be created on an attached view.
     */
    fun circleReveal(view: View, viewStart: View) {
        if (!ViewCompat.isAttachedToWindow(view)) {
            return
        }
        val animator: Animator

        // The centre is in the view's own coordinates, at half of viewStart's right and top edges.
        // For example, right 400 and top 100 give the centre (200, 50). A 300×500 view then grows
        // to a radius of 500.
        animator = ViewAnimationUtils.createCircularReveal(
            view,
            viewStart.right / 2, viewStart.top / 2, 0f,
            Math.max(view.width, view.height).toFloat()
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = CIRCLE_REVEAL_DURATION
        // The view is made VISIBLE before start, so the growing circle is drawn from the first
        // frame.
        view.visibility = View.VISIBLE
        animator.start()
    }

    /**
     * Runs the reveal in reverse, shrinking from the larger of the view's width and height down to
     * 0, and sets the view GONE once the animator ends.
     */
    fun circleHide(view: View, viewStart: View) {
        if (!ViewCompat.isAttachedToWindow(view)) {
            return
        }
        val animator: Animator
        animator = ViewAnimationUtils.createCircularReveal(
            view,
            viewStart.right / 2, viewStart.top / 2,
            Math.max(view.width, view.height).toFloat(), 0f
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = CIRCLE_REVEAL_DURATION
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.start()
    }

    /**
     * Builds a translation that starts at the view's current drawn spot. It moves by the target
     * coordinate minus the source coordinate on each axis.
     */
    private fun moveViewToAnimation(
        fromX: Float,
        toXDelta: Float,
        fromY: Float,
        toYDelta: Float
    ): Animation {
        return TranslateAnimation(0f, toXDelta - fromX, 0f, toYDelta - fromY)
    }
}
