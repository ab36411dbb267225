/*
 * Fills a card for a current matched ride. The base class binds the shared body first. The person
 * area then depends on the ride's role and, for drivers, on the optional-matching status. Meeting
 * point and car plate rows are handled last. Every branch sets the visibility of both personLayout
 * and omView, so a reused holder keeps nothing from its previous ride. Instances come from from,
 * which inflates the matched-ride layout.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.elviren.base_ui.R
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.baseui.views.compose.PendingOptionalMatching
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.home.ui.home.model.HomeMatchedRideUI.PresentMatchedRideUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.RideInfoUI

class PresentMatchedRideViewHolder(root: View) :
    AbstractMatchedRideViewHolder<PresentMatchedRideUI>(root) {

    /**
     * Cached views that only bindRideAdditionalInfo shows, hides or fills.
     */
    private val carPlate = binding.numberPlate
    private val meetingPoint = binding.meetingPointText

    /**
     * Chooses the header string by role. The when has no else branch, so a new
     * PresentMatchedRideUI subtype will not compile until it gets a case here.
     */
    override fun getHeaderTitle(rideUI: PresentMatchedRideUI): Int {
        return when (rideUI) {
            is PresentMatchedRideUI.DriverMatchedRideUI -> R.string.you_are_a_driver
            is PresentMatchedRideUI.PassengerMatchedRideUI -> R.string.you_are_a_passenger
        }
    }

    /**
     * Binds in a fixed order: shared body, person area by role, person click listener, then the
     * extra info rows.
     */
    fun bind(
        rideUI: PresentMatchedRideUI,
        rideClickListener: (HomeRideUI) -> Unit,
        personClickListener: (intentId: String) -> Unit,
        onOptionalMatchingClick: (intentId: String) -> Unit
    ) {
        super.bindMatchedRideBody(rideUI, rideClickListener)
        when (rideUI) {
            is PresentMatchedRideUI.PassengerMatchedRideUI -> {
                showNormalLayout()
                binding.omView.visibility = View.GONE
                binding.personLayout.bindSinglePerson(rideUI.driver)
            }

            is PresentMatchedRideUI.DriverMatchedRideUI -> {
                // A driver with Available pending matches sees the Compose pending view instead of
                // the person layout. Unavailable falls back to the passenger list.
                when (val optionalMatching = rideUI.optionalMatching) {
                    is OptionalMatchingStatus.Available -> {
                        binding.personLayout.visibility = View.GONE
                        binding.omView.visibility = View.VISIBLE

                        // Each bind calls setContent again, which replaces any earlier composition
                        // in omView.
                        binding.omView.setContent {
                            // Tapping the view sends the ride's intentId to
                            // onOptionalMatchingClick. The people shown are the users of the
                            // pending entries, in list order.
                            PendingOptionalMatching(
                                modifier = Modifier
                                    .clickableWithoutTheme {
                                        onOptionalMatchingClick.invoke(rideUI.intentId)
                                    }
                                    .padding(dimensionResource(id = R.dimen.default_side_margin)),
                                people = optionalMatching.pending.map { it.user },
                            )
                        }
                    }

                    // With no optional matching, the driver sees the ride's passengers, whether
                    // there is one or several.
                    OptionalMatchingStatus.Unavailable -> {
                        showNormalLayout()
                        binding.omView.visibility = View.GONE
                        binding.personLayout.bindSingleOrMultiplePeople(
                            people = rideUI.passengers,
                        )
                    }
                }
            }
        }

        // This listener is set in every branch. In the Available case personLayout is GONE, so it
        // gets no taps.
        binding.personLayout.setOnClickListener {
            personClickListener(rideUI.intentId)
        }
        bindRideAdditionalInfo(rideInfoUI = rideUI.rideInfoUI)
    }

    /**
     * Each row is hidden when its text is empty and otherwise shown with that text. For example,
     * meetingPoint "" becomes GONE, while carPlate "AB 123" becomes VISIBLE and shows "AB 123".
     */
    private fun bindRideAdditionalInfo(rideInfoUI: RideInfoUI) {
        val meetingPointText: CharSequence = rideInfoUI.meetingPoint
        val carPlateText: CharSequence = rideInfoUI.carPlate

        if (meetingPointText.isEmpty()) {
            this.meetingPoint.visibility = View.GONE
        } else {
            this.meetingPoint.visibility = View.VISIBLE
            this.meetingPoint.text = meetingPointText
        }

        if (carPlateText.isEmpty()) {
            this.carPlate.visibility = View.GONE
        } else {
            this.carPlate.visibility = View.VISIBLE
            this.carPlate.text = carPlateText
        }
    }

    /**
     * Only shows personLayout. Callers must hide omView themselves, as both callers do.
     */
    private fun showNormalLayout() {
        binding.personLayout.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The parent supplies the layout params. With attachToRoot false, attaching the view is
         * left to the caller.
         */
        fun from(parent: ViewGroup): PresentMatchedRideViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(com.elviren.home.R.layout.home_matched_ride_viewholder, parent, false)
            return PresentMatchedRideViewHolder(view)
        }
    }
}
