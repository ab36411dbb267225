/*
 * A stepper widget that holds an integer between min and max, changed by step through the plus and
 * minus buttons, and shows it in a text view. Every write path clamps the value with
 * getValidCurrent or min/max and then redraws the text. The plus and minus buttons also get larger
 * touch areas: after each visibility change, a composite TouchDelegate is rebuilt that splits the
 * whole view into a right half for plus and a left half for minus.
 */
package com.elviren.baseui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.CounterViewBinding
import kotlin.math.max
import kotlin.math.min

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Called only from the plus and minus click handlers, with the value after clamping; setting
     * current, min or max, or calling increment or decrement directly, does not notify it.
     */
    interface OnCounterValueChangedListener {
        fun onCounterValueChanged(newValue: Int)
    }

    private val binding = CounterViewBinding.inflate(LayoutInflater.from(context), this)
    private val compositeTouchDelegate = TouchDelegateComposite(this)
    private val counterPlus = binding.counterPlus
    private val counterMinus = binding.counterMinus
    private val counterValue = binding.counterValue
    /**
     * Setting min or max re-clamps the current value and redraws it; step is never checked against
     * either bound.
     */
    var min = 0
        set(value) {
            field = value
            refreshCurrent()
        }
    var max: Int = 99
        set(value) {
            field = value
            refreshCurrent()
        }
    var step: Int = 1
    /**
     * Takes min's initial 0, because min is initialised above this line.
     */
    private var _current: Int = min
    var current: Int
        get() = _current
        set(value) {
            _current = value
            refreshCurrent()
        }

    /**
     * Parsed back from the displayed text; every write path redraws, so it matches _current.
     */
    val value: Int
        get() = counterValue.text.toString().toInt()

    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.CounterView)
            val maxValue = attributes.getInteger(R.styleable.CounterView_counterView_maxValue, 99)
            val minValue = attributes.getInteger(R.styleable.CounterView_counterView_minValue, 0)
            val mStep = attributes.getInteger(R.styleable.CounterView_counterView_step, 1)
            // The fallback reads min while it still holds 0, because the min attribute has not
            // been applied yet.
            val current = attributes.getInteger(R.styleable.CounterView_counterView_defaultValue, min)
            this._current = current
            // max is applied before min, and each setter clamps _current: defaultValue 5, max 10,
            // min 7 gives 5 after max, then 7 after min.
            this.max = maxValue
            this.min = minValue
            this.step = mStep
            attributes.recycle()
        }

        setCounterViewValue()

        // Fires on every click, even when the value was already at the bound and did not change.
        counterPlus.setOnClickListener {
            increment()
            onCounterValueChangedListener?.onCounterValueChanged(_current)
        }

        counterMinus.setOnClickListener {
            decrement()
            onCounterValueChangedListener?.onCounterValueChanged(_current)
        }
    }

    var onCounterValueChangedListener: OnCounterValueChangedListener? = null

    fun increment() {
        // Example: current 98, step 5, max 99 gives 99.
        _current = min(_current + step, max)
        setCounterViewValue()
    }

    fun decrement() {
        _current = max(_current - step, min)
        setCounterViewValue()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Cleared here and again in the posted task, so repeated visibility changes don't stack
        // duplicate delegates.
        compositeTouchDelegate.clearDelegates()
        expandTouchArea()
    }

    private fun expandTouchArea() {
        val root = binding.root
        // Deferred with post so the hit rects are read after the view has had a chance to be laid
        // out; at zero size both halves would be empty.
        root.post {
            compositeTouchDelegate.clearDelegates()
            // Plus gets the right half and minus the left: width 300, height 80 gives plus
            // (150,0,300,80) and minus (0,0,150,80).
            expandViewHitAreaLeft(root, counterPlus)
            expandViewHitAreaRight(root, counterMinus)
            root.touchDelegate = compositeTouchDelegate
        }
    }

    private fun setCounterViewValue() {
        counterValue.text = _current.toString()
    }

    private fun refreshCurrent() {
        _current = getValidCurrent(_current)
        setCounterViewValue()
    }

    private fun getValidCurrent(value: Int): Int {
        return when {
            // Checked before min, so if min exceeds max the result is max: min 10, max 5, value 7
            // gives 5.
            value >= max -> {
                max
            }

            value < min -> {
                min
            }

            else -> {
                value
            }
        }
    }

    /**
     * Used to expand the touch of the plus item
     */
    private fun expandViewHitAreaLeft(
        parent: View,
        child: View,
    ) {
        val parentRect = Rect()
        val childRect = Rect()

        parent.getHitRect(parentRect)
        child.getHitRect(childRect)

        // Only the parent's size is used; the child's hit rect is fully overwritten with a half of
        // the parent, in the parent's coordinates.
        childRect.left = parentRect.width() / 2
        childRect.top = 0
        childRect.right = parentRect.width()
        childRect.bottom = parentRect.height()

        compositeTouchDelegate.addDelegate(TouchDelegate(childRect, child))
    }

    /**
     * Used to expand the touch of the minus item
     */
    private fun expandViewHitAreaRight(
        parent: View,
        child: View,
    ) {
        val parentRect = Rect()
        val childRect = Rect()

        parent.getHitRect(parentRect)
        child.getHitRect(childRect)

        childRect.left = 0
        childRect.top = 0
        childRect.right = parentRect.width() / 2
        childRect.bottom = parentRect.height()

        compositeTouchDelegate.addDelegate(TouchDelegate(childRect, child))
    }

    // Helper class that manages multiple TouchDelegates multiplexing the events
    private class TouchDelegateComposite(
        view: View,
    ) : TouchDelegate(Rect(), view) {

        /**
         * The base TouchDelegate gets an empty Rect; its own bounds never matter because
         * onTouchEvent is overridden.
         */
        private val delegates: MutableList<TouchDelegate> = mutableListOf()

        fun addDelegate(delegate: TouchDelegate) {
            delegates.add(delegate)
        }

        fun clearDelegates() {
            delegates.clear()
        }

        /**
         * Every delegate sees each event, even after another has handled it. The location is reset
         * first because a TouchDelegate may move the event when it forwards it to its view. The
         * result is true if any delegate handled the event.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            var handled = false
            val x = event.x
            val y = event.y
            for (child in delegates) {
                event.setLocation(x, y)
                val hit: Boolean = child.onTouchEvent(event)
                handled = handled || hit
            }
            return handled
        }
    }
}
