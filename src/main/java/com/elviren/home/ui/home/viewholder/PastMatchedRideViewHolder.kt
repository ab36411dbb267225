/*
 * Binds one past matched ride into the shared matched-ride card, showing either a Compose
 * pending-ratings prompt or the usual person row. bind first hands the common body to the base
 * class through bindMatchedRideBody, then picks the bottom section by hasPendingRatings, and last
 * hides fields past rides lack. Header title and background come from overrides of base-class
 * hooks. Instances come from from, which inflates the card without attaching it.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.elviren.base_ui.R as baseUiR
import com.elviren.baseui.views.NewPendingRatings
import com.elviren.home.ui.home.model.HomeMatchedRideUI.PastMatchedRideUI
import com.elviren.home.ui.home.model.HomeMatchedRideUI.PastMatchedRideUI.DriverMatchedRideUiWithPendingRatings
import com.elviren.home.ui.home.model.HomeMatchedRideUI.PastMatchedRideUI.PassengerMatchedRideUiWithPendingRatings
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.hasPendingRatings
import org.koin.core.component.KoinComponent

class PastMatchedRideViewHolder(view: View) : AbstractMatchedRideViewHolder<PastMatchedRideUI>(view),
    KoinComponent {

    /**
     * requireViewById throws if the inflated layout has no view with the header id.
     */
    private val background: ViewGroup = itemView.requireViewById(baseUiR.id.header)
    private val newPendingRating = binding.newPersonPendingRatingLayout
    private val personLayout = binding.personLayout

    fun bind(
        rideUI: PastMatchedRideUI,
        rideClickListener: (HomeRideUI) -> Unit,
        personClickListener: (String) -> Unit,
        onRatingClick: (PastMatchedRideUI) -> Unit
    ) {

        super.bindMatchedRideBody(rideUI, rideClickListener)

        // Each branch sets the visibility of both sections, because a recycled holder keeps
        // whatever state its previous ride left.
        if (rideUI.hasPendingRatings()) {
            showPendingRatingLayout(rideUI, onRatingClick)
        } else {
            showNormalLayout()
            // A driver may have several passengers, so that case binds a list; a passenger has
            // exactly one driver.
            when (rideUI) {
                is DriverMatchedRideUiWithPendingRatings -> {
                    personLayout.bindSingleOrMultiplePeople(rideUI.passengers)
                }

                is PassengerMatchedRideUiWithPendingRatings -> {
                    personLayout.bindSinglePerson(rideUI.driver)
                }
            }

            // The listener is set again on every bind so it captures this ride's intentId, not one
            // from a recycled row.
            personLayout.setOnClickListener {
                personClickListener.invoke(rideUI.intentId)
            }
        }

        // Past rides show neither the number plate nor the meeting point
        binding.numberPlate.isVisible = false
        binding.meetingPointText.isVisible = false
    }

    override fun getHeaderTitle(rideUI: PastMatchedRideUI): Int {
        return when (rideUI) {
            is PassengerMatchedRideUiWithPendingRatings -> baseUiR.string.you_were_a_passenger
            is DriverMatchedRideUiWithPendingRatings -> baseUiR.string.you_were_a_driver
        }
    }

    private fun showPendingRatingLayout(
        rideUI: PastMatchedRideUI,
        onRatingClick: (PastMatchedRideUI) -> Unit
    ) {
        personLayout.isVisible = false
        newPendingRating.isVisible = true
        val peopleToRate = rideUI.peopleToRate
        newPendingRating.apply {
            // The composition outlives detach and reattach during scrolling and is disposed only
            // when the hosting lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps one callback until onRatingClick or rideUI changes, so
                // recomposition does not pass a new lambda each time.
                NewPendingRatings(
                    modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
                    people = peopleToRate,
                    onRatingsClicked = remember(onRatingClick, rideUI) {
                        { onRatingClick(rideUI) }
                    }
                )
            }
        }
    }

    private fun showNormalLayout() {
        personLayout.isVisible = true
        newPendingRating.isVisible = false
    }

    /**
     * Past rides use the unmatched dark header drawable, even though they are matched rides.
     */
    override fun bindMatchedBackground() {
        background.background = ContextCompat.getDrawable(
            itemView.context,
            baseUiR.drawable.ride_header_unmatched_dark_bg
        )
    }

    companion object {
        fun from(parent: ViewGroup): PastMatchedRideViewHolder {
            // attachToRoot is false because the parent only supplies layout params here.
            val view = LayoutInflater.from(parent.context)
                .inflate(com.elviren.home.R.layout.home_matched_ride_viewholder, parent, false)
            return PastMatchedRideViewHolder(view)
        }
    }
}
