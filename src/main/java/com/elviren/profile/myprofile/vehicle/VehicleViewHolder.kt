/*
 * Shows one vehicle row in a RecyclerView list. The companion factory inflates the row layout and
 * wraps it in a holder. Each call to bind then fills the picture, brand, plate and seat count, and
 * points row clicks at the supplied callback. The image loader comes from Koin, so it is resolved
 * lazily rather than passed in.
 */
package com.elviren.profile.myprofile.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.base_ui.R
import com.elviren.imageloader.ImageLoader
import com.elviren.profile.databinding.ProfileVehicleViewholderBinding
import com.elviren.profile.model.VehicleUI
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VehicleViewHolder(
    root: View,
    private val onVehicleClickedListener: (vehicle: VehicleUI) -> Unit
) : RecyclerView.ViewHolder(root), KoinComponent {

    /**
     * bind expects root to be the inflated profile_vehicle_viewholder layout, which the factory
     * below guarantees.
     */
    private val binding = ProfileVehicleViewholderBinding.bind(root)

    /**
     * Resolved through Koin on first access, which is the first bind call.
     */
    private val imageLoader: ImageLoader by inject()

    fun bind(vehicle: VehicleUI) {
        // Set again on every bind because holders are recycled, so the click always reports the
        // vehicle currently shown.
        itemView.setOnClickListener {
            onVehicleClickedListener(vehicle)
        }
        imageLoader.loadImageWithCircleCrop(
            vehicle.imageUrl,
            binding.vehiclePicture
        )

        binding.vehicleName.text = vehicle.brand
        binding.vehicleNumPlate.text = vehicle.plateNum
        // The plural form is chosen by seatCount from the base_ui resources; for example,
        // seatCount 1 selects the "one" quantity, giving "1 " plus that word.
        binding.vehicleSeatCount.text = "${vehicle.seatCount} " +
            "${
            itemView.context.resources.getQuantityString(R.plurals
                .seat, vehicle.seatCount)}"
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onVehicleClickedListener: (vehicle: VehicleUI) -> Unit
        ): VehicleViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(com.elviren.profile.R.layout.profile_vehicle_viewholder, parent, false)
            return VehicleViewHolder(view, onVehicleClickedListener)
        }
    }

}
