/*
 * Shows one vehicle's details, chosen by the vehicleId navigation argument. The fragment asks
 * VehiclePreviewViewModel for the vehicle when its view is created, observes vehicleData, and
 * either binds the fields or shows a general error message. It also adds a toolbar menu whose edit
 * item opens the edit screen for the same vehicle id. Image taps open a full-screen viewer through
 * FullScreenImageManager.
 */
package com.elviren.profile.myprofile.vehicle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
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

class VehiclePreviewFragment :
    BaseFragment<FragmentVehicleBinding>(R.layout.fragment_vehicle),
    MenuProvider {
    override fun bindView(): (View) -> FragmentVehicleBinding = {
        FragmentVehicleBinding.bind(it)
    }

    private val navArgs: VehiclePreviewFragmentArgs by navArgs()

    private val vehicleDetailsViewModel: VehiclePreviewViewModel by viewModel()
    private val imageLoader: ImageLoader by inject()

    override fun subscribeObservers() {
        // Observing with viewLifecycleOwner ties updates to the view, so bindVehicle never runs
        // after the view is gone.
        vehicleDetailsViewModel.vehicleData.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                bindVehicle(it.data!!)
            }
            if (it is Resource.Error) {
                // The when has only an else branch, so every failure type shows the same general
                // error message.
                when (it.failure) {
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The request is made here, so each time the view is recreated, such as on return from the
        // back stack, the vehicle is loaded again.
        vehicleDetailsViewModel.getVehicleFromId(navArgs.vehicleId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so
        // recreated views don't add duplicate menu items.
        requireActivity().addMenuProvider(this@VehiclePreviewFragment, viewLifecycleOwner)
        uiController()
            .showToolbar(
                showBackArrow = false
            )
        uiController().hideBottomBar()
    }

    /**
     * Fills the image, brand, plate, colour and seat count. It also prepares the full-screen
     * viewer with the same image URL that the tap handler relies on.
     */
    @SuppressLint("SetTextI18n")
    private fun bindVehicle(vehicle: VehiclePreviewUI) {
        imageLoader.loadImageWithCircleCrop(vehicle.imageUrl, binding.carImage)
        binding.model.text = vehicle.brand
        binding.licensePlate.text = vehicle.plateNum
        binding.color.text = vehicle.color
        binding.numOfSeats.text = vehicle.seatCount.toString()
        fullScreenImageManager.initNonZoomableImage(requireView(), vehicle.imageUrl)
        binding.carImage.setOnClickListener {
            // With an empty URL there is no image to enlarge, so the tap is ignored.
            if (vehicle.imageUrl.isEmpty()) return@setOnClickListener
            fullScreenImageManager.show()
        }
    }

    /**
     * Koin's inject is lazy, so declaring this after bindVehicle is fine: it is resolved on first
     * access.
     */
    private val fullScreenImageManager: FullScreenImageManager by inject()

    override val title: String get() {
        return getString(com.elviren.base_ui.R.string.vehicle)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_edit_vehicle, menu)
    }

    /**
     * Returns true only for edit_vehicle, which marks the event as handled. False lets other menu
     * providers or the activity handle the item.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit_vehicle -> {
                this@VehiclePreviewFragment.findNavController().navigate(
                    VehiclePreviewFragmentDirections.actionVehicleFragmentToEditVehicleFragment(
                        navArgs.vehicleId
                    )
                )

                return true
            }
            else -> return false
        }
    }
}
