/*
 * Shows the home screen: a list of rides and prompts fed by HomeViewModel, plus toolbar items for
 * past rides, notifications and the profile picture. User actions such as ride taps, calls to
 * action, pull to refresh and create-ride taps go either to the view model or straight to
 * navigation. subscribeObservers reacts to the view model's streams by navigating, switching the
 * loading and empty states, starting or stopping the live location service, showing campaign HTML
 * in a bottom sheet and asking the launcher to pin a shortcut. onCreateView attaches the adapter
 * to the recycler, and onViewCreated registers the menu provider, whose onPrepareMenu fills
 * nullable view fields that onDestroyView clears. Highlight checks run after every list submission
 * and every scroll.
 */
package com.elviren.home.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuProvider
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.usecase.home.MatchedRidePeopleClickedRedirectResult
import com.elviren.basedomain.usecase.home.ShortcutToPinResult
import com.elviren.baseui.LiveLocationService
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.ui.MainActivity
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.ProfilePicture
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.home.R
import com.elviren.home.databinding.FragmentHomeBinding
import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.adapter.PresentRideAdapter
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.navigation.deepLinkNavigateTo
import com.elviren.util.ui.getAppColorRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements MenuProvider so the activity asks this fragment for the home menu; it is registered
 * with the view lifecycle owner in onViewCreated and removed again in onDestroyView.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home),
    MenuProvider {

    /**
     * Supplies the generated binding's bind function for the layout passed to the superclass
     * constructor.
     */
    override fun bindView(): (View) -> FragmentHomeBinding = FragmentHomeBinding::bind

    /**
     * Koin's viewModel delegate creates the view model lazily and scopes it to this fragment, so
     * it survives view recreation while the fragment lives.
     */
    internal val homeViewModel: HomeViewModel by viewModel()
    private val navigator: Navigator by inject()
    private val bottomSheetManager: BottomSheetManager by inject()
    /**
     * Ride id whose driver location should be shared; stored by the ActiveDriver branch in
     * subscribeObservers so that the permission callback below can start sharing for the same ride
     * after the user answers.
     */
    private var liveLocationRide: String = ""

    /**
     * These menu view references stay null until onPrepareMenu finds them, so every observer that
     * touches them uses a safe call and silently skips the update before then.
     */
    private var pastRidesNewRatingsIndicator: ImageView? = null
    private var missedMessageCountMenuTextView: TextView? = null
    private var profilePictureItem: MenuItem? = null
    private var notificationMenuItem: MenuItem? = null

    private var bellIcon: LottieAnimationView? = null
    internal val lastHighlightedRides: MutableList<String> = mutableListOf()

    /**
     * The result map holds one granted flag per requested permission. If any flag is false the GPS
     * error is shown; an empty map, as delivered when the request is cancelled, passes neither
     * check and does nothing. Example: {FINE=true, COARSE=false} shows the error, while
     * {FINE=true, COARSE=true} starts sharing for liveLocationRide.
     */
    private val permReqLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.isNotEmpty() && isGranted.values.any { isGranted -> isGranted.not() }) {
                uiController().showMessage(Message.ErrorGPS)
            } else {
                // Sharing starts only after a ride id has been stored by the ActiveDriver branch.
                if (!isGranted.isNullOrEmpty() && liveLocationRide.isNotEmpty()) {
                    startSharingDriverLocation(liveLocationRide)
                }
            }
        }

    /**
     * The notification permission result is ignored; the request is launched either directly or
     * from the rationale dialog in requestNotifPermission.
     */
    internal val permReqLauncherNotifications =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }

    /**
     * Created once per fragment instance and attached to each new recycler in setupRideRecycler,
     * so the adapter outlives individual views; its listeners route taps to navigation, the view
     * model or a bottom sheet.
     */
    private val rideAdapter = PresentRideAdapter(
        rideClickListener = { ride ->
            when (ride) {
                is HomeUnmatchedRideUI -> findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToUnmatchedRideDetailsFragment(ride.intentId)
                )
                is HomeMatchedRideUI -> findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToMatchedFragment(ride.intentId)
                )
                is HomeRecurrenceTemplateUI -> {
                    // Recurring ride templates open a Compose bottom sheet instead of navigating;
                    // RideTemplateSheetContent(ride) yields a content function that is invoked
                    // with the lambda's argument.
                    bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
                        RideTemplateSheetContent(ride)(it)
                    }.show()
                }
            }
        },
        personClickListener = {
            homeViewModel.onMatchedRidePeopleClicked(it)
        },
        ctaClickListener = { cta ->
            when (cta) {
                is HomeItem.CallToAction.CtaLiveLocationPassenger ->
                    findNavController()
                        .navigate(
                            HomeFragmentDirections.actionGlobalPassengerLiveLocationMapFragment(cta.liveLocationRideId)
                        )
                is HomeItem.CallToAction.CtaLiveLocationDriver ->
                    findNavController()
                        .navigate(
                            HomeFragmentDirections.actionGlobalMapFragment(cta.liveLocationRideId)
                        )
                is HomeItem.CallToAction.CtaCampaign -> {
                    // The view model answers a campaign tap through campaignDisplay, which shows
                    // the campaign HTML in a bottom sheet.
                    homeViewModel.onCampaignItemClicked(cta.campaign)
                }
                is HomeItem.CallToAction.CtaTelephoneNumberAdd -> {
                    findNavController().deepLinkNavigateTo(DeepLinkDestination.AddTelephoneNumberFirstSteps)
                }
                is HomeItem.CallToAction.CtaTelephoneNumberVerify -> {
                    findNavController().deepLinkNavigateTo(DeepLinkDestination.AddTelephoneNumberSettings)
                }
                is HomeItem.CallToAction.CtaAddHome -> {
                    findNavController().deepLinkNavigateTo(DeepLinkDestination.AddHomeFirstSteps)
                }
                // Matched by equality rather than by type, so this branch handles the single
                // CtaSharedRides value.
                HomeItem.CallToAction.CtaSharedRides -> {
                    findNavController().deepLinkNavigateTo(DeepLinkDestination.SharedRidesScreen)
                }
                else -> {
                    // No-op
                }
            }
        },
        onOptionalMatchingClick = {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToOptionalMatchingFragment(it)
            )
        }
    )

    /**
     * Fine and coarse location are requested together, and from API level 34 foreground service
     * location is added, matching the check in checkIfPermissionsAlreadyGranted so both agree on
     * which permissions sharing needs.
     */
    private fun requestGpsPermissions() {
        val perms = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            perms.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        }
        permReqLauncher.launch(
            perms.toTypedArray()
        )
    }

    /**
     * Requests notification permission only on Android 13 (TIRAMISU) and later, and only when it
     * is not yet granted. If the system wants a rationale, a Compose dialog in binding.dialog is
     * shown first and the request is launched only from its primary button; otherwise the system
     * prompt appears at once.
     */
    private fun requestNotifPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // permission not required for older than Tiramisu
            return
        }

        if (requireActivity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // permission already granted
            return
        }

        val shouldShowRationaleDialog =
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        if (shouldShowRationaleDialog) {
            binding.dialog.apply {
                // Disposing the composition with the view tree's lifecycle keeps the dialog from
                // outliving the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Visibility lives in remembered state, so every button and dismissal just
                    // hides the dialog; it reappears only if setContent runs again on a later
                    // call.
                    val (visible, setVisible) = remember { mutableStateOf(true) }
                    if (visible) {
                        StyledTwoButtonDialog(
                            onDismiss = { setVisible(false) },
                            title = stringResource(id = com.elviren.base_ui.R.string.smart_notifications),
                            primaryButtonText = stringResource(id = com.elviren.base_ui.R.string.enable_notifications),
                            primaryButtonOnClick = {
                                setVisible(false)
                                permReqLauncherNotifications.launch(Manifest.permission.POST_NOTIFICATIONS)
                            },
                            secondaryButtonText = stringResource(id = com.elviren.base_ui.R.string.cancel),
                            secondaryButtonOnClick = { setVisible(false) }
                        ) { }
                    }
                }
            }
        } else {
            permReqLauncherNotifications.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * True only when fine and coarse location are granted and, from API level 34, foreground
     * service location as well; below 34 the short-circuit skips that third check.
     */
    private fun checkIfPermissionsAlreadyGranted(): Boolean {
        return requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                requireActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (android.os.Build.VERSION.SDK_INT < 34 ||
                        requireActivity().checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Every stream is observed with viewLifecycleOwner, so callbacks stop when the view is
     * destroyed and are registered afresh for each new view.
     */
    override fun subscribeObservers() {
        // Pinning needs ShortcutManager, available from API 25 (N_MR1), and requestPinShortcut
        // from API 26 (O), and is skipped when the launcher reports that pinning is unsupported. A
        // NoShortcut result, a non-success resource or an older device leaves the launcher
        // untouched.
        homeViewModel.shortcutStatus.observeEventResource(viewLifecycleOwner, false) {
            if (it is Resource.Success) {
                when (val status = it.data) {
                    ShortcutToPinResult.NoShortcut -> {}
                    is ShortcutToPinResult.Shortcut -> {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            val shortcutManager =
                                requireContext().getSystemService(ShortcutManager::class.java)
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && shortcutManager?.isRequestPinShortcutSupported == true) {
                                // Each shortcut variant maps to its own drawable and label; the
                                // label is used as both short and long label below.
                                val (iconRes, shortLabel) = when (status) {
                                    ShortcutToPinResult.Shortcut.AudiLogo -> Pair(
                                        com.elviren.base_ui.R.drawable.shortcut_audi,
                                        getString(com.elviren.base_ui.R.string.audi_shortcut_name)
                                    )
                                    ShortcutToPinResult.Shortcut.MILALogo -> Pair(
                                        com.elviren.base_ui.R.drawable.shortcut_mila,
                                        getString(com.elviren.base_ui.R.string.shortcut_mila)
                                    )
                                    is ShortcutToPinResult.Shortcut.MiO -> Pair(
                                        com.elviren.base_ui.R.drawable.shortcut_mio,
                                        getString(com.elviren.base_ui.R.string.mio_shortcut_name)
                                    )
                                    is ShortcutToPinResult.Shortcut.SAMILogo -> Pair(
                                        com.elviren.base_ui.R.drawable.shortcut_sami,
                                        getString(com.elviren.base_ui.R.string.sami_shortcut_name)
                                    )
                                    is ShortcutToPinResult.Shortcut.SchwarzGroupLogo -> Pair(
                                        com.elviren.base_ui.R.drawable.shortcut_schwarz_group,
                                        getString(com.elviren.base_ui.R.string.schwarz_group_shortcut_name)
                                    )
                                    is ShortcutToPinResult.Shortcut.PendlernetzLogo -> Pair(
                                        com.elviren.base_ui.R.drawable.pendlernetz_logo_shortcut,
                                        getString(com.elviren.base_ui.R.string.app_name_new)
                                    )
                                }

                                // Each variant has a fixed id from the companion constants;
                                // ShortcutManager identifies shortcuts by this id, which the
                                // already-pinned check below relies on.
                                val shortcutKey = when (status) {
                                    ShortcutToPinResult.Shortcut.MiO -> SHORTCUT_ID_KEY_MIO
                                    ShortcutToPinResult.Shortcut.PendlernetzLogo -> SHORTCUT_ID_KEY_B2C
                                    ShortcutToPinResult.Shortcut.SchwarzGroupLogo -> SHORTCUT_ID_KEY_SCHWARZ_GROUP
                                    ShortcutToPinResult.Shortcut.AudiLogo -> SHORTCUT_ID_KEY_AUDI
                                    ShortcutToPinResult.Shortcut.SAMILogo -> SHORTCUT_ID_KEY_SAMI
                                    ShortcutToPinResult.Shortcut.MILALogo -> SHORTCUT_ID_KEY_MILA
                                }

                                // A null pinned list counts as not pinned; a match by id ends this
                                // callback so the user is not asked again for a shortcut that is
                                // already on the home screen.
                                val isSubscribedAlready =
                                    shortcutManager.pinnedShortcuts?.any { pinnedShortcut: ShortcutInfo ->
                                        pinnedShortcut.id == shortcutKey
                                    } ?: false
                                if (isSubscribedAlready) {
                                    // Returns from the observer lambda only, not from
                                    // subscribeObservers.
                                    return@observeEventResource
                                }
                                // The shortcut launches MainActivity with ACTION_VIEW, built from
                                // the chosen id, label and icon.
                                val shortcutInfo: ShortcutInfo =
                                    ShortcutInfo.Builder(requireContext(), shortcutKey)
                                        .setShortLabel(shortLabel)
                                        .setLongLabel(shortLabel)
                                        .setIcon(
                                            Icon.createWithResource(
                                                requireContext(),
                                                iconRes
                                            )
                                        ).setIntent(Intent(requireContext(), MainActivity::class.java).apply {
                                            action = Intent.ACTION_VIEW
                                        }).build()

                                // With a null callback intent the app gets no notice of whether
                                // the user accepted the pin.
                                shortcutManager.requestPinShortcut(shortcutInfo, null)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // A null event content falls to the else branch and does nothing.
        homeViewModel.liveLocationStatus.observe(viewLifecycleOwner) { event ->
            when (val status = event.getContentIfNotHandled()) {
                is LiveLocationStatus.ActiveDriver -> {
                    // The ride id is stored before any permission request, so the permission
                    // callback starts sharing for this ride once access is granted.
                    liveLocationRide = status.rideId
                    if (checkIfPermissionsAlreadyGranted()) {
                        startSharingDriverLocation(liveLocationRide)
                    } else {
                        requestGpsPermissions()
                    }
                }
                is LiveLocationStatus.Inactive -> {
                    // Inactive stops the service whether or not it was started from this screen.
                    LiveLocationService.stopService(requireContext())
                }
                else -> {}
            }
        }

        // Toggles the red dot on the past rides icon; the update is lost when the menu has not
        // been prepared yet and the indicator is still null.
        homeViewModel.hasNewRatings.observeResource(viewLifecycleOwner, false) {
            when (it) {
                is Resource.Success -> {
                    pastRidesNewRatingsIndicator?.visibility =
                        if (it.data!!) VISIBLE else GONE
                }
                else -> {}
            }
        }

        // Each unhandled event builds a new WebView that loads the HTML with no base URL and no
        // history URL, with over-scroll effects turned off, and shows it in a bottom sheet.
        homeViewModel.campaignDisplay.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { event ->
                val webView = WebView(requireContext())
                webView.overScrollMode = View.OVER_SCROLL_NEVER
                webView.loadDataWithBaseURL(
                    null,
                    event.htmlBody,
                    "text/html; charset=UTF-8",
                    "UTF-8",
                    null
                )
                bottomSheetManager.createBottomSheetView(webView)
                    .show()
            }
        }

        // The profile item is made visible, gets its picture and name, and opens MyProfile on tap;
        // nothing happens while profilePictureItem is still null.
        homeViewModel.userProfilePicture.observe(viewLifecycleOwner) {
            when (it) {
                UserPictureAndNameResult.NotLoaded -> {
                    // No-op
                }
                is UserPictureAndNameResult.PictureAndName -> {
                    profilePictureItem?.let { item ->
                        item.isVisible = true
                        val profilePicture =
                            item.actionView?.findViewById<ProfilePicture>(R.id.profile_picture_menu)
                        // Inside this let the parameter is named item, so it in loadImage below is
                        // still the PictureAndName result, not the clicked view.
                        profilePicture?.setOnClickListener {
                            findNavController().deepLinkNavigateTo(DeepLinkDestination.MyProfile)
                        }
                        profilePicture?.loadImage(
                            name = it.name,
                            url = it.picture
                        )
                    }
                }
            }
        }

        // A null list leaves the adapter unchanged, but the highlight check below still runs.
        homeViewModel.homeItems.observe(viewLifecycleOwner) { homeItems ->
            homeItems?.let { homeItems -> rideAdapter.submitList(homeItems) }
            // after every submitted list, check if the highlighted rides are
            // now visible in the current list
            binding.rideRecycler.apply {
                // Only if the layout is already complete should we run it right away,
                // otherwise we must wait until it is with doOnLayout
                if (isLaidOut && !isLayoutRequested) {
                    checkForNewRideHighlights(this)
                } else {
                    doOnLayout { checkForNewRideHighlights(it as RecyclerView) }
                }
            }
        }

        // The swipe refresh spinner doubles as the loading indicator; an error shows the general
        // message and also the empty-state container, so the screen is never left blank.
        homeViewModel.ridesState.observe(viewLifecycleOwner) { ridesState ->
            when (ridesState) {
                is RidesState.NoRides -> {
                    hideLoading()
                    binding.noRideContainer.isVisible = true
                }
                is RidesState.Error -> {
                    hideLoading()
                    uiController().showMessage(Message.ErrorGeneral)
                    binding.noRideContainer.isVisible = true
                }
                is RidesState.Loading -> showLoading()
                is RidesState.Success -> {
                    hideLoading()
                    binding.noRideContainer.isVisible = false
                }
            }
        }

        // A blocking overlay covers the screen while the people tap is resolved; it is hidden on
        // error and after success, including when the result matches neither redirect.
        homeViewModel.peopleClickedResult.observeEventResource(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Error -> {
                    val error = result.failure
                    uiController().showMessage(Message.ErrorGeneral)
                    uiController().hideBlockingOverlay()
                }
                is Resource.Loading -> {
                    result.data
                    uiController().showBlockingOverlay()
                }
                is Resource.Success -> {
                    when (val data = result.data) {
                        is MatchedRidePeopleClickedRedirectResult.ToRidePassengerList -> {
                            findNavController().deepLinkNavigateTo(
                                DeepLinkDestination.PassengerList(data.rideId)
                            )
                        }
                        is MatchedRidePeopleClickedRedirectResult.ToSinglePersonProfile -> {
                            findNavController().deepLinkNavigateTo(
                                DeepLinkDestination.ForeignUserProfile(data.personId)
                            )
                        }
                        else -> {}
                    }
                    uiController().hideBlockingOverlay()
                }
            }
        }

        // A create-ride attempt may be redirected to a prerequisite first: the home address
        // tutorial, telephone verification, or the ride wizard flow. Errors and loading are
        // ignored, and the !! throws if a success carries no data.
        homeViewModel.onCreateRideAttemptResult.observeEventResource(viewLifecycleOwner) { createRideAttemptResult ->
            when (createRideAttemptResult) {
                is Resource.Error -> {}
                is Resource.Loading -> {}
                is Resource.Success -> {
                    when (createRideAttemptResult.data!!) {
                        RedirectTo.ToAddHomeAddressInTutorial -> {
                            findNavController().deepLinkNavigateTo(DeepLinkDestination.AddHomeFirstSteps)
                        }
                        RedirectTo.ToVerifyTelephoneNumber -> {
                            findNavController().deepLinkNavigateTo(
                                DeepLinkDestination.AddTelephoneNumberSettings
                            )
                        }
                        RedirectTo.NewRideCreation -> navigator.navigateToFlow(NavigationFlow.RideWizard)
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Shortcut ids must stay stable: changing one would stop an already pinned shortcut from
     * matching, and the user would be asked to pin again.
     */
    companion object {
        private const val SHORTCUT_ID_KEY_B2C = "shortcut_id_key_b2c"
        private const val SHORTCUT_ID_KEY_MIO = "shortcut_id_key_mio"
        private const val SHORTCUT_ID_KEY_SAMI = "shortcut_id_key_sami"
        private const val SHORTCUT_ID_KEY_SCHWARZ_GROUP = "shortcut_id_key_schwarz_group"
        private const val SHORTCUT_ID_KEY_AUDI = "shortcut_id_key_audi"
        private const val SHORTCUT_ID_KEY_MILA = "shortcut_id_key_mila"
    }

    /**
     * The recycler is set up on the freshly inflated view, before onViewCreated, and the view
     * model is told a view exists; a null view from super skips the recycler setup but still
     * notifies the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.findViewById<RecyclerView>(R.id.ride_recycler)?.apply {
            setupRideRecycler(this)
        }
        homeViewModel.onViewCreated()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar(true, true, false, false)
        uiController().showBottomBar()
        // Tied to viewLifecycleOwner, so the provider goes away with the view; onDestroyView also
        // removes it explicitly.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Runs on every view creation but returns early below Android 13 or when the permission is
        // already granted.
        requestNotifPermission()

        // The outcome of this tap arrives through onCreateRideAttemptResult.
        binding.noRidesImg.setOnClickListener {
            homeViewModel.onCreateRideClicked()
        }

        setupSwipeRefresh()
    }

    private fun startSharingDriverLocation(rideId: String) {
        LiveLocationService.startService(requireContext(), rideId)
    }

    private fun showLoading() {
        binding.homeSwipeRefresh.isRefreshing = true
    }

    private fun hideLoading() {
        binding.homeSwipeRefresh.isRefreshing = false
    }

    /**
     * Spinner colours are theme attributes resolved through getAppColorRes; a pull asks the view
     * model to reload, and the ridesState observer turns the spinner off again.
     */
    private fun setupSwipeRefresh() {
        binding.homeSwipeRefresh.setColorSchemeResources(
            requireContext().getAppColorRes(com.elviren.base_ui.R.attr.gradientAccentStart),
            requireContext().getAppColorRes(com.elviren.base_ui.R.attr.gradientAccentEnd)
        )

        binding.homeSwipeRefresh.setOnRefreshListener {
            homeViewModel.onRefresh()
        }
    }

    /**
     * The item animator is removed, and every scroll event reruns the highlight check against the
     * new visible range.
     */
    private fun setupRideRecycler(rideRecycler: RecyclerView) {
        rideRecycler.run {
            itemAnimator = null
            adapter = rideAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    checkForNewRideHighlights(recyclerView)
                }
            })
        }
    }

    /**
     * The range takes the first partly visible item but the last fully visible one, so an item cut
     * off at the bottom is left out. Example: items 2 to 5 on screen with 5 cut off gives 2 to 4.
     * An empty list yields RecyclerView.NO_POSITION (-1) for both. The cast assumes a
     * LinearLayoutManager, and the work runs on the IO dispatcher in the fragment's
     * lifecycleScope.
     */
    internal fun checkForNewRideHighlights(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        lifecycleScope.launch(Dispatchers.IO) { highlightVisibleRides(firstVisibleItem, lastVisibleItem, recyclerView, this@HomeFragment) }
    }

    /**
     * Runs from onPrepareMenu: it looks up each item's action view, wires its click listener and
     * stores the needed views in fields, then tells the view model the menu is loaded and starts
     * observing the notification count.
     */
    private fun preparePastRidesAndNotificationIcons(menu: Menu?) {
        menu?.findItem(R.id.pastRides)?.apply {
            this.actionView?.setOnClickListener {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPastRidesFragment())
            }
            pastRidesNewRatingsIndicator = this.actionView?.findViewById(R.id.calendar_notif_red_bg)
        }

        menu?.findItem(R.id.notifications)?.apply {
            notificationMenuItem = this
            missedMessageCountMenuTextView = this.actionView?.findViewById(R.id.missed_messages_home)
            bellIcon = this.actionView?.findViewById(R.id.bell_icon_menu)

            actionView?.setOnClickListener {
                navigator.navigateToFlow(NavigationFlow.NotificationCenter)
            }
        }

        profilePictureItem = menu?.findItem(R.id.profileToolbar)

        homeViewModel.onMenuLoaded()

        // A count of 0 stops the bell animation and hides the badge; any non-zero count plays the
        // animation and shows the number, for example 3 shows "3". The notifications item becomes
        // visible on the first emission.
        homeViewModel.newNotificationsCount.observe(viewLifecycleOwner) { count ->
            notificationMenuItem?.isVisible = true
            if (count != null && count == 0) {
                bellIcon?.cancelAnimation()
                missedMessageCountMenuTextView?.visibility = GONE
            } else {
                bellIcon?.playAnimation()
                missedMessageCountMenuTextView?.visibility = VISIBLE
                missedMessageCountMenuTextView?.text = count.toString()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.home_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        preparePastRidesAndNotificationIcons(menu)
    }

    /**
     * Returns false for every item so no selection is consumed here; the three toolbar items react
     * through the click listeners on their action views instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    /**
     * Drops the stored menu views and unregisters the menu provider when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notificationMenuItem = null
        pastRidesNewRatingsIndicator = null
        missedMessageCountMenuTextView = null
        requireActivity().removeMenuProvider(this)
    }
}
