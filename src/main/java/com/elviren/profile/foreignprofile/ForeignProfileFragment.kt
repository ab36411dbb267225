/*
 * Shows another user's profile as Compose content inside the fragment's ComposeView and wires up
 * the toolbar overflow menu. onCreateView asks ForeignProfileViewModel to start loading for the id
 * taken from the navigation arguments. The content then observes profileData, rating, lastRide,
 * isFollowed, isBlocked and showOverflowMenu, and redraws each section as its value arrives, so
 * the sections can appear in any order. Button taps go back to the view model, either directly or
 * through small action objects that receive this fragment or the view model. subscribeObservers
 * handles block and follow outcomes with the blocking overlay and messages, while onViewCreated
 * registers the menu provider and sets up the toolbar.
 */
package com.elviren.profile.foreignprofile

import androidx.compose.ui.unit.Dp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.base_ui.R as BaseR
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideResult
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.AboutYouForeignProfileView
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.ForeignProfileCard
import com.elviren.baseui.views.compose.CompanyView
import com.elviren.baseui.views.compose.LastSharedRideView
import com.elviren.baseui.views.compose.ForeignProfileRatingView
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.profile.R
import com.elviren.profile.databinding.FragmentForeignProfileBinding
import com.elviren.util.ui.FullScreenImageManager
import com.elviren.util.ui.TelephonyManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Vertical gap of 24dp used between the profile sections and inside Dividers; it is top-level and
 * internal, so the whole module sees this one value.
 */
internal val padding = Dp(24f)

/**
 * Implements MenuProvider itself so it can add the overflow item while its view is alive; the base
 * layout's root must be a ComposeView, because onCreateView casts it.
 */
