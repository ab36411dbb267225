/*
 * Displays a user's past shared rides as one RecyclerView list, with date header rows mixed in
 * among ride cards. Each item's subtype maps to a view type, and the view type picks which holder
 * to inflate. Binding then casts the item back to the subtype that holder expects, so the three
 * overrides must stay in step. Ride cards are filled as either a passenger or a driver card, with
 * start and end times formatted into a localized time string.
 */
package com.elviren.profile.foreignprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.profile.LastSharedRide
import com.elviren.baseui.model.toDriverUI
import com.elviren.baseui.model.toPassengerUI
import com.elviren.profile.databinding.AllLastRidesListViewholderBinding
import com.elviren.profile.databinding.DateViewholderBinding
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllLastRidesAdapter(private val rides: List<LastRideListItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses the mapping in getItemViewType; any other value means the two mappings have
        // drifted apart, so it fails at once instead of returning no holder.
        return when(viewType) {
            HEADER -> DateViewHolder.from(parent)
            RIDE_CARD -> AllLastRidesViewHolder.from(parent)
            else -> error("(AllLastRidesAdapter): Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers both list item subtypes with no else branch, so adding a new subtype
        // will not compile until it gets a view type here.
        return when(rides[position]) {
            is LastRideListItem.DateHeader -> HEADER
            is LastRideListItem.RideItem -> RIDE_CARD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold only because each holder was created from the view type of the item
        // at the same position; a holder of any other class is left unbound.
        when(holder) {
            is AllLastRidesViewHolder -> holder.bind((rides[position] as LastRideListItem.RideItem).ride)
            is DateViewHolder -> holder.bind((rides[position] as LastRideListItem.DateHeader).date)
        }
    }

    override fun getItemCount(): Int = rides.size

    class AllLastRidesViewHolder(root: View): RecyclerView.ViewHolder(root), KoinComponent {

        private val binding = AllLastRidesListViewholderBinding.bind(root)
        /**
         * Resolved lazily from Koin on first access, which is why this holder implements
         * KoinComponent.
         */
        private val dateTimeFormatter: CustomDateTimeFormatters by inject()

        fun bind(matchedRide: LastSharedRide) {
            val context = binding.root.context

            // Both branches format times the same way: the LocalTime is shortened to hours and
            // minutes, then inserted into the at_placeholder_time string. Only the other riders
            // differ, a single driver for a passenger ride and a mapped passenger list for a
            // driver ride.
            when(matchedRide) {
                is LastSharedRide.Passenger -> {
                    binding.baseCardLayout.bindUserAsPassenger(
                        startingPoint = matchedRide.startingPoint,
                        endPoint = matchedRide.endPoint,
                        startTime = String.format(context.getString(R.string.at_placeholder_time),
                            dateTimeFormatter.formatShortHourMinute(matchedRide.startTime.toLocalTime())),
                        endTime = String.format(context.getString(R.string.at_placeholder_time),
                            dateTimeFormatter.formatShortHourMinute(matchedRide.endTime.toLocalTime())),
                        driver = matchedRide.driver.toDriverUI()
                    )
                }
                is LastSharedRide.Driver -> {
                    binding.baseCardLayout.bindUserAsDriver(
                        startingPoint = matchedRide.startingPoint,
                        endPoint = matchedRide.endPoint,
                        startTime = String.format(context.getString(R.string.at_placeholder_time),
                            dateTimeFormatter.formatShortHourMinute(matchedRide.startTime.toLocalTime())),
                        endTime = String.format(context.getString(R.string.at_placeholder_time),
                            dateTimeFormatter.formatShortHourMinute(matchedRide.endTime.toLocalTime())),
                        passengersMapped = matchedRide.passengers.map { it.toPassengerUI() }
                    )
                }
            }
        }

        companion object {
            fun from(viewGroup: ViewGroup): AllLastRidesAdapter.AllLastRidesViewHolder {
                // Inflated with the parent so layout params apply, but not attached, since
                // RecyclerView attaches holder views itself.
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(com.elviren.profile.R.layout.all_last_rides_list_viewholder, viewGroup, false)

                return AllLastRidesViewHolder(view)
            }
        }
    }

    class DateViewHolder(root: View): RecyclerView.ViewHolder(root), KoinComponent {

        private val binding = DateViewholderBinding.bind(root)

        fun bind(date: String) {
            binding.rideHeaderText.text = date
        }

        companion object {
            fun from(viewGroup: ViewGroup): DateViewHolder {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(com.elviren.profile.R.layout.date_viewholder, viewGroup, false)

                return DateViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * View type ids; only their distinctness matters, because they serve only to pair items
         * with holders.
         */
        private const val HEADER = 0
        private const val RIDE_CARD = 1
    }
}
