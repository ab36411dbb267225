/*
 * Binds a home-list row for a ride that has no match yet. It fills the header, background and
 * colours, the optional alternatives block, and either a pending-requests label or a row of
 * parking, pool-car and recurrence icons. `bind` is the entry point: it stores the item in `data`
 * and passes address and time to the base class. It then chooses the icon branch or the
 * pending-label branch from the item's subtype and its `OptionalMatchingStatus`. A pulsating
 * drawable is set on `newRideRipple` once per holder; `highlightWithRipple` fades it in, and the
 * drawable's callback fades it out again.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.home.R
import com.elviren.home.databinding.UnmatchedRideViewholderBinding
import com.elviren.home.ui.home.PulsatingBackground
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.util.addCircleRippleForeground
import com.elviren.util.addRipple
import com.elviren.util.ui.Animations
import com.elviren.util.ui.getAppColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.elviren.base_ui.R as BaseUiR

open class UnmatchedRideViewHolder(root: View) : AbstractRideViewHolder<HomeUnmatchedRideUI>(root), KoinComponent {
    companion object {
        /**
         * Length in milliseconds handed to `PulsatingBackground`, together with the callback that
         * fades the highlight out.
         */
        private const val DURATION = 6000L
        /**
         * Used for both the fade-in and the fade-out of the highlight, so the two animations last
         * the same 500 ms.
         */
        private const val FADE_OUT_DURATION = 500L
        fun from(parent: ViewGroup): UnmatchedRideViewHolder {
            // `attachToRoot` is false because a `RecyclerView` adds item views itself; `parent` is
            // only used for layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.unmatched_ride_viewholder, parent, false)
            return UnmatchedRideViewHolder(view)
        }
    }

    private val binding: UnmatchedRideViewholderBinding = UnmatchedRideViewholderBinding.bind(root)

    private val header = binding.header

    /**
     * The last item passed to `bind`. Callers can read it to tell which ride the row shows. It
     * stays null until the first bind.
     */
    var data: HomeUnmatchedRideUI? = null
        private set

    /**
     * `requireViewById` throws at construction if the layout has no view with this id.
     */
    private val pendingDecisionsText: TextView = itemView.requireViewById(R.id.pending_decisions)

    init {
        binding.unmatchedRoot.addRipple()
        binding.unmatchedRoot.isClickable = true
        binding.unmatchedRoot.isFocusable = true

        // The drawable is created once per holder and reused by every rebind. Its lambda calls
        // `removeHighlightAnimated`, so the highlight hides itself without help from the caller.
        binding.newRideRipple.setImageDrawable(
            PulsatingBackground(
                getAppColor(binding.root.context, BaseUiR.attr.colorAccent),
                DURATION,
            ) { removeHighlightAnimated() },
        )
        pendingDecisionsText.addCircleRippleForeground()
    }

    /**
     * Resolved lazily through Koin on first use, which happens only when a highlight is shown or
     * removed.
     */
    private val animations: Animations by inject()

    fun highlightWithRipple() {
        animations.fadeIn(binding.newRideRipple, FADE_OUT_DURATION)
    }

    private fun removeHighlightAnimated() {
        animations.fadeOut(binding.newRideRipple, FADE_OUT_DURATION)
    }

    fun removeHighlightInstant() {
        binding.newRideRipple.isGone = true
    }

    /**
     * Starts by making all three icons visible because a recycled holder may still have them gone
     * from an earlier bind, then hides each one whose state is null or its "none" variant.
     * Example: parking `Pending`, pool car `NoPoolCar`, recurrence true gives the parking icon, no
     * pool-car icon, no pool-car separator and a visible recurrence separator.
     */
    private fun bindParkingPoolCarRecurrenceUnmatchedRide(
        parkingStatus: ParkingState?,
        poolCarState: PoolCarState?,
        isRecurrence: Boolean,
    ) {
        parkingIcon.isVisible = true
        poolCarIcon.isVisible = true
        recurrenceIcon.isVisible = true

        // On this path the parking separator is always gone; only the pool-car and recurrence
        // separators depend on state.
        parkingSeparator.isGone = true

        when (parkingStatus) {
            is ParkingState.Available -> parkingIcon.setImageResource(BaseUiR.drawable.icon_parking)
            is ParkingState.NotFound -> parkingIcon.setImageResource(BaseUiR.drawable.icon_parking_disabled)
            is ParkingState.Pending -> parkingIcon.setImageResource(BaseUiR.drawable.icon_parking_search)
            is ParkingState.Unavailable -> parkingIcon.isGone = true
            else -> parkingIcon.isGone = true
        }
        // These flags repeat the `when` branches: null, `Unavailable` and `NoPoolCar` hide their
        // icons, so only the other states count as shown when separators are decided.
        val isShowParking = parkingStatus != null && parkingStatus !is ParkingState.Unavailable
        val isShowPoolCar = poolCarState != null && poolCarState !is PoolCarState.NoPoolCar

        val isPoolCarSeparatorVisible = isShowParking && isShowPoolCar
        poolCarSeparator.isGone = !isPoolCarSeparatorVisible

        when (poolCarState) {
            is PoolCarState.Assigned ->
                poolCarIcon.setImageResource(BaseUiR.drawable.icon_car_circle_check)

            is PoolCarState.Requested -> poolCarIcon.setImageResource(BaseUiR.drawable.icon_car_search)
            is PoolCarState.NoPoolCar -> poolCarIcon.isGone = true
            else -> poolCarIcon.isGone = true
        }

        // The recurrence separator appears only when recurrence is set and at least one icon
        // before it is shown.
        recurrenceSeparator.isVisible = (isShowParking || isShowPoolCar) && isRecurrence
        recurrenceIcon.isVisible = isRecurrence
    }

    /**
     * Used when the pending-decisions label takes the place of the icons. Hiding the
     * additional-info container here keeps the alternatives block off for that row.
     */
    private fun hideAllAdditionalIcons() {
        parkingIcon.isGone = true
        parkingSeparator.isGone = true
        poolCarIcon.isGone = true
        poolCarSeparator.isGone = true
        recurrenceIcon.isGone = true
        recurrenceSeparator.isGone = true
        hideAdditionalInfoContainer()
    }

    private fun showPendingDecisionText() {
        pendingDecisionsText.isVisible = true
    }

    private fun hidePendingDecisionText() {
        pendingDecisionsText.isGone = true
    }

    fun bind(
        rideUI: HomeUnmatchedRideUI,
        rideClickListener: (rideUI: HomeRideUI) -> Unit,
        onOptionalMatchingClick: (id: String) -> Unit,
    ) {
        data = rideUI
        super.bindAddressAndTime(rideUI)

        // Reset on every bind because holders are recycled; only the `Available` branch turns the
        // label back on.
        hidePendingDecisionText()
        if (rideUI is HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI) {
            when (val optionalMatching = rideUI.optionalMatching) {
                is OptionalMatchingStatus.Available -> {
                    hideAllAdditionalIcons()
                    showPendingDecisionText()

                    // The listener is replaced on each bind, so it always sends the `intentId` of
                    // the current item.
                    pendingDecisionsText.setOnClickListener {
                        onOptionalMatchingClick(rideUI.intentId)
                    }

                    // The count is passed both as quantity and as format argument. With 3 pending
                    // requests, the plural form for 3 is chosen and shows the number 3. An empty
                    // list still shows the label, with 0.
                    pendingDecisionsText.text = binding.root.context.resources.getQuantityString(
                        BaseUiR.plurals.requests,
                        optionalMatching.pending.size,
                        optionalMatching.pending.size,
                    )
                }

                is OptionalMatchingStatus.Unavailable -> {
                    bindParkingPoolCarRecurrenceUnmatchedRide(
                        rideUI.parking,
                        rideUI.poolCarState,
                        rideUI.isRecurrence,
                    )
                }
            }
        } else if (rideUI is HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI) {
            bindParkingPoolCarRecurrenceUnmatchedRide(rideUI.parking, rideUI.poolCarState, rideUI.isRecurrence)
        } else if (rideUI is HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI) {
            // A driver-only search passes null parking and pool-car states. Both icons and the
            // pool-car separator are hidden, only the recurrence icon can show, and its separator
            // stays hidden.
            bindParkingPoolCarRecurrenceUnmatchedRide(null, null, rideUI.isRecurrence)
        }
        binding.unmatchedRoot.setOnClickListener {
            rideClickListener(rideUI)
        }

        bindUnmatchedBackground()
        setHeaderTextColor(
            ContextCompat.getColor(
                itemView.context,
                BaseUiR.color.grey100,
            ),
        )

        setIconColors(
            ContextCompat.getColor(
                itemView.context,
                BaseUiR.color.grey100,
            ),
        )

        // A passenger search with `Available` optional matching skips the alternatives check, so
        // the container stays hidden as `hideAllAdditionalIcons` left it.
        when (rideUI) {
            is HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI -> {
                checkForAlternativesAndHideAdditionalInfoIfNotPresent(rideUI)
            }

            is HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI -> {
                if (rideUI.optionalMatching !is OptionalMatchingStatus.Available) {
                    checkForAlternativesAndHideAdditionalInfoIfNotPresent(rideUI)
                }
            }

            is HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI -> {
                checkForAlternativesAndHideAdditionalInfoIfNotPresent(rideUI)
            }

            else -> {}
        }

        // `getHeaderTitle` is `open`, so a subclass can change the title while reusing the rest of
        // `bind`.
        bindHeaderTitle(getHeaderTitle(rideUI))
    }

    /**
     * Maps each unmatched subtype to its title string. Any other `HomeRideUI` makes `error` throw
     * `IllegalStateException`.
     */
    @StringRes
    open fun getHeaderTitle(rideUI: HomeRideUI): Int =
        when (rideUI) {
            is HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI -> {
                BaseUiR.string.search_for_driver
            }

            is HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI -> {
                BaseUiR.string.search_for_passenger
            }

            is HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI -> {
                BaseUiR.string.search_for_driver_or_passenger
            }

            else -> {
                error("Unmatched ViewHolder should not bind to a matched RideUI type")
            }
        }

    private fun checkForAlternativesAndHideAdditionalInfoIfNotPresent(
        rideUI: HomeUnmatchedRideUI,
    ) {
        // Turns the container on and fills title and icon when alternatives exist. Otherwise it
        // hides the container, which clears state left by an earlier bind.
        if (rideUI.hasAlternatives) {
            showAdditionalInfoContainer()
            bindAdditionalInfoTitle(BaseUiR.string.alternatives)
            bindAdditionalInfoIcon(BaseUiR.drawable.ic_alternatives)
        } else {
            hideAdditionalInfoContainer()
        }
    }

    private fun bindUnmatchedBackground() {
        val context = itemView.context
        // The header background is set again on every bind, so a recycled holder gets the
        // unmatched header look back.
        header.root.background = ContextCompat.getDrawable(
            context,
            R.drawable.home_unmatched_ride_header_bg,
        )
    }
}
