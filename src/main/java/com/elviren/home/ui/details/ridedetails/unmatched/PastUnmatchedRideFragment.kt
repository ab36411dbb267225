/*
 * Shows one past ride that has no match, loaded by the ride id in the navigation arguments.
 * onCreateView asks the ViewModel to load that id. subscribeObservers then renders each successful
 * result into the stops list, the parking bar, the pool car row, the toolbar title and a duration
 * badge, and shows a general error message on failure. Two bottom sheet dialogs are held in fields
 * while the view exists and are dismissed and cleared in onDestroyView. Navigation events are
 * handled by the delegated LiveDataNavigationSubscribableImpl.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.SixtShareDialogViews
import com.elviren.baseui.views.compose.StyledBadge
import com.elviren.baseui.views.compose.duration
import com.elviren.home.databinding.FragmentUnmatchedRideBinding
import com.elviren.home.ui.details.model.DetailsRideUI
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribable
import com.elviren.home.ui.details.ridedetails.LiveDataNavigationSubscribableImpl
import com.elviren.home.ui.details.ridedetails.ParkingInfo
import com.elviren.home.ui.views.ParkingDetailsView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastUnmatchedRideFragment :
    BaseFragment<FragmentUnmatchedRideBinding>(com.elviren.home.R.layout.fragment_unmatched_ride),
    LiveDataNavigationSubscribable by LiveDataNavigationSubscribableImpl() {

    /**
     * Rebuilt each time an Available parking state with a non-blank comment is rendered. The info
     * icon listener reads this field when clicked, so it always opens the most recently built
     * dialog.
     */
    @VisibleForTesting
    internal var parkingBottomSheetDialog: BottomSheetDialog? = null
    private var sixtSpecialDialog: BottomSheetDialog? = null

    private val args: PastUnmatchedRideFragmentArgs by navArgs()
    private val viewModel: PastUnmatchedRideViewModel by viewModel()
    private val bottomSheetManager: BottomSheetManager by inject()

    /**
     * Built at construction, but viewModel is only read when a stop is clicked. A click passes
     * that stop to navigateToAddress.
     */
    private val adapter: UnmatchedRideDetailsStopsAdapter =
        UnmatchedRideDetailsStopsAdapter { rideStops ->
            viewModel.navigateToAddress(rideStops)
        }

    override fun bindView(): (View) -> FragmentUnmatchedRideBinding = FragmentUnmatchedRideBinding::bind

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and never touches a stale binding.
     */
    override fun subscribeObservers() {
        viewModel.unmatchedRide.observeResource(viewLifecycleOwner, false) {
            when(it) {
                is Resource.Success -> {
                    // A Success that carries null data leaves the screen unchanged.
                    it.data?.let { detailsUI ->
                        adapter.setData(detailsUI.stops)
                        setupParking(detailsUI.ride)
                        setupPoolCar(detailsUI.ride)
                        // Makes the activity rebuild its options menu now that ride data is
                        // present.
                        requireActivity().invalidateOptionsMenu()
                        uiController().setToolbarTitle(detailsUI.time)
                        binding.durationView.apply {
                            // Disposes the badge's composition when the view tree's lifecycle is
                            // destroyed. Each later Success replaces the content through
                            // setContent.
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setContent {
                                StyledBadge(
                                    text = duration(
                                        hours = detailsUI.durationHours,
                                        minutes = detailsUI.durationMinutes,
                                    ),
                                )
                            }
                        }
                    }
                }
                is Resource.Error -> {
                    it.failure
                    // The same generic error message is shown whatever the failure was.
                    uiController().showMessage(Message.ErrorGeneral)
                }
                else -> Unit
            }
        }

        // true shows the button and false hides it with GONE, so it also takes no layout space.
        viewModel.sixtSpecialButtonVisibility.observe(viewLifecycleOwner) { visibility ->
            binding.sixtSpecialButton.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        // Navigation events from the ViewModel are observed through the delegated implementation,
        // using the view lifecycle and the current context.
        subscribeToNavigationData(viewModel, viewLifecycleOwner, requireContext())
    }

    /**
     * Driver and DriverOrPassenger rides get identical parking handling, and a Passenger ride
     * always hides the bar. Only the Available branch sets the bar to VISIBLE itself. The other
     * states leave visibility to the ParkingDetailsView bind and hide methods.
     */
    private fun setupParking(unmatchedRide: DetailsRideUI.UnmatchedRideUI) {
        val parkingBar = binding.parkingPlaceAvailability
        when (unmatchedRide) {
            is DetailsRideUI.UnmatchedRideUI.Driver -> {
                when (unmatchedRide.parking) {
                    is ParkingState.Available -> {
                        parkingBar.visibility = View.VISIBLE
                        // label fills the first placeholder of the format string and locationText
                        // the second.
                        val parkingText = getString(
                            R.string.parking_place_with_placeholders,
                            unmatchedRide.parking.label,
                            unmatchedRide.parking.locationText
                        )
                        parkingBar.bindParkingAvailable(parkingText)
                        // Whether the extra info icon appears depends only on this state's
                        // comment.
                        setupAdditionalParkingInfoView(unmatchedRide.parking, parkingBar)
                    }

                    ParkingState.Pending -> parkingBar.bindParkingPending()
                    ParkingState.NotFound -> parkingBar.bindParkingUnavailable()
                    ParkingState.Unavailable -> parkingBar.hideParkingAvailability()
                }
            }

            is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> {
                when (unmatchedRide.parking) {
                    is ParkingState.Available -> {
                        parkingBar.visibility = View.VISIBLE
                        val parkingText = getString(
                            R.string.parking_place_with_placeholders,
                            unmatchedRide.parking.label,
                            unmatchedRide.parking.locationText
                        )
                        parkingBar.bindParkingAvailable(parkingText)
                        setupAdditionalParkingInfoView(unmatchedRide.parking, parkingBar)
                    }

                    ParkingState.Pending -> parkingBar.bindParkingPending()
                    ParkingState.NotFound -> parkingBar.bindParkingUnavailable()
                    ParkingState.Unavailable -> parkingBar.hideParkingAvailability()
                }
            }

            is DetailsRideUI.UnmatchedRideUI.Passenger -> parkingBar.hideParkingAvailability()
        }
    }

    /**
     * The visibility group shows or hides the icon and text together. Assigned shows the check
     * icon with the licence plate, and Requested shows the search icon with a fixed label.
     * NoPoolCar, and any Passenger ride, hide the row.
     */
    private fun setupPoolCar(unmatchedRide: DetailsRideUI.UnmatchedRideUI) {
        val poolCarIcon = binding.poolcarIcon
        val poolCarText = binding.poolcarText
        val poolCarGroup = binding.poolcarVisibilityGroup

        when (unmatchedRide) {
            is DetailsRideUI.UnmatchedRideUI.Driver -> {
                when (unmatchedRide.poolCarState) {
                    is PoolCarState.Assigned -> {
                        poolCarGroup.visibility = View.VISIBLE
                        poolCarIcon.setImageResource(R.drawable.icon_car_circle_check)
                        poolCarText.setText(unmatchedRide.poolCarState.licensePlate)
                    }

                    PoolCarState.NoPoolCar -> poolCarGroup.visibility = View.GONE
                    PoolCarState.Requested -> {
                        poolCarGroup.visibility = View.VISIBLE
                        poolCarIcon.setImageResource(R.drawable.icon_car_search)
                        poolCarText.setText(R.string.poolcar_requested_lbl_txt)
                    }
                }
            }

            is DetailsRideUI.UnmatchedRideUI.DriverOrPassenger -> {
                when (unmatchedRide.poolCarState) {
                    is PoolCarState.Assigned -> {
                        poolCarGroup.visibility = View.VISIBLE
                        poolCarIcon.setImageResource(R.drawable.icon_car_circle_check)
                        poolCarText.setText(unmatchedRide.poolCarState.licensePlate)
                    }

                    PoolCarState.NoPoolCar -> poolCarGroup.visibility = View.GONE
                    PoolCarState.Requested -> {
                        poolCarGroup.visibility = View.VISIBLE
                        poolCarIcon.setImageResource(R.drawable.icon_car_search)
                        poolCarText.setText(R.string.poolcar_requested_lbl_txt)
                    }
                }
            }

            is DetailsRideUI.UnmatchedRideUI.Passenger -> poolCarGroup.visibility = View.GONE
        }
    }

    /**
     * An empty or whitespace-only comment hides the info icon and builds no dialog.
     */
    private fun setupAdditionalParkingInfoView(
        status: ParkingState.Available,
        parkingBar: ParkingDetailsView
    ) {
        if (status.comment.isNotBlank()) {
            // The dialog is created here but only shown when the icon is tapped.
            parkingBottomSheetDialog =
                bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
                    // The close callback reads the field instead of a captured dialog, so it
                    // dismisses whatever the field holds at that moment.
                    ParkingInfo(
                        parkingSpaceNumber = status.label,
                        parkingLocation = status.locationText,
                        parkingComment = status.comment,
                        onClosePressed = { parkingBottomSheetDialog?.dismiss() }
                    )
                }

            parkingBar.showAdditionalIcon()
            parkingBar.setAdditionalInfoIconListener { parkingBottomSheetDialog?.show() }
        } else {
            parkingBar.hideAdditionalIcon()
        }
    }

    /**
     * Keeps this fragment's own options menu items hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuVisibility(false)
    }

    /**
     * The load starts before the view is inflated, so it runs again each time the view is
     * recreated, for example on return from the back stack.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rideId comes from the navigation arguments. Reading args throws if they were not
        // supplied.
        viewModel.onViewCreated(args.rideId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar()
        uiController().hideBottomBar()

        // The alternatives controls are always hidden on this screen, whatever the loaded data is.
        binding.apply {
            unmatchedRecycler.adapter = adapter
            checkAlternativesBtn.visibility = View.GONE
            alternativesSection.visibility = View.GONE
            alternativesLbl.visibility = View.GONE
        }

        // Built once per view. Both options share one ACTION_VIEW intent whose data is overwritten
        // just before each startActivity call, so the chosen option's link is the one opened.
        sixtSpecialDialog = bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
            val intent = Intent(Intent.ACTION_VIEW)
            SixtShareDialogViews(
                onFirstOptionSelected = {
                    intent.data = Uri.parse(getString(R.string.sixt_first_option_link))
                    startActivity(intent)
                },
                onSecondOptionSelected = {
                    intent.data = Uri.parse(getString(R.string.sixt_second_option_link))
                    startActivity(intent)
                }
            )
        }

        // Uses ?. because onDestroyView sets the dialog field to null.
        binding.sixtSpecialButton.setOnClickListener { sixtSpecialDialog?.show() }
    }

    /**
     * Each dialog is dismissed before its field is nulled, so no open dialog window outlives the
     * view. This happens before super.onDestroyView.
     */
    override fun onDestroyView() {
        sixtSpecialDialog?.dismiss()
        sixtSpecialDialog = null
        parkingBottomSheetDialog?.dismiss()
        parkingBottomSheetDialog = null
        super.onDestroyView()
    }
}
