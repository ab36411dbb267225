/*
 * Shows a read-only vehicle preview for a ride, outside the profile flow. onCreateView asks the
 * view model to load the vehicle for the ride id from the navigation arguments. subscribeObservers
 * binds the result: success fills the image, brand, plate and color views, and an error shows a
 * general message. onViewCreated hides the seat fields, shows the toolbar without a back arrow and
 * hides the bottom bar.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.imageloader.ImageLoader
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentVehicleBinding
import com.elviren.profile.model.VehiclePreviewUI
import com.elviren.util.ui.FullScreenImageManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class VehiclePreviewFragmentOutsideOfProfileFlow :
    BaseFragment<FragmentVehicleBinding>(R.layout.fragment_vehicle) {

    private val navArgs by navArgs<VehiclePreviewFragmentOutsideOfProfileFlowArgs>()

    private val fullScreenImageManager: FullScreenImageManager by inject()

    private val vehicleDetailsViewModel by viewModel<VehiclePreviewViewModelOutsideOfFlowViewModel>()

    private val imageLoader: ImageLoader by inject()

    override val title: String
        get() = getString(com.elviren.base_ui.R.string.vehicle)

    override fun bindView() = FragmentVehicleBinding::bind

    override fun subscribeObservers() {

        vehicleDetailsViewModel.vehicleData.observeResource(viewLifecycleOwner) { data ->
            if (data is Resource.Success) {
                // A success is expected to carry a vehicle, and the !! throws if its data is null.
                bindVehicle(data.data!!)
            }
            if (data is Resource.Error) {
                uiController.showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, including a return from the back stack, so each new
        // view starts its own load.
        vehicleDetailsViewModel.getLastSelectedVehicle(navArgs.rideId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seat count is not shown outside of the profile flow
        binding.numOfSeats.visibility = View.GONE
        binding.numOfSeatsLbl.visibility = View.GONE
        uiController.showToolbar(showBackArrow = false)
        uiController.hideBottomBar()
    }

    private fun bindVehicle(vehicle: VehiclePreviewUI) {
        val vehicleImageUrl = vehicle.imageUrl

        imageLoader.loadImageWithCircleCrop(vehicleImageUrl, binding.carImage)

        binding.model.text = vehicle.brand
        binding.licensePlate.text = vehicle.plateNum
        binding.color.text = vehicle.color
        // The seat text is filled even though onViewCreated hides it, so showing those fields
        // again only needs a visibility change.
        binding.numOfSeats.text = vehicle.seatCount.toString()

        // The full-screen viewer is set up again on each bind, so it shows the image URL of the
        // latest vehicle.
        fullScreenImageManager.initNonZoomableImage(requireView(), vehicle.imageUrl)
        binding.carImage.setOnClickListener {
            // With an empty URL a tap does nothing, so the full-screen view never opens without an
            // image.
            if (vehicle.imageUrl.isEmpty()) return@setOnClickListener
            fullScreenImageManager.show()
        }
    }
}
