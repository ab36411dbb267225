/*
 * Binds a matched ride to a list row, using helpers and icon views inherited from
 * AbstractRideViewHolder. The row layout nests an inner matched-ride layout, so two view bindings
 * come from one root, and the body and person areas are made clickable once when the holder is
 * created. bindMatchedRideBody drives each bind: address and time first, then the status icons for
 * drivers or passengers, the click callback and the chat badge. It finishes with the matched
 * header background, a header title chosen by each subclass and the match info line.
 */
package com.elviren.home.ui.home.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.MatchedRideViewholderBinding
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.home.databinding.HomeMatchedRideViewholderBinding
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.util.addRipple

abstract class AbstractMatchedRideViewHolder<T : HomeMatchedRideUI>(root: View) : AbstractRideViewHolder<T>(root) {

    private val homeBinding: HomeMatchedRideViewholderBinding = HomeMatchedRideViewholderBinding.bind(root)
    /**
     * Bound to the nested inner layout rather than the root, so its views are looked up inside
     * that layout.
     */
    protected val binding: MatchedRideViewholderBinding =
        MatchedRideViewholderBinding.bind(homeBinding.matchedRideInnerLayout.root)
    /**
     * Header container found through itemView; bindMatchedBackground replaces its background on
     * every bind.
     */
    private val background = itemView.requireViewById<ViewGroup>(R.id.header)

    /**
     * Ripple and clickability are set once here because they do not depend on which ride is bound.
     */
    init {
        binding.bodyClickLayer.addRipple()
        binding.bodyClickLayer.isClickable = true
        binding.bodyClickLayer.isFocusable = true
        binding.personLayout.addRipple()
        binding.personLayout.isClickable = true
        binding.personLayout.isFocusable = true
    }

    fun bindMatchedRideBody(rideUI: T, rideClickListener: (HomeRideUI) -> Unit): Unit {
        super.bindAddressAndTime(rideUI)
        // Only driver rides carry parking and pool car state; passenger rides pass null so those
        // icons are hidden. Any other subtype leaves the icons as a previous bind set them.
        when (rideUI) {
            is HomeMatchedRideUI.PastMatchedRideUI.DriverMatchedRideUiWithPendingRatings -> {
                bindParkingPoolCarRecurrenceMatchedRide(rideUI.parking, rideUI.poolCarState, rideUI.isRecurrence)
            }

            is HomeMatchedRideUI.PresentMatchedRideUI.DriverMatchedRideUI -> {
                bindParkingPoolCarRecurrenceMatchedRide(rideUI.parking, rideUI.poolCarState, rideUI.isRecurrence)
            }

            is HomeMatchedRideUI.PastMatchedRideUI.PassengerMatchedRideUiWithPendingRatings -> {
                bindParkingPoolCarRecurrenceMatchedRide(null, null, rideUI.isRecurrence)
            }

            is HomeMatchedRideUI.PresentMatchedRideUI.PassengerMatchedRideUI -> {
                bindParkingPoolCarRecurrenceMatchedRide(null, null, rideUI.isRecurrence)
            }

            else -> {}
        }
        // The listener is replaced on each bind, so a recycled row reports the ride it currently
        // shows.
        binding.bodyClickLayer.setOnClickListener {
            rideClickListener(rideUI)
        }
        homeBinding.chatMsgBadge.visibility = if (rideUI.hasMissedMessages) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindMatchedBackground()
        bindHeaderTitle(getHeaderTitle(rideUI))
        showAdditionalInfoContainer()
        bindAdditionalInfoIcon(R.drawable.icon_checklist)
        bindAdditionalInfoTitle(R.string.match)
    }

    /**
     * Subclasses return a string resource id for the header title of the given ride.
     */
    @StringRes
    abstract fun getHeaderTitle(rideUI: T): Int

    /**
     * Open so subclasses can use a different header drawable.
     */
    open fun bindMatchedBackground() {
        itemView.context.let {
            background.background = ContextCompat.getDrawable(it, R.drawable.ride_header_matched_bg)
        }
    }

    private fun bindParkingPoolCarRecurrenceMatchedRide(
        parkingStatus: ParkingState?,
        poolCarState: PoolCarState?,
        isRecurrence: Boolean
    ) {
        // All three icons are reset to visible first, because a recycled row may have hidden them;
        // the branches below then hide the icons that have no state to show.
        parkingIcon.visibility = View.VISIBLE
        poolCarIcon.visibility = View.VISIBLE
        recurrenceIcon.visibility = View.VISIBLE

        // A separator shows only for a real state; for example, Unavailable parking hides both the
        // parking icon and its separator.
        val showParkingSeparator = parkingStatus != null && parkingStatus !is ParkingState.Unavailable
        val showPoolCarSeparator = poolCarState != null && poolCarState !is PoolCarState.NoPoolCar
        parkingSeparator.visibility = if (showParkingSeparator) View.VISIBLE else View.GONE

        when (parkingStatus) {
            is ParkingState.Available -> {
                parkingIcon.setImageResource(R.drawable.icon_parking)
            }

            ParkingState.NotFound -> {
                parkingIcon.setImageResource(R.drawable.icon_parking_disabled)
            }

            ParkingState.Pending -> {
                parkingIcon.setImageResource(R.drawable.icon_parking_search)
            }
            ParkingState.Unavailable -> {
                parkingIcon.visibility = View.GONE
            }

            null -> {
                parkingIcon.visibility = View.GONE
            }
        }

        poolCarSeparator.visibility = if (showPoolCarSeparator) View.VISIBLE else View.GONE
        when (poolCarState) {
            is PoolCarState.Assigned -> {
                poolCarIcon.setImageResource(R.drawable.icon_car_circle_check)
            }

            PoolCarState.Requested -> {
                poolCarIcon.setImageResource(R.drawable.icon_car_search)
            }

            PoolCarState.NoPoolCar -> {
                poolCarIcon.visibility = View.GONE
            }

            null -> {
                poolCarIcon.visibility = View.GONE
            }
        }

        // The recurrence separator and icon always share the same visibility.
        recurrenceSeparator.visibility = if (isRecurrence) View.VISIBLE else View.GONE
        recurrenceIcon.visibility = if (isRecurrence) View.VISIBLE else View.GONE
    }
}
