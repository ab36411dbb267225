/*
 * A tappable smiley that switches between an active and an inactive icon with bounce animations
 * and tracks which one is showing. Its icons and rating type come from XML attributes. A click
 * activates it and then reports its type to the listener, which the group layout uses to keep the
 * other smileys inactive.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.RatingSmileyLayoutBinding
import com.elviren.basedomain.model.EmojiRatingType
import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RatingSmileyLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    private val binding: RatingSmileyLayoutBinding =
        RatingSmileyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Injected lazily, so it is first resolved on the first animated state change.
     */
    private val animations: Animations by inject()

    private val smileyActive: ImageView = binding.smileyActive
    private val smileyInactive: ImageView = binding.smileyInactive

    var listener: OnSmileyClickListener? = null

    private var type: EmojiRatingType = EmojiRatingType.Neutral

    private var isActive: Boolean = false

    private var activeIcon: Int = R.drawable.ic_emoji_neutral_active
    private var inactiveIcon: Int = R.drawable.ic_emoji_neutral_outline

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RatingSmileyLayout
            )

            activeIcon = typedArray.getResourceId(
                R.styleable.RatingSmileyLayout_activeIcon,
                R.drawable.ic_emoji_neutral_active
            )

            inactiveIcon = typedArray.getResourceId(
                R.styleable.RatingSmileyLayout_inactiveIcon,
                R.drawable.ic_emoji_neutral_outline
            )

            // If attributes are present but no type is set, the default 0 maps to Dissatisfied. A
            // view with no attributes at all keeps Neutral, and an ordinal of 5 also falls back to
            // Neutral.
            val typeOrdinal = typedArray.getInt(
                R.styleable.RatingSmileyLayout_type, 0
            )

            type = when (typeOrdinal) {
                0 -> EmojiRatingType.Dissatisfied
                1 -> EmojiRatingType.Neutral
                2 -> EmojiRatingType.Satisfied
                else -> EmojiRatingType.Neutral
            }

            // Recycled only after all reads, because the typed array must not be used once
            // recycled.
            typedArray.recycle()
        }

        smileyActive.setImageResource(activeIcon)
        smileyInactive.setImageResource(inactiveIcon)

        setOnClickListener {
            // setActive returns early when the smiley is already active, but the listener below is
            // still called, so tapping an active smiley reports its type again.
            setActive()
            listener?.onSmileyActivated(type)
        }
    }

    fun getType(): EmojiRatingType = type

    interface OnSmileyClickListener {
        fun onSmileyActivated(type: EmojiRatingType)
    }

    fun isActive(): Boolean =  isActive

    fun setActive() {
        if (isActive) return
        animations.bounceIn(smileyActive)
        animations.bounceOut(smileyInactive)
        isActive = true
    }

    fun setInactive() {
        if (!isActive) return
        animations.bounceIn(smileyInactive)
        animations.bounceOut(smileyActive)
        isActive = false
    }

    /**
     * Sets visibility directly instead of animating, so the icons change at once. Like
     * setInactive, it does nothing when the smiley is already inactive.
     */
    fun setInactiveWithoutAnimation() {
        if (!isActive) return
        smileyInactive.visibility = View.VISIBLE
        smileyActive.visibility = View.GONE
        isActive = false
    }

}
