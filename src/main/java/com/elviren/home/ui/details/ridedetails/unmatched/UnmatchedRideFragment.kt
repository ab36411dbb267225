/*
 * Shows the details of a ride that has no match yet, driven by LiveData streams from
 * UnmatchedRideViewModel. onCreateView passes the ride id from the navigation arguments to the
 * view model. onViewCreated wires the toolbar menu, the click listeners and the stop list.
 * subscribeObservers turns each stream into visibility changes, Compose content, toolbar text,
 * messages or navigation. Once the ride loads, the parking row, pool car row and duration badge
 * are filled by the rider's role, and the options menu is invalidated so onPrepareMenu can hook
 * the share icon to the loaded data; bottom sheet dialogs live in fields and are cleared in
 * onDestroyView.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.Resource
import com.elviren.base_ui.R as BaseUiR
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.SixtShareDialogViews
import com.elviren.baseui.views.compose.StyledBadge
import com.elviren.baseui.views.compose.duration
import com.elviren.home.R
import com.elviren.home.databinding.FragmentUnmatchedRideBinding
import com.elviren.home.ui.details.model.DetailsRideUI
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribable
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribableImpl
import com.elviren.home.ui.details.ridedetails.MapsNavigatable
import com.elviren.home.ui.views.ParkingDetailsView
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.deepLinkNavigateTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Navigation-data subscription is delegated to LiveDataNavigationSubscribableImpl, and the
 * fragment is itself the MenuProvider that onViewCreated registers.
 */
