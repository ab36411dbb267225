/*
 * Lets the user edit or delete one saved location. In onCreate the fragment asks the view model to
 * load the location by the id from the navigation arguments. When locationToModify delivers it,
 * the fragment fills the map, the name and meeting-point inputs, and a Compose address field.
 * Edits reach the view model through validation listeners, and save, delete and current-position
 * results come back as Resource values that drive navigation, messages and a blocking overlay. The
 * options menu and a Compose dialog share the showDialog state, and the delete item appears only
 * after a successful load calls invalidateOptionsMenu for a location that is neither Home nor
 * Work.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.streetPostCodeCity
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.maps.model.MapLocation
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentLocationModifyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.elviren.base_ui.R as BaseUiR

class LocationModifyFragment : BaseFragment<FragmentLocationModifyBinding>(R.layout.fragment_location_modify),
    MenuProvider {
    private val viewModel: ModifyLocationViewModel by viewModel()
    private val navArgs: LocationModifyFragmentArgs by navArgs()
    /**
     * Compose snapshot state, so the dialog recomposes whenever the menu or the dialog buttons
     * change it. It is a plain field, so it starts as false again whenever a new fragment instance
     * is created.
     */
    private var showDialog: Boolean by mutableStateOf(false)

    override fun bindView(): (View) -> FragmentLocationModifyBinding = FragmentLocationModifyBinding::bind

    override fun subscribeObservers() {
        viewModel.currentLocation.observeResource(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // A Success result is assumed to carry data, and a null payload would throw here.
                val data = result.data!!
                val location = MapLocation(
                    latitude = data.lat,
                    longtitude = data.long
                )
                // This pins the user's own position, which is separate from the pin for the saved
                // location placed below.
                binding.locationMap.pinMyLocation(location)
            }
        }

        viewModel.locationToModify.observeResource(viewLifecycleOwner) { result ->

            if (result is Resource.Success) {
                val locationToModify = result.data!!
                val location = MapLocation(
                    latitude = locationToModify.address.location.lat,
                    longtitude = locationToModify.address.location.long
                )
                // The camera moves to the location, the map is cleared, the saved location is
                // pinned, and the camera moves to it again, so the view ends centred on the new
                // pin.
                binding.locationMap.apply {
                    lookAtLocation(location)
                    clearMap()
                    pinLocationOnMap(location)
                    lookAtLocation(location)
                }

                binding.locationNameInput.setText(locationToModify.name)
                binding.locationMeetingpointInput.setText(locationToModify.comment)

                // Disable the input for Home and Work locations
                if (locationToModify is SavedLocation.Home ||
                    locationToModify is SavedLocation.Work
                ) {
                    // Home and Work locations keep their fixed names, so only the name field is
                    // locked and the meeting point stays editable.
                    binding.locationNameInput.disableInputAndSetDottedUnderline()
                }

                // The menu may have been built before this data arrived, and invalidating makes
                // onCreateMenu run again so the delete item can appear.
                requireActivity().invalidateOptionsMenu()
            }

            if (result is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }

        viewModel.deleteLocation.observeResource(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                findNavController().navigate(
                    LocationModifyFragmentDirections.actionLocationModifyFragmentToMyProfileFragment()
                )
                uiController().hideBlockingOverlay()
            }

            if (result is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
                uiController().hideBlockingOverlay()
            }

            // Loading shows the overlay, and both Success and Error hide it, so it stays up only
            // until a final result arrives.
            if (result is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }

        viewModel.editLocationResult.observeResource(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                findNavController().navigate(
                    LocationModifyFragmentDirections.actionLocationModifyFragmentToMyProfileFragment()
                )
                uiController().hideBlockingOverlay()
            }

            if (result is Resource.Error) {
                // Only these two failures get specific messages, and every other failure falls
                // back to the general error.
                when (result.failure) {
                    Failure.ProfileFailure.LocationNameAlreadyTaken ->
                        uiController().showMessage(Message.Error(getString(BaseUiR.string.name_taken)))
                    Failure.PoiFailure.InvalidPOIName ->
                        uiController().showMessage(Message.Error(getString(BaseUiR.string.poi_add_invalid_name_error)))
                    else -> uiController().showMessage(Message.ErrorGeneral)
                }
                uiController().hideBlockingOverlay()
            }

            if (result is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }

        // When saving is not allowed, the button is disabled and dimmed to half opacity.
        viewModel.buttonState.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                binding.saveLocationBtn.alpha = 1F
                binding.saveLocationBtn.isEnabled = true
            } else {
                binding.saveLocationBtn.alpha = 0.5F
                binding.saveLocationBtn.isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this in onCreate fetches once per fragment instance, not again each time the
        // view is recreated, for example when returning from the back stack.
        viewModel.fetchLocation(navArgs.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the map opens the same address search as the address field.
        binding.locationMap.setOnClickListener {
            viewModel.onSearchClicked()
        }

        // add menu for the delete location option
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController().hideBottomBar()
        uiController().showToolbar(showLogo = false)

        binding.saveLocationBtn.setOnClickListener {
            viewModel.saveLocation()
        }

        binding.locationNameInput.setOnValidationListener {
            viewModel.onNameInput(it)
        }

        binding.locationMeetingpointInput.setOnValidationListener {
            viewModel.onCommentInput(it)
        }

        // The map gets the saved state and the view lifecycle, so it is tied to the view and not
        // to the fragment.
        binding.locationMap.init(savedInstanceState, viewLifecycleOwner)

        binding.dialog.apply {
            // The composition is disposed with the view's lifecycle, so the dialog content does
            // not outlive the view that hosts it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                if (showDialog) {
                    StyledTwoButtonDialog(
                        onDismiss = { showDialog = false },
                        title = stringResource(id = BaseUiR.string.delete_this_location),
                        primaryButtonStyle = ButtonStyleNew.Colored(colorResource(id = BaseUiR.color.colorError)),
                        primaryButtonText = stringResource(id = BaseUiR.string.delete_location),
                        primaryButtonOnClick = {
                            showDialog = false
                            viewModel.deleteLocation()
                        },
                        secondaryButtonText = stringResource(id = BaseUiR.string.cancel),
                        secondaryButtonOnClick = { showDialog = false }
                    ) { }
                }
            }
        }
    }

    /**
     * Until locationToModify holds a Success with non-null data, or while the location is Home or
     * Work, nothing is added. Clearing before inflating stops repeated invalidations from adding
     * the delete item twice.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        viewModel.locationToModify.value?.let { result ->
            if (result is Resource.Success) {
                result.data?.let { locationToModify ->
                    if (locationToModify !is SavedLocation.Home &&
                        locationToModify !is SavedLocation.Work
                    ) {
                        menu.clear()
                        menuInflater.inflate(R.menu.menu_delete_location, menu)
                    }
                }
            }
        }
    }

    /**
     * Only the delete item is consumed and opens the dialog. Any other item resets showDialog and
     * returns false, so other handlers can process it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == R.id.delete_location) {
            showDialog = true
            true
        } else {
            showDialog = false
            false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The address field is set up on the root returned by the base class. If that root is null
        // or lacks the id, the setup is skipped silently.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        rootView?.findViewById<ComposeView>(R.id.location_address_input)?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // The initial value Resource.Success(null) gives null data before the first
                // emission, so the empty placeholder shows at first.
                val data = viewModel.locationToModify
                    .observeAsState(Resource.Success(null))
                    .value
                    .data
                val addressWithLocation = data?.address

                // With no address, the field shows the "address" placeholder. Otherwise it shows
                // the formatted street, post code and city of the saved address.
                val content: SearchAddressViewContent = if (addressWithLocation == null) {
                    SearchAddressViewContent.Empty(stringResource(id = BaseUiR.string.address))
                } else {
                    SearchAddressViewContent.Content {
                        Text(
                            text = addressWithLocation.address.streetPostCodeCity(),
                            style = styleMediumRegular()
                        )
                    }
                }

                SearchAddressFieldView(
                    searchAddressViewContent = content,
                    onClick = viewModel::onSearchClicked
                )
            }
        }

        return rootView
    }

    /**
     * The title is read from resources on every access, so it follows the current configuration's
     * language.
     */
    override val title: String get() {
        return getString(BaseUiR.string.modify_location)
    }
}
