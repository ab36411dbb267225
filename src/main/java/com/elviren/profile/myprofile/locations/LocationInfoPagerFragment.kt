/*
 * Shows the user's saved locations in a recycler and sends each tap to a navigation action on the
 * profile screen. When the view is created, it asks LocationInfoViewModel to load.
 * subscribeObservers then watches the locations LiveData and builds a new LocationsAdapter from
 * the list on each successful result. The adapter's three callbacks each navigate from the profile
 * screen: they add a generic location, open a saved location's preview by id, or add a location
 * whose type string follows the tapped item's kind.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentLocationInfoBinding
import com.elviren.profile.model.SavedLocationUI
import com.elviren.profile.myprofile.MyProfileFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationInfoPagerFragment : BaseFragment<FragmentLocationInfoBinding>(R.layout.fragment_location_info) {
    override fun bindView(): (View) -> FragmentLocationInfoBinding = FragmentLocationInfoBinding::bind

    private val locationsViewModel by viewModel<LocationInfoViewModel>()

    companion object {
        fun newInstance() = LocationInfoPagerFragment()
    }

    override fun subscribeObservers() {
        // This handler acts only on Success with non-null data, so any other state leaves the
        // current adapter and its rows in place.
        locationsViewModel.locations.observeResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                resource.data?.let { list ->
                    binding.locationsRecycler.adapter =
                        LocationsAdapter(
                            items = list, onAddLocationClicked = {
                                findNavController().navigate(
                                    MyProfileFragmentDirections.actionMyProfileFragmentToLocationAddFragment(
                                        locationType = "favorite",
                                        isFromFirstSteps = false
                                    )
                                )
                            }, onLocationClickedListener = { findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToLocationPreviewFragment(it.id)) },
                            onAddLocationRequestedListener = {
                                when (it) {
                                    is SavedLocationUI.Custom -> {
                                        // Custom items map to the same "favorite" type that the
                                        // plain add button uses. The positional false is
                                        // isFromFirstSteps, as in the named call above.
                                        findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToLocationAddFragment("favorite", false))
                                    }
                                    is SavedLocationUI.Home -> {
                                        findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToLocationAddFragment("home", false))
                                    }
                                    is SavedLocationUI.Work -> {
                                        findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToLocationAddFragment("work", false))
                                    }
                                    is SavedLocationUI.Company -> {
                                        findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToLocationAddFragment("company", false))
                                    }
                                }
                            })
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loading starts before the view is inflated, so a fresh load, with its Loading state,
        // runs each time onCreateView is called for this fragment.
        locationsViewModel.loadLocations()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