class UnmatchedRideFragment : BaseFragment<FragmentUnmatchedRideBinding>(R.layout.fragment_unmatched_ride),
    LiveDataNavigationSubscribable by LiveDataNavigationSubscribableImpl(), MenuProvider {

    internal val unmatchedRideViewModel: UnmatchedRideViewModel by viewModel()
    /**
     * Replaced with a new dialog each time a loaded ride has Available parking with a non-blank
     * comment; the additional-info icon shows whatever this field holds when it is tapped.
     */
    internal var parkingBottomSheetDialog: BottomSheetDialog? = null
    private var sixtSpecialDialog: BottomSheetDialog? = null
    private val unmatchedRideFragmentArgs: UnmatchedRideFragmentArgs by navArgs()
    /**
     * Tapping a stop forwards its location to navigateToAddress; the list itself is filled from
     * the loaded ride's stops.
     */
    private val adapter = UnmatchedRideDetailsStopsAdapter { location ->
        unmatchedRideViewModel.navigateToAddress(location)
    }
    internal val bottomSheetManager: BottomSheetManager by inject()

    override fun bindView(): (View) -> FragmentUnmatchedRideBinding = FragmentUnmatchedRideBinding::bind

    override fun subscribeObservers() {

        unmatchedRideViewModel.sixtSpecialButtonVisibility.observe(viewLifecycleOwner) { doVisible ->
            binding.sixtSpecialButton.visibility = if (doVisible) View.VISIBLE else View.GONE
        }

        with(binding.twogoAlternativesSection) {
            // Only Success and Error change this section; Loading leaves it as it was. An empty
            // list hides the section instead of composing empty content, and an error hides it
            // without any message.
            unmatchedRideViewModel.twogoAlternatives.observeResource(viewLifecycleOwner, false) { resource ->
                if (resource is Resource.Success) {
                    val data = resource.data!!
                    if (data.list.isEmpty()) {
                        binding.twogoAlternativesSection.visibility = View.GONE
                    } else {
                        binding.twogoAlternativesSection.visibility = View.VISIBLE
                        // The composition is disposed when the view tree's lifecycle is destroyed,
                        // so the Compose content does not outlive the fragment's view.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent { TwogoAlternativesContent(data, this@UnmatchedRideFragment)() }
                    }
                }
                if (resource is Resource.Error) {
                    binding.twogoAlternativesSection.visibility = View.GONE
                }
            }
        }

        with(binding.alternativesSection) {
            // Loading dims the button to half alpha and makes it unclickable so no second request
            // starts; Error restores full alpha and clickability and shows a general error.
            // Success leaves the button dimmed, because its visibility is then set by
            // alternativesState.
            unmatchedRideViewModel.publicTransportAlternatives.observeResource(viewLifecycleOwner) { resource ->
                if (resource is Resource.Loading) {
                    binding.checkAlternativesBtn.alpha = 0.5f
                    binding.checkAlternativesBtn.isClickable = false
                }
                if (resource is Resource.Error) {
                    binding.checkAlternativesBtn.alpha = 1f
                    binding.checkAlternativesBtn.isClickable = true
                    uiController().showMessage(Message.ErrorGeneral)
                }
                if (resource is Resource.Success) {
                    val data = resource.data!!
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        OutlineListWithDivider(items = data.list) { PublicTransportAlternativeContent(this@UnmatchedRideFragment)(it) }
                    }
                }
            }
        }

        unmatchedRideViewModel.shareWithFollowersResult.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                uiController().showMessage(Message.Success(getString(BaseUiR.string.ride_successfully_shared)))
            }
            if (resource is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }

        // Each state sets the pair (alternatives section, check button): AlternativesVisible gives
        // shown/gone, ButtonVisible gives gone/shown, BothHidden gives gone/gone, so the two are
        // never shown together.
        unmatchedRideViewModel.alternativesState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UnmatchedRideViewModel.AlternativesState.AlternativesVisible -> {
                    binding.alternativesSection.visibility = View.VISIBLE
                    binding.checkAlternativesBtn.visibility = View.GONE
                }

                UnmatchedRideViewModel.AlternativesState.BothHidden -> {
                    binding.alternativesSection.visibility = View.GONE
                    binding.checkAlternativesBtn.visibility = View.GONE
                }

                UnmatchedRideViewModel.AlternativesState.ButtonVisible -> {
                    binding.alternativesSection.visibility = View.GONE
                    binding.checkAlternativesBtn.visibility = View.VISIBLE
                }
            }

        }

        // A Success that carries null data changes nothing. An ItemNotFound error leaves the
        // screen instead of showing a message, and every other failure shows the general error.
        unmatchedRideViewModel.unmatchedRide.observeResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                resource.data?.let { data ->
                    adapter.setData(data.stops)
                    setupParking(data.ride)
                    setupPoolCar(data.ride)
                    // Makes onPrepareMenu run again; it now sees a Success value and attaches the
                    // share/edit listener, which it skipped while the ride was still loading.
                    requireActivity().invalidateOptionsMenu()
                    uiController().setToolbarTitle(data.time)
                    binding.durationView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    binding.durationView.setContent { StyledBadge(text = duration(data.durationHours, data.durationMinutes)) }
                }
            }
            if (resource is Resource.Error) {
                if (resource.failure == Failure.ItemNotFound) {
                    findNavController().navigateUp()
                } else {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }


        // Loading puts up the blocking overlay and both Success and Error take it down.
        // NewRideCreation deep-links to the wizard summary, ToHomeScreen reports the deletion and
        // goes back, and any other redirect only removes the overlay.
        unmatchedRideViewModel.redirectResult.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val data = resource.data
                uiController().hideBlockingOverlay()
                when (data!!) {
                    RedirectTo.NewRideCreation -> {
                        findNavController().deepLinkNavigateTo(DeepLinkDestination.WizardSummary)
                    }

                    RedirectTo.ToHomeScreen -> {
                        uiController().showMessage(Message.Success(getString(BaseUiR.string.ride_has_been_deleted)))
                        findNavController().navigateUp()
                    }

                    else -> Unit
                }
            }
            if (resource is Resource.Error) {
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (resource is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }

        // Hands the view model to the delegated navigation subscription, which is given the view
        // lifecycle and the context.
        subscribeToNavigationData(unmatchedRideViewModel, viewLifecycleOwner, requireContext())
    }

    /**
     * Driver and DriverOrPassenger rides take the same path, and a Passenger always hides the row.
     * Available makes the row visible, puts label and locationText into the placeholder string and
     * then decides on the extra-info icon; Pending, NotFound and Unavailable are passed to the
     * matching ParkingDetailsView methods.
     */
    private fun setupParking(unmatchedRide: DetailsRideUI.UnmatchedRideUI) = with(binding.parkingPlaceAvailability) {
        when (unmatchedRide) {
            is DetailsRideUI.UnmatchedRideUI.Driver -> {
                when (val parking = unmatchedRide.parking) {
                    is ParkingState.Available -> {
                        this.visibility = View.VISIBLE
                        val availableTxt = getString(BaseUiR.string.parking_place_with_placeholders, parking.label, parking.locationText)
                        this.bindParkingAvailable(availableTxt)
                        setupAdditionalParkingInfoView(parking, this)
                    }
                    ParkingState.Pending -> this.bindParkingPending()
                    ParkingState.NotFound -> this.bindParkingUnavailable()
                    ParkingState.Unavailable -> this.hideParkingAvailability()
                }
            }

            is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> {
                when (val parking = unmatchedRide.parking) {
                    is ParkingState.Available -> {
                        this.visibility = View.VISIBLE
                        val availableTxt = getString(BaseUiR.string.parking_place_with_placeholders, parking.label, parking.locationText)
                        this.bindParkingAvailable(availableTxt)
                        setupAdditionalParkingInfoView(parking, this)
                    }
                    ParkingState.Pending -> this.bindParkingPending()
                    ParkingState.NotFound -> this.bindParkingUnavailable()
                    ParkingState.Unavailable -> this.hideParkingAvailability()
                }
            }

            is DetailsRideUI.UnmatchedRideUI.Passenger -> this.hideParkingAvailability()
        }
    }

    /**
     * Uses the same role split as setupParking. Assigned shows the check icon with the license
     * plate, Requested shows the search icon with a fixed label, and NoPoolCar or a Passenger ride
     * hides the whole group.
     */
    private fun setupPoolCar(unmatchedRide: DetailsRideUI.UnmatchedRideUI) = with(binding) {

        val imageView = poolcarIcon
        val deliveredTxt = poolcarText
        val visibilityGroup = poolcarVisibilityGroup

        when (unmatchedRide) {
            is DetailsRideUI.UnmatchedRideUI.Driver -> {
                when (val poolCarState = unmatchedRide.poolCarState) {
                    is PoolCarState.Assigned -> {
                        visibilityGroup.visibility = View.VISIBLE
                        imageView.setImageResource(BaseUiR.drawable.icon_car_circle_check)
                        deliveredTxt.text = poolCarState.licensePlate
                    }

                    PoolCarState.NoPoolCar -> visibilityGroup.visibility = View.GONE
                    PoolCarState.Requested -> {
                        visibilityGroup.visibility = View.VISIBLE
                        imageView.setImageResource(BaseUiR.drawable.icon_car_search)
                        deliveredTxt.setText(BaseUiR.string.poolcar_requested_lbl_txt)
                    }
                }
            }

            is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> {
                when (val poolCarState = unmatchedRide.poolCarState) {
                    is PoolCarState.Assigned -> {
                        visibilityGroup.visibility = View.VISIBLE
                        imageView.setImageResource(BaseUiR.drawable.icon_car_circle_check)
                        deliveredTxt.text = poolCarState.licensePlate
                    }

                    PoolCarState.NoPoolCar -> visibilityGroup.visibility = View.GONE
                    PoolCarState.Requested -> {
                        visibilityGroup.visibility = View.VISIBLE
                        imageView.setImageResource(BaseUiR.drawable.icon_car_search)
                        deliveredTxt.setText(BaseUiR.string.poolcar_requested_lbl_txt)
                    }
                }
            }

            is DetailsRideUI.UnmatchedRideUI.Passenger -> visibilityGroup.visibility = View.GONE
        }

    }

    /**
     * The comment counts as extra info only when isNotBlank is true, so an empty or
     * whitespace-only comment such as "  " hides the icon. When there is a comment, a fresh bottom
     * sheet is built around this parking state before the icon and its listener are shown.
     */
    private fun setupAdditionalParkingInfoView(
        status: ParkingState.Available,
        parkingPlaceAvailability: ParkingDetailsView
    ) {
        val isAdditionalParkingInfoExist = status.comment.isNotBlank()

        if (isAdditionalParkingInfoExist) {
            parkingBottomSheetDialog = bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
                UnmatchedParkingInfoContent(status, this@UnmatchedRideFragment)(it)
            }

            parkingPlaceAvailability.showAdditionalIcon()
            parkingPlaceAvailability.setAdditionalInfoIconListener {
                parkingBottomSheetDialog?.show()
            }
        } else if (!isAdditionalParkingInfoExist) {
            parkingPlaceAvailability.hideAdditionalIcon()
        }
    }

    /**
     * Clears existing items first, so only this menu's items remain after inflation.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        menuInflater.inflate(R.menu.ride_details_unmatched_menu, menu)
    }

    // Once the ride is loaded, the toolbar share icon opens the edit/share sheet for it.
    override fun onPrepareMenu(menu: Menu) {
        // Before the ride loads, or after an error, no listener is set and the icon does nothing.
        // After it loads, each tap builds a new bottom sheet from the data read at prepare time,
        // so a later reload only applies once the menu is prepared again.
        val value = unmatchedRideViewModel.unmatchedRide.value
        if (value != null && value is Resource.Success) {
            val data = value.data
            val view = menu.findItem(R.id.editShareRide).actionView?.findViewById<ImageView>(R.id.edit_share_ride)
            view?.setOnClickListener {
                bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
                    UnmatchedRideShareEditContent(data, this@UnmatchedRideFragment)(it)
                }.show()
            }
        }
        super.onPrepareMenu(menu)
    }

    /**
     * Consumes no selection; the share icon is an action view with its own click listener set in
     * onPrepareMenu.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the base class creates the view, so the view model gets the ride id from the
        // navigation arguments before any view exists.
        unmatchedRideViewModel.onViewCreated(unmatchedRideFragmentArgs.rideId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the provider is removed on its own when the view
        // is destroyed and does not stack up across view recreations.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        uiController().showToolbar()
        uiController().hideBottomBar()

        // Built once per view and only shown by the button below. Both options get the same
        // ACTION_VIEW intent instance created here.
        sixtSpecialDialog = bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
            val intent = Intent(Intent.ACTION_VIEW)
            SixtShareDialogViews(
                onFirstOptionSelected = OpenSixtFirstOptionLink(intent, this@UnmatchedRideFragment),
                onSecondOptionSelected = OpenSixtSecondOptionLink(intent, this@UnmatchedRideFragment)
            )
        }
        binding.sixtSpecialButton.setOnClickListener {
            sixtSpecialDialog?.show()
        }

        // Asks for public transport alternatives; the Loading state that follows disables this
        // button until an error resets it.
        binding.checkAlternativesBtn.setOnClickListener { unmatchedRideViewModel.onGetPublicTransportAlternatives() }

        binding.unmatchedRecycler.adapter = adapter
    }

    /**
     * Dismisses and drops both held dialogs before the base teardown, so neither stays on screen
     * or is kept after the view is gone.
     */
    override fun onDestroyView() {
        sixtSpecialDialog?.dismiss()
        sixtSpecialDialog = null
        parkingBottomSheetDialog?.dismiss()
        parkingBottomSheetDialog = null
        super.onDestroyView()
    }
}
