/*
 * Draws a row of step markers whose backgrounds are TransitionDrawables, fading a marker from its
 * inactive layer to its active layer as a multi-step flow moves forward. Steps live in a stack of
 * pairs, each holding an active flag and the inflated binding. The flag follows the drawable's
 * state, so setActive and setInactive each run their transition only once. The current position is
 * shared by setNextStepActive, setPrevStepActive and the bulk setters. Colors must be read in init
 * before initIndicators, because createIndicator tints each new marker with them.
 */
package com.elviren.baseui.views

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.ProgressIndicatorStepBinding
import com.elviren.util.ui.getAppColor
import java.util.Stack

class ScreenProgressIndicator @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Order matches the child views: the top of the stack is the last child, so pop removes the
     * rightmost step.
     */
    private val indicators = Stack<Pair<Boolean, ProgressIndicatorStepBinding>>()

    /**
     * Index of the last active step; setPrevStepActive can take it down to -1 when no step is
     * active.
     */
    private var currentActiveIndicatorPos = 0
    /**
     * Fixed width per step in pixels, set only when initIndicators rebuilds; null keeps the equal
     * weights.
     */
    private var definedItemWidth: Int? = null

    @ColorInt
    private var activeColor: Int? = null

    @ColorInt
    private var inactiveColor: Int? = null


    fun getCount(): Int {
        return indicators.size
    }

    fun addSteps(count: Int) {
        for (i in 0 until count) {
            addStep()
        }
    }

    fun removeSteps(count: Int) {
        for (i in 0 until count) {
            removeStep()
        }
    }

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.ScreenProgressIndicator)
            val numberOfSteps =
                typedArray.getInt(R.styleable.ScreenProgressIndicator_progressIndicator_numSteps, 0)
            val activeStep =
                typedArray.getInt(R.styleable.ScreenProgressIndicator_progressIndicator_activeStep, 0)
            try {
                val defaultActiveColor = context.getAppColor(R.attr.colorAccent)
                activeColor = typedArray.getColor(
                    R.styleable.ScreenProgressIndicator_progressIndicator_activeColor,
                    defaultActiveColor
                )
            } catch (e: Exception) {
                // color stays unset, the drawable keeps its own tint
            }
            try {
                val defaultInactiveColor = context.getAppColor(R.attr.colorAccent40)
                inactiveColor = typedArray.getColor(
                    R.styleable.ScreenProgressIndicator_progressIndicator_inactiveColor,
                    defaultInactiveColor
                )

            } catch (e: Exception) {
                // color stays unset, the drawable keeps its own tint
            }
            // Runs after both colors are resolved so new markers get tinted. With the attributes
            // missing, there are zero steps and step 0 is active, which setActive ignores when
            // there are no steps.
            initIndicators(count = numberOfSteps, activePos = activeStep)
            typedArray.recycle()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        definedItemWidth?.let { width ->
            val setToDefinedWidth = measuredWidth >= indicators.size * width
            indicators.forEach { pair ->
                val item = pair.second
                val layoutParams = item.root.layoutParams as LayoutParams
                if (setToDefinedWidth) {
                    layoutParams.weight = 0F
                    layoutParams.width = width
                } else {
                    layoutParams.weight = 1F
                }
            }

        }
    }

    companion object {
        private const val TRANSITION_DURATION = 500
    }

    /**
     * Resets with no animation: with 5 steps and index 2, steps 4 and 3 go inactive and steps 0 to
     * 2 go active; index -1 makes every step inactive.
     */
    fun setIndicatorsUpToSelectedIndexActive(index: Int) {
        var toBeAdded = indicators.size - 1
        (toBeAdded downTo (index + 1)).forEach {
            setInactive(it, animate = false)
        }
        repeat(index + 1) {
            setActive(it, animate = false)
        }
        this.currentActiveIndicatorPos = index
    }


    fun addStep() {
        createIndicator()
    }

    fun removeStep() {
        removeIndicator()
    }

    /**
     * Moves one step forward and fades that step in; setActive ignores a position past the last
     * step.
     */
    fun setNextStepActive() {
        val newActivePos = ++currentActiveIndicatorPos
        setActive(newActivePos)

    }

    /**
     * Fades out the current step and then moves back: from 2, step 2 goes inactive and the
     * position becomes 1. From 0 the position becomes -1, and after that calls do nothing.
     */
    fun setPrevStepActive() {
        if (currentActiveIndicatorPos < 0) return
        val newActivePos = currentActiveIndicatorPos--
        setInactive(newActivePos)
    }

    /**
     * Rebuilds the steps only when the count differs, so itemWidth is ignored when the count is
     * unchanged. It then marks steps 0 to activePos active.
     */
    fun initIndicators(count: Int, activePos: Int, itemWidth: Int? = null) {
        if (count != indicators.size) {
            removeSteps(indicators.size)
            definedItemWidth = itemWidth
            addSteps(count)
        }
        setIndicatorsUpToSelectedIndexActive(activePos)
        currentActiveIndicatorPos = activePos
    }


    /**
     * Layer 0 of the background is the inactive look and layer 1 the active one, so each layer is
     * tinted with its color when that color is set. New steps start inactive with weight 1.
     */
    private fun createIndicator(): ProgressIndicatorStepBinding {
        val layoutInflater = LayoutInflater.from(context)
        val createdItem = ProgressIndicatorStepBinding.inflate(layoutInflater, this,
            false)
        inactiveColor?.let {
            val transitionDrawable =
                (createdItem.indicatorStep.background as TransitionDrawable).getDrawable(0)
            transitionDrawable.setTint(it)
        }

        activeColor?.let {
            val transitionDrawable =
                (createdItem.indicatorStep.background as TransitionDrawable).getDrawable(1)
            transitionDrawable.setTint(it)
        }
        createdItem.root.id = View.generateViewId()
        indicators.add(Pair(false, createdItem))
        addView(createdItem.root)
        val layoutParams = createdItem.root.layoutParams as LayoutParams
        layoutParams.weight = 1F
        return createdItem
    }

    /**
     * Pops the last step and detaches its view; pop throws on an empty stack, so removeSteps must
     * not ask for more than getCount.
     */
    private fun removeIndicator() {
        val result = indicators.pop().second.root
        this.removeView(result)
        this.invalidate()
    }

    /**
     * Skips steps that are already active, because startTransition always runs from layer 0 to
     * layer 1 and repeating it would replay the fade. With animate false the change is instant.
     */
    private fun setActive(pos: Int, animate: Boolean = true) {
        if (pos >= this.indicators.size || pos == -1) return
        if (indicators[pos].first) return
        val transitionTime = if (animate) TRANSITION_DURATION else 0
        val targetItem = indicators[pos].second
        val transitionDrawable = (targetItem.indicatorStep.background as TransitionDrawable)
        transitionDrawable.startTransition(transitionTime)
        indicators[pos] = Pair(true, targetItem)
    }

    /**
     * Mirror of setActive: the flag check keeps reverseTransition from running on a step that is
     * already inactive.
     */
    private fun setInactive(pos: Int, animate: Boolean = true) {
        if (pos >= this.indicators.size) return
        if (indicators[pos].first.not()) return
        val transitionTime = if (animate) TRANSITION_DURATION else 0
        val targetItem = indicators[pos].second
        val transitionDrawable = (targetItem.indicatorStep.background as TransitionDrawable)
        transitionDrawable.reverseTransition(transitionTime)
        indicators[pos] = Pair(false, targetItem)
    }
}
