/*
 * Shows a read-only preview of one saved location. onViewCreated asks the view model to load the
 * location whose id came in the navigation arguments. When a Success arrives, the observer pins
 * the map and fills the address, name and meeting point, hiding any field whose text is empty. The
 * options menu reads that same loaded value: the observer invalidates the menu after a Success,
 * and onCreateMenu adds the edit action only for locations that are not Company. Choosing edit
 * opens the modify screen with the loaded id, and an Error in either path shows a general error
 * message.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.material.Text
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.maps.model.MapLocation
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentLocationModifyBinding
import com.elviren.profile.model.SavedLocationUI
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationPreviewFragment :
    BaseFragment<FragmentLocationModifyBinding>(R.layout.fragment_location_modify), MenuProvider {
    private val previewLocationViewModel: PreviewLocationViewModel by viewModel()
    private val navArgs: LocationPreviewFragmentArgs by navArgs()

    override fun bindView(): (View) -> FragmentLocationModifyBinding =
        FragmentLocationModifyBinding::bind

    override fun subscribeObservers() {
        // Only Success and Error are handled here; any other state leaves the screen as it is.
        previewLocationViewModel.locationPreview.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {

                // A Success is expected to carry data; the !! throws if it does not.
                val data = it.data!!
                val location = MapLocation(data.lat, data.long)

                binding.locationMap.apply {
                    // The map is display-only, so touch input is turned off before the location is
                    // pinned and centred.
                    disableTouches()
                    // hide elements if they aren't existing
                    if (data.address.isEmpty()) {
                        binding.locationAddressInput.visibility = View.GONE
                    }

                    if (data.name.isEmpty()) {
                        binding.locationNameInput.visibility = View.GONE
                    }

                    if (data.comment.isEmpty()) {
                        binding.locationMeetingpointInput.visibility = View.GONE
                    }

                    pinLocationOnMap(location)
                    lookAtLocation(location)

                    binding.locationAddressInput.apply {
                        // Disposes the composition when the view tree's lifecycle is destroyed, so
                        // the address content lasts as long as the fragment's view.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                        setContent {
                            SearchAddressFieldView(searchAddressViewContent = SearchAddressViewContent.Content {
                                Text(text = data.address, style = styleMediumRegular())
                            })
                        }
                    }

                    binding.locationNameInput.setText(
                        data.name)
                    binding.locationMeetingpointInput.setText(
                        data.comment)
                    // Rebuilds the options menu so onCreateMenu now sees the Success value and can
                    // add the edit action.
                    requireActivity().invalidateOptionsMenu()
                }
            }

            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering with viewLifecycleOwner removes the menu provider again when the view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController().hideBottomBar()
        uiController().showToolbar()

        binding.locationMeetingpointInput.setAsLabel()
        binding.locationNameInput.setAsLabel()

        // The result is not returned here; it reaches the screen through the locationPreview
        // observer.
        previewLocationViewModel.fetchLocation(navArgs.id)

        binding.locationMap.init(savedInstanceState, viewLifecycleOwner)

        // The layout is shared with the modify screen, but a preview has nothing to save.
        binding.saveLocationBtn.visibility = View.GONE
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        val value = previewLocationViewModel.locationPreview.value
        // Until a Success is loaded, no menu is inflated. Company locations never get the edit
        // action. menu.clear() drops any items already present before the edit menu is inflated.
        if (value is Resource.Success && value.data !is SavedLocationUI.Company) {
            menu.clear()
            menuInflater.inflate(R.menu.menu_edit_location, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.edit_location) {
            // If nothing is loaded yet (null), nothing happens, but the item is still reported as
            // handled.
            previewLocationViewModel.locationPreview.value?.let {

                if (it is Resource.Success) {
                    findNavController().navigate(
                        LocationPreviewFragmentDirections.actionLocationPreviewFragmentToLocationModifyFragment(
                            it.data!!.id
                        )
                    )
                }

                if (it is Resource.Error) {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
            return true
        }
        return false
    }

    override val title: String get() = getString(com.elviren.base_ui.R.string.my_locations)
}
