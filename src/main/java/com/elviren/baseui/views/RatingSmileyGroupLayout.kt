/*
 * Groups three rating smileys so that tapping selects at most one. Each smiley activates itself on
 * click and reports its type to the shared listener here. That listener deactivates the other two
 * and forwards the type to the group listener. The other public methods drive the same three
 * smileys from code without calling that listener.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.RatingSmileyGroupLayoutBinding
import com.elviren.basedomain.model.EmojiRatingType

class RatingSmileyGroupLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: RatingSmileyGroupLayoutBinding =
            RatingSmileyGroupLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val pendingRatingSatisfied: RatingSmileyLayout = binding.pendingRatingSatisfied
    private val pendingRatingNeutral: RatingSmileyLayout = binding.pendingRatingNeutral
    private val pendingRatingDissatisfied: RatingSmileyLayout = binding.pendingRatingDissatisfied

    /**
     * The order matters for getCurrentlySelectedRating, which returns the first active smiley in
     * this order: satisfied, neutral, dissatisfied.
     */
    private val smileys = listOf(pendingRatingSatisfied, pendingRatingNeutral, pendingRatingDissatisfied)

    private var ratingGroupListener: RatingSmileyGroupListener? = null

    private val ratingListener = object : RatingSmileyLayout.OnSmileyClickListener {
        override fun onSmileyActivated(type: EmojiRatingType) {
            deselectAllRatingsExceptOne(type)
            ratingGroupListener?.onRatingSelected(type)
        }
    }

    init {
        pendingRatingSatisfied.listener = ratingListener
        pendingRatingNeutral.listener = ratingListener
        pendingRatingDissatisfied.listener = ratingListener
    }

    fun deselectAll() {
        smileys.forEach { it.setInactive() }
    }

    /**
     * This only activates the match. It does not deactivate the others or notify the group
     * listener. If Satisfied is selected while Neutral is active, both stay active and
     * getCurrentlySelectedRating returns Satisfied.
     */
    fun selectSmiley(toSelect: EmojiRatingType) {
        smileys.forEach {
            if (it.getType() == toSelect) it.setActive()
        }
    }

    fun deselectAllWithoutAnimation() {
        smileys.forEach { it.setInactiveWithoutAnimation() }
    }

    // Throws NoSuchElementException when no smiley is active.
    fun getCurrentlySelectedRating(): EmojiRatingType = smileys.first { it.isActive()}.getType()

    private fun deselectAllRatingsExceptOne(typeToIgnore: EmojiRatingType) {
        smileys.forEach {
            if (it.getType() != typeToIgnore)
                it.setInactive()
        }
    }

    /**
     * Both flags are cleared so a tap no longer reaches the smiley's click listener, and each
     * smiley keeps the state it currently shows.
     */
    fun disableInput() {
        smileys.forEach {
            it.isEnabled = false
            it.isClickable = false
        }
    }

    interface RatingSmileyGroupListener {
        fun onRatingSelected(rating: EmojiRatingType)
    }
}