class ForeignProfileFragment :
    BaseFragment<FragmentForeignProfileBinding>(R.layout.fragment_foreign_profile),
    MenuProvider {

    // Resolved lazily through Koin on first access and kept in the fragment's ViewModelStore, so
    // the same instance outlives view recreation.
    internal val viewModel: ForeignProfileViewModel by viewModel()
    internal val fullScreenImageManager: FullScreenImageManager by inject()
    // This TelephonyManager is the app's own util.ui type, not the Android system service.
    internal val telephonyManager: TelephonyManager by inject()

    // Holds the lazy delegate rather than its value, so the arguments Bundle is parsed only when
    // .value is first read in onCreateView; a missing id key yields the empty-string default.
    private val navArgs = navArgs<ForeignProfileFragmentArgs>()

    // Separates two sections with a 24dp gap, the styled divider and another 24dp gap, which is
    // 48dp of space around the line.
    @Composable
    private fun Dividers() {
        Spacer(modifier = Modifier.height(padding))
        StyledDivider()
        Spacer(modifier = Modifier.height(padding))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, including a return from the back stack, so the rating,
        // profile and last-ride requests are issued again each time while the view model itself is
        // reused.
        viewModel.onCreateView(navArgs.value.id)
        // The base class inflates fragment_foreign_profile; if its root is not a ComposeView, this
        // cast throws ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the view tree's lifecycle, which matches the
            // fragment's view rather than the fragment, since the fragment can outlive its view on
            // the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The sheet is drawn only when getContentIfNotHandled yields a state; a null
                // LiveData value or a null result draws nothing.
                val overflowMenu = viewModel.showOverflowMenu.observeAsState()

                overflowMenu.value?.getContentIfNotHandled()?.let { OverflowMenu(it) }

                // Outer scrollable column with 16dp side insets; every section below, including
                // the last-ride block, sits inside it.
                Column(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    val state = viewModel.profileData.observeAsState().value
                    // Profile sections render only on Success; while the profile is Loading or
                    // after an Error this block is skipped, and only the separately loaded rating
                    // and last-ride sections can show.
                    if (state is Resource.Success) {
                        // Throws NullPointerException if a Success ever carries null data.
                        val uiModel = state.data!!
                        val profilePictureUrl = uiModel.profilePictureUrl

                        // Keyed on the picture URL, so the effect is cancelled and restarted when
                        // the URL changes but is not re-run on ordinary recompositions; the
                        // effect's CoroutineScope is passed to the action object.
                        LaunchedEffect(profilePictureUrl) {
                            InitFullScreenImage(this@ForeignProfileFragment, profilePictureUrl)(this)
                        }

                        ForeignProfileCard(
                            imageUrl = profilePictureUrl,
                            name = uiModel.name.fullName,
                            company = uiModel.company,
                            isVerified = uiModel.isVerified,
                            onPictureClicked = ShowFullScreenImageAction(this@ForeignProfileFragment),
                        )
                        Spacer(modifier = Modifier.height(padding))

                        val nestedRow = Modifier.fillMaxSize()
                        // The follow or unblock button has weight 4.5 against 1 and 1 for the
                        // phone and message buttons, so after the two 8dp gaps it gets 4.5/6.5,
                        // about 69%, of the remaining width.
                        Row(
                            nestedRow,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // isFollowed reads as false until the view model emits, while
                            // isBlocked stays nullable and only an explicit true swaps in the
                            // unblock button.
                            val isFollowed = viewModel.isFollowed.observeAsState(false)
                            val isBlocked = viewModel.isBlocked.observeAsState()

                            // A blocked person gets a single error-coloured unblock button instead
                            // of follow; tapping it calls blockUnblockPerson, which takes the
                            // unblock branch because isBlocked is true.
                            if (isBlocked.value == true) {
                                ComposeButton(
                                    modifier = Modifier.weight(4.5f),
                                    onClick = { viewModel.blockUnblockPerson() },
                                    buttonStyle =
                                        ButtonStyleNew.Colored(colorResource(id = BaseR.color.colorError)),
                                ) {
                                    Text(text = stringResource(id = R.string.unblock))
                                }
                            } else {
                                // Outlined with the followed label while following, otherwise
                                // filled with the accent colour and showing the follow label.
                                ComposeButton(
                                    modifier = Modifier.weight(4.5f),
                                    buttonStyle = if (isFollowed.value) {
                                        ButtonStyleNew.Outlined
                                    } else {
                                        ButtonStyleNew.Colored(accentColorOrDefault())
                                    },
                                    onClick = FollowUnfollowAction(this@ForeignProfileFragment),
                                    buttonText = if (isFollowed.value) {
                                        stringResource(id = BaseR.string.followed)
                                    } else {
                                        stringResource(id = BaseR.string.follow)
                                    }
                                )
                            }

                            // The call and message actions receive the loaded uiModel, so these
                            // buttons exist only while the profile is in Success.
                            ComposeButton(
                                modifier = Modifier.weight(1f),
                                onClick = CallNumberAction(this@ForeignProfileFragment, uiModel),
                                buttonStyle = ButtonStyleNew.Outlined,
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_phone),
                                    contentDescription = null
                                )
                            }

                            ComposeButton(
                                modifier = Modifier.weight(1f),
                                onClick = SendSmsAction(this@ForeignProfileFragment, uiModel),
                                buttonStyle = ButtonStyleNew.Outlined,
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_bubble_top),
                                    contentDescription = null
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(padding))

                        AboutYouForeignProfileView(
                            aboutText = uiModel.aboutText,
                            allergiesText = uiModel.allergiesText,
                            name = uiModel.name.fullName,
                            isSmoker = uiModel.isSmoker
                        )

                        // The company card needs both the visibility flag and a non-null
                        // companyInfo; if either is missing, its divider is left out too.
                        if (uiModel.shouldCompanyBeVisible) {
                            uiModel.companyInfo?.let {
                                Dividers()
                                CompanyView(
                                    imageUrl = it.base64Image,
                                    title = it.companyName,
                                    subtitle = it.siteName
                                )
                            }
                        }
                    }

                    // The rating section sits outside the profile Success check, so it can show
                    // before the profile has loaded, in which case the name falls back to an empty
                    // string.
                    val ratingState = viewModel.rating.observeAsState().value
                    if (ratingState is Resource.Success) {
                        // EnoughRatings passes its rating to the view, NotEnoughRatings passes
                        // null to the same view, and null data draws nothing.
                        when (val rating = ratingState.data) {
                            is ForeignRatingResponseUI.EnoughRatings -> {
                                Dividers()
                                ForeignProfileRatingView(
                                    name = state?.data?.name?.fullName ?: "",
                                    rating = rating.rating
                                )
                                Spacer(modifier = Modifier.height(padding))
                            }

                            is ForeignRatingResponseUI.NotEnoughRatings -> {
                                Dividers()
                                ForeignProfileRatingView(
                                    name = state?.data?.name?.fullName ?: "",
                                    rating = null
                                )
                                Spacer(modifier = Modifier.height(padding))
                            }

                            else -> null
                        }
                    }

                    // The last shared ride shows only for the Result case; any other
                    // GetPastMatchedRideResult case, or null data, leaves the section out.
                    val lastRide = viewModel.lastRide.observeAsState().value
                    if (lastRide is Resource.Success) {
                        when (val rideData = lastRide.data) {
                            is GetPastMatchedRideResult.Result -> {
                                // requiredWidth of the full screen width overrides the outer 16dp
                                // padding. On a 360dp screen the parent offers 328dp, the column
                                // insists on 360dp and is centred, spilling 16dp past each side,
                                // so the grey background reaches both edges while the inner 16dp
                                // padding keeps the content aligned with the rest.
                                Column(
                                    modifier = Modifier
                                        .background(colorResource(id = BaseR.color.grey6))
                                        .requiredWidth(LocalConfiguration.current.screenWidthDp.dp)
                                        .padding(horizontal = 16.dp)
                                        .wrapContentHeight(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Spacer(modifier = Modifier.height(padding))

                                    LastSharedRideView(
                                        ride = rideData.sharedRide,
                                        onClickListener = LastSharedRideMoreAction(viewModel)
                                    )
                                    Spacer(modifier = Modifier.height(padding))
                                }
                            }

                            else -> null
                        }
                    }
                }
            }
        }
    }

    // Draws the modal bottom sheet for a Show state; Hidden draws nothing.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun OverflowMenu(state: OverflowMenuState) {
        when (state) {
            is OverflowMenuState.Show -> {
                // Scope and sheet state are remembered, so they survive recomposition while the
                // sheet is open, and both are handed to the sheet content.
                val coroutineScope = rememberCoroutineScope()
                val modalBottomSheetState = rememberModalBottomSheetState()
                // onDismissRequest covers swipe-down and outside taps. Menu items hide the sheet
                // themselves (OverflowMenuSheetContent).
                ModalBottomSheet(
                    onDismissRequest = {
                        viewModel.onMenuOverflowHidden()
                    },
                    sheetState = modalBottomSheetState,
                    shape = roundedTopCornerShape,
                    containerColor = Color.White,
                    dragHandle = { BottomSheetDefaults.DragHandle() }
                ) {
                    // The content object receives the Show state, this fragment, the scope and the
                    // sheet state, and is invoked with the sheet's ColumnScope.
                    OverflowMenuSheetContent(state, this@ForeignProfileFragment, coroutineScope, modalBottomSheetState)(this)
                }
            }

            is OverflowMenuState.Hidden -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, the provider is removed when the view is
        // destroyed, so a return from the back stack does not add the menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // The toolbar is shown without the logo and the bottom bar is hidden while this profile is
        // on screen.
        uiController().showToolbar(showLogo = false)
        uiController().hideBottomBar()
    }

    // The toolbar title comes from the shared profile string resource.
    override val title: String
        get() = getString(BaseR.string.profile)

    // Binds the inflated root to FragmentForeignProfileBinding through a method reference.
    override fun bindView(): (View) -> FragmentForeignProfileBinding {
        return FragmentForeignProfileBinding::bind
    }

    override fun subscribeObservers() {
        // For follow and unfollow, the overlay blocks input while a request runs and is hidden on
        // either outcome; unlike blocking, an error shows no message here.
        viewModel.followPersonResult.observeEventResource(viewLifecycleOwner, false) { result ->
            when (result) {
                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Error -> uiController().hideBlockingOverlay()
                is Resource.Success -> uiController().hideBlockingOverlay()
            }
        }

        viewModel.profileData.observeResource(viewLifecycleOwner) {
            // The profile itself is rendered from the compose content; a failed load shows the
            // general error.
            if (it is Resource.Error) uiController().showMessage(Message.ErrorGeneral)
        }

        // For block and unblock, the overlay shows while a request runs; an error hides it and
        // shows the general error, and a success hides it and shows a message with the person's
        // full name.
        viewModel.blockResult.observeEventResource(viewLifecycleOwner, false) { result ->
            when (result) {
                is Resource.Loading -> uiController().showBlockingOverlay()
                is Resource.Error -> {
                    uiController().hideBlockingOverlay()
                    uiController().showMessage(Message.ErrorGeneral)
                }

                is Resource.Success -> {
                    uiController().hideBlockingOverlay()
                    when (val data = result.data) {
                        is BlockUnblockResult.Blocked -> {
                            // The resource's placeholder is filled with the first and last name
                            // joined by a space, as built in blockUnblockPerson.
                            val message = getString(BaseR.string.placeholder_has_been_blocked).format(
                                data.name
                            )
                            uiController().showMessage(Message.Success(message))
                        }

                        is BlockUnblockResult.Unblocked -> {
                            val message =
                                getString(BaseR.string.placeholder_was_removed_from_blocklist).format(
                                    data.name
                                )
                            uiController().showMessage(Message.Success(message))
                        }

                        // A Success without data only hides the overlay.
                        null -> {}
                    }
                }
            }
        }
    }

    // Adds the menu whose foreign_profile_overflow item opens the sheet.
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_foreign_profile, menu)
    }

    // Returns true only for the overflow item, marking it as consumed; any other item returns
    // false, so other menu providers and the activity may still handle it.
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.foreign_profile_overflow -> {
                // Builds the action object for this fragment and invokes it at once.
                ShowOverflowMenuAction(this)()
                true
            }

            else -> false
        }
    }
}
