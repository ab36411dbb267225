/*
 * Shows the user's vehicles as a page of the profile screen, with an empty-state group when there
 * are none and a button to add one. onCreateView asks the view model to load, and
 * subscribeObservers renders each result the LiveData delivers. Tapping a vehicle or the add
 * button navigates with actions defined for the profile destination.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentVehicleInfoBinding
import com.elviren.profile.myprofile.MyProfileFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class VehicleInfoPagerFragment :
    BaseFragment<FragmentVehicleInfoBinding>(R.layout.fragment_vehicle_info) {

    private val viewModel by viewModel<VehicleInfoViewModel>()

    override fun bindView(): (View) -> FragmentVehicleInfoBinding = FragmentVehicleInfoBinding::bind

    override fun subscribeObservers() {
        viewModel.vehicles.observeResource(viewLifecycleOwner, false) {
            // Only a successful result changes the screen, and any other state leaves the current
            // list or empty state in place.
            if (it is Resource.Success) {
                val data = it.data!!
                // The list holds adapter items, so it counts as empty only when it has neither
                // titles nor vehicles.
                if (data.isEmpty()) {
                    binding.noDataVisibilityGroup.visibility = View.VISIBLE
                } else {
                    // INVISIBLE hides the empty-state views but keeps their layout space.
                    binding.noDataVisibilityGroup.visibility = View.INVISIBLE
                    // A new adapter is built on each success, replacing the whole previous list.
                    binding.vehiclesRecycler.adapter =
                        VehicleAdapter(data) {
                            // The action comes from MyProfileFragmentDirections, so it works only
                            // while the profile screen hosting this page is the current
                            // destination, and it passes the tapped vehicle's id to the preview
                            // screen.
                            findNavController()
                                .navigate(
                                    MyProfileFragmentDirections
                                        .actionMyProfileFragmentToVehiclePreviewFragment(it.id)
                                )
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loads the vehicles each time the view is created
        viewModel.getVehicles()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addVehicleBtn.setOnClickListener {
            findNavController()
                .navigate(MyProfileFragmentDirections.actionMyProfileFragmentToAddVehicleFragment())
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = VehicleInfoPagerFragment()
    }
}
