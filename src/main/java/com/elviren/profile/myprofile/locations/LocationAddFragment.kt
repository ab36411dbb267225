/*
 * Runs the screen for adding a saved location: a map, a Compose address field, name and comment
 * inputs and a save button, all backed by AddLocationViewModel. onCreateView fills the address
 * field from locationToAdd. onViewCreated wires the inputs, starts creation with the navigation
 * arguments and initialises the map. subscribeObservers moves the map to the current or chosen
 * position, enables or disables the save button, and handles the save result. A blocking overlay
 * is shown while the save loads; on success the fragment navigates up.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.streetPostCodeCity
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.maps.model.MapLocation
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentLocationAddBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationAddFragment : BaseFragment<FragmentLocationAddBinding>(R.layout.fragment_location_add) {

    /**
     * Resolved through Koin, so the view model is created and held for this fragment.
     */
    private val viewModel by viewModel<AddLocationViewModel>()
    /**
     * Supplies locationType, which picks the name behaviour below, and isFromFirstSteps, which is
     * passed on to beginCreation.
     */
    private val addLocationAddFragmentArgs: LocationAddFragmentArgs by navArgs()

    override fun bindView(): (View) -> FragmentLocationAddBinding = FragmentLocationAddBinding::bind


    override fun subscribeObservers() {
        // Every state dereferences data with !!, so the view model must attach a position to
        // Loading and Error as well as Success, or this throws. Only Success drops a pin; Error
        // still centres the map on its data before showing the GPS error.
        viewModel.currentLocation.observeResource(viewLifecycleOwner) {

            if (it is Resource.Success) {
                val data = it.data!!
                MapLocation(data.lat, data.long).let { location ->
                    binding.locationMap.lookAtLocation(location)
                    binding.locationMap.pinMyLocation(location)
                }
            }

            if (it is Resource.Error) {
                val data = it.data!!
                MapLocation(data.lat, data.long).let { location ->
                    binding.locationMap.lookAtLocation(location)
                }
                uiController().showMessage(Message.ErrorGPS)
            }

            if (it is Resource.Loading) {
                val data = it.data!!
                MapLocation(data.lat, data.long).let { location ->
                    binding.locationMap.lookAtLocation(location)
                }
            }
        }

        // true gives full opacity and an enabled button; false gives 0.5 alpha and disables
        // clicks, so saving is possible only while the view model allows it.
        viewModel.buttonState.observe(viewLifecycleOwner) {
            if (it) {
                binding.saveLocationBtn.alpha = 1f
                binding.saveLocationBtn.isEnabled = true
            } else {
                binding.saveLocationBtn.alpha = 0.5f
                binding.saveLocationBtn.isEnabled = false
            }
        }

        // A chosen address clears earlier pins, so only one pin shows the picked location.
        viewModel.locationToAdd.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data = it.data!!
                MapLocation(
                    data.location.lat,
                    data.location.long
                ).let { location ->
                    binding.locationMap.lookAtLocation(location)
                    binding.locationMap.clearMap()
                    binding.locationMap.pinLocationOnMap(location)
                    binding.locationMap.lookAtLocation(location)
                }
            }
            if (it is Resource.Error) {
                // No failure has its own branch here, so every error shows the general message.
                when (it.failure) {
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
            }
            // Registered inside the locationToAdd callback, so the save result is observed only
            // after locationToAdd has emitted at least once.
            viewModel.addLocationResult.observeEventResource(viewLifecycleOwner) {

                if (it is Resource.Success) {
                    findNavController().navigateUp()
                    uiController().hideBlockingOverlay()
                }
                if (it is Resource.Error) {
                    // Duplicate names and invalid POI names get their own messages; any other
                    // failure falls back to the general error.
                    when (it.failure) {

                        Failure.ProfileFailure.LocationNameAlreadyTaken -> {
                            uiController().showMessage(
                                Message.Error(
                                    getString(
                                        com.elviren.base_ui.R.string.name_taken
                                    )
                                )
                            )
                        }

                        Failure.PoiFailure.InvalidPOIName -> {
                            uiController().showMessage(
                                Message.Error(
                                    getString(
                                        com.elviren.base_ui.R.string.poi_add_invalid_name_error
                                    )
                                )
                            )
                        }

                        else -> uiController().showMessage(Message.ErrorGeneral)
                    }
                    // Hidden on both error and success, matching the show in the Loading branch,
                    // so the overlay never stays after a finished save.
                    uiController().hideBlockingOverlay()
                }

                if (it is Resource.Loading) {
                    uiController().showBlockingOverlay()
                }
            }
        }
    }

    override val title get() = getString(com.elviren.base_ui.R.string.add_location)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The ComposeView lives in the inflated layout, and this strategy disposes its composition
        // with the fragment's view lifecycle rather than on window detach.
        view?.findViewById<ComposeView>(R.id.location_address_input)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Before locationToAdd emits, a Loading without data stands in, so the field starts
                // with the empty address placeholder.
                val locationStatus by viewModel.locationToAdd.observeAsState(
                    Resource.Loading<AddressWithLocation>()
                )
                // While no address is set, the field shows the address placeholder; once one
                // arrives it shows street, postcode and city in the big regular style.
                val address = locationStatus.data?.address
                val content: SearchAddressViewContent = if (address == null) {
                    SearchAddressViewContent.Empty(
                        stringResource(id = com.elviren.base_ui.R.string.address)
                    )
                } else {
                    SearchAddressViewContent.Content {
                        Text(
                            text = address.streetPostCodeCity(),
                            style = styleBigRegular()
                        )
                    }
                }
                // Tapping the field calls the same onSearchClicked as tapping the map.
                SearchAddressFieldView(
                    searchAddressViewContent = content,
                    onClick = viewModel::onSearchClicked
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        uiController().hideBottomBar()
        uiController().showToolbar(showBackArrow = false)

        binding.locationMap.setOnClickListener {
            viewModel.onSearchClicked()
        }


        // Starts creation with the navigation arguments before the map and input listeners are set
        // up.
        viewModel.beginCreation(addLocationAddFragmentArgs.locationType, addLocationAddFragmentArgs.isFromFirstSteps)

        binding.locationMap.init(savedInstanceState, viewLifecycleOwner)

        // Each text change sends the whole current text to the view model as the comment, not just
        // the changed part.
        binding.locationMeetingpointInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val commentText = s.toString()
                viewModel.onCommentInput(commentText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        binding.saveLocationBtn.setOnClickListener {
            viewModel.saveLocation()
        }

        // For "home" and "work" the name is fixed and no validation listener is set, so
        // onNameInput is never called for them. Any other type sends each validated name to the
        // view model.
        when (addLocationAddFragmentArgs.locationType) {
            "home" -> {
                binding.locationNameInput.setText("HOME")
            }
            "work" -> {
                binding.locationNameInput.setText("WORK")
            }
            else -> {
                binding.locationNameInput.setOnValidationListener { viewModel.onNameInput(it) }
            }
        }

        // Repeats the check above so that fixed names cannot be edited.
        if (addLocationAddFragmentArgs.locationType == "home" || addLocationAddFragmentArgs.locationType == "work") {
            binding.locationNameInput.disableInputAndSetDottedUnderline()
        }
    }

}
