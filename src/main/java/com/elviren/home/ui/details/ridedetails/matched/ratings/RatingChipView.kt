/*
 * A toggleable rating chip: a custom ConstraintLayout that inflates its own layout, shows an icon
 * and a label for a RatingType, and switches its TransitionDrawable background between its two
 * layers as it is turned on and off. Clicks go through toggle, which flips the private on flag
 * through select or deselect and then reports the new state to the single registered listener.
 * Callers can also use select and deselect directly, and those calls do not notify the listener.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elviren.home.R
import com.elviren.home.databinding.RatingChipLayoutBinding

class RatingChipView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) :
    ConstraintLayout(context, attrs, defStyle) {
    /**
     * Declared before the init block, so the inflated children already exist when init and setup
     * run. Passing this with true attaches the inflated layout to the chip.
     */
    private val binding = RatingChipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var chipListener: ((isOn: Boolean) -> Unit)? = null
    /**
     * The setter refreshes the label. The initial Cleanliness value does not go through the
     * setter, so the label is not set from the type until type is assigned or setup runs.
     */
    var type: RatingType = RatingType.Cleanliness
        set(value) {
            field = value
            setLabelFromType()
            invalidate()
        }

    private var isOn = false
    val isRatingActive: Boolean
        get() = isOn

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        private const val TRANSITION_DURATION = 250
    }

    init {
        // The background must stay a TransitionDrawable, because select and deselect cast it and
        // would throw a ClassCastException otherwise.
        background =
            ContextCompat.getDrawable(context, R.drawable.rating_chip_view_transition_bg)
        // setup runs here only when the view is inflated with attributes, and it uses the current
        // type. The styled attributes are recycled right after.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.RatingChipView)
                .apply {
                    setup(type = type)
                    recycle()
                }
        }
        setOnClickListener {
            toggle()
        }
    }

    /**
     * Assigning type also sets the label. The when is exhaustive over the sealed subclasses, so a
     * new RatingType needs a branch here.
     */
    fun setup(type: RatingType) {
        this.type = type
        val icon = when (type) {
            RatingType.Cleanliness -> R.drawable.ic_rating_cleanliness
            RatingType.Punctuality -> R.drawable.ic_rating_punctuality
            RatingType.Communication -> R.drawable.ic_rating_communication
            RatingType.Consideration -> R.drawable.ic_rating_consideration
            RatingType.Navigation -> R.drawable.ic_rating_navigation
            RatingType.DrivingQuality -> R.drawable.ic_rating_driving_quality
        }
        with(binding) {
            ratingIcon.setImageDrawable(
                ContextCompat.getDrawable(context, icon)
            )
        }
    }

    private fun toggle() {
        // For example, the first click on an off chip runs select, isOn becomes true, and the
        // listener then receives true.
        if (!isOn) {
            select()
        } else {
            deselect()
        }
        chipListener?.invoke(isOn)
    }

    /***
     * (isRatingActive) -> Unit
     */
    fun setOnChipStatusChangedListener(listener: (isRatingActive: Boolean) -> Unit) {
        this.chipListener = listener
    }

    fun select() {
        // This guard stops a repeated call from restarting the transition while the chip is
        // already on.
        if (isOn) return
        (background as TransitionDrawable).startTransition(TRANSITION_DURATION)
        isOn = true
    }

    fun deselect() {
        if (!isOn) return
        (background as TransitionDrawable).reverseTransition(TRANSITION_DURATION)
        isOn = false
    }

    /**
     * A duration of 0 jumps straight back to the first layer instead of animating.
     */
    fun deselectWithoutAnimation() {
        if (!isOn) return
        (background as TransitionDrawable).reverseTransition(0)
        isOn = false
    }

    fun selectWithoutAnimation() {
        if (isOn) return
        (background as TransitionDrawable).reverseTransition(0)
        isOn = true
    }

    private fun setLabelFromType() {
        binding.ratingLbl.text = context.getString(type.text)
    }

    /**
     * text is the string resource shown in the label, and key is the value toRatingDetail passes
     * to RatingDetail.findFromId.
     */
    sealed class RatingType(val text: Int, val key: String) {
        object Cleanliness : RatingType(com.elviren.base_ui.R.string.cleanliness, "cleanliness")
        object Punctuality : RatingType(com.elviren.base_ui.R.string.punctuality, "punctuality")
        object Communication : RatingType(com.elviren.base_ui.R.string.communication, "communication")
        object Consideration : RatingType(com.elviren.base_ui.R.string.consideration, "consideration")
        object Navigation : RatingType(com.elviren.base_ui.R.string.navigation, "navigation")
        object DrivingQuality : RatingType(com.elviren.base_ui.R.string.driving_quality, "drivingstyle")
    }
}
