/*
 * Hosts a Compose location picker: a search field with internet and history results, an optional
 * point-of-interest carousel, a map with a centred pin view, and a "my location" chip that steps
 * through the location permission flow. The fragment seeds NewSearchViewModel from its navigation
 * args in onCreate. After that, the Compose tree collects the view model's flows and uses
 * screenFocusState to switch between search focus and map focus. User actions go back to the view
 * model, mostly through small callable helper objects built from the fragment, the view model, the
 * focus manager or the keyboard controller. Full-screen mode is set on the activity window in
 * onStart and cleared in onStop.
 */
package com.elviren.baseui.common.searchnew

import android.view.HapticFeedbackConstants
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.model.MapLocation
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.FragmentNewSearchBinding
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.packageprovider.PackageNameProvider
import com.elviren.util.ui.FullScreenManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shared spacing values: padding is the horizontal inset, padding2 is the search button padding
 * and the gap above result lists, padding3 spaces the search button from its neighbours, and
 * padding4 spaces list rows and the carousel.
 */
val padding = 16.dp
val padding2 = 4.dp
val padding3 = 12.dp
val padding4 = 8.dp

/**
 * Size of the map button and of the clear icon in the search field.
 */
internal val M = 24.dp

/**
 * Field-by-field conversions between MapLocation and Location; latitude and longitude are copied
 * unchanged in each direction.
 */
fun MapLocation.toLocation() = Location(
    lat = this.latitude,
    long = this.longtitude
)

fun Location.toMapLocation() = MapLocation(
    latitude = this.lat,
    longtitude = this.long
)

/**
 * Views come from BaseFragment inflating fragment_new_search, and onCreateView fills its root with
 * Compose content; all screen state comes from NewSearchViewModel.
 */
class NewSearchFragment :
    BaseFragment<FragmentNewSearchBinding>(R.layout.fragment_new_search) {

    // JSON adapter used in onCreate to turn the addressWithLocation navigation argument into an
    // AddressWithLocation; KotlinJsonAdapterFactory is added last so Moshi's built-in adapters are
    // tried first and Kotlin reflection handles the rest.
    private val addressWithLocationBuilder = Moshi.Builder()
        .addLast(
            KotlinJsonAdapterFactory()
        )
        .build()
        .adapter(AddressWithLocation::class.java)
    // Compose state, so setting it from a click handler recomposes setContent and shows or removes
    // the settings dialog; the my-location chip sets it to true only when the system reports that
    // a rationale should be shown.
    internal var showLocationDialog by mutableStateOf(false)
    // Created in a field initializer because activity result launchers must be registered before
    // the fragment is created; the keys of the result map are the requested permission names.
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // An empty result map is treated as not granted and does nothing.
        // Otherwise every requested permission must be granted, so granting only coarse location
        // does nothing.
        if (it.isNotEmpty() && it.all { (_, isGranted) -> isGranted }) {
            viewModel.onMyLocationSelected()
        }
    }
    // Resolved lazily on first access: Koin supplies the dependencies, viewModel is scoped to this
    // fragment, and navArgs reads args from the fragment arguments.
    internal val packageNameProvider: PackageNameProvider by inject()
    internal val viewModel: NewSearchViewModel by viewModel()
    internal val args: NewSearchFragmentArgs by navArgs()
    private val fullScreenManager: FullScreenManager by inject()

    override fun bindView(): (View) -> FragmentNewSearchBinding = FragmentNewSearchBinding::bind

    // Left empty: every flow is collected inside setContent with collectAsStateWithLifecycle
    // instead.
    override fun subscribeObservers() {}

    // Reading viewModel here creates it, and it is seeded before super.onCreate runs. A null
    // addressWithLocation skips parsing, the literal JSON null gives a null address, and malformed
    // JSON makes fromJson throw right here.
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.onCreated(
            initialAddressWithLocation = args.addressWithLocation?.let { addressWithLocationBuilder.fromJson(it) },
            startIconRes = args.iconRes,
        )
        super.onCreate(savedInstanceState)
    }

    // Undoes onStart on the same activity window, so the window leaves full-screen mode whenever
    // this screen stops, and the pair repeats on every return to the foreground.
    override fun onStop() {
        super.onStop()
        fullScreenManager.clearFullScreen(requireActivity().window)
    }

    override fun onStart() {
        super.onStart()
        fullScreenManager.setFullScreen(requireActivity().window)
    }

    // Hides the host toolbar and bottom bar through BaseFragment's uiController once the view
    // exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()
    }

    // True only when both fine and coarse location are already granted; `and` evaluates both
    // checks, with no short-circuit.
    internal fun checkIfPermissionsAlreadyGranted(): Boolean {
        return (requireActivity().checkSelfPermission(ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) and (requireActivity().checkSelfPermission(
            ACCESS_COARSE_LOCATION
        ) == PERMISSION_GRANTED)
    }

    // True only when shouldShowRequestPermissionRationale returns true for both permissions, which
    // Android reports after an earlier request was denied; the chip then opens the settings dialog
    // instead of asking again.
    internal fun checkIfAlreadyAskedForPermission(): Boolean {
        return shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION) and shouldShowRequestPermissionRationale(
            ACCESS_COARSE_LOCATION
        )
    }

    /**
     * The short vibration given on the map, set-location and clear buttons.
     */
    private fun defaultHapticFeedBack() {
        // Does nothing when the fragment currently has no view, because view is null then.
        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    // Requests both permissions in one system prompt; the answer arrives in the permReqLauncher
    // callback.
    internal fun checkPermissions() {
        permReqLauncher.launch(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))
    }

    @SuppressLint("UnusedTransitionTargetStateParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reuses the view that BaseFragment inflates and treats its root as a ComposeView; a
        // layout with any other root type fails this cast with ClassCastException.
        return (super.onCreateView(
            inflater,
            container,
            savedInstanceState
        ) as ComposeView).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Composed ahead of the rest of the screen while showLocationDialog is true; the
                // Settings button clears the flag itself before starting the settings activity.
                if (showLocationDialog) {
                    StyledTwoButtonDialog(
                        onDismiss = SetLocationDialogHidden(this@NewSearchFragment),
                        title = stringResource(id = R.string.new_search_location_request_dialog_title),
                        primaryButtonText = stringResource(id = R.string.settings),
                        primaryButtonOnClick = {
                            showLocationDialog = false
                            startActivity(Intent().apply {
                                // Opens the system settings page of the package named by
                                // packageNameProvider, addressed through a package: URI, where
                                // location can be granted by hand.
                                action = ACTION_APPLICATION_DETAILS_SETTINGS
                                addCategory(CATEGORY_DEFAULT)
                                data = "package:${packageNameProvider.packageName}".toUri()
                            })
                        },
                        secondaryButtonText = stringResource(id = R.string.cancel),
                        secondaryButtonOnClick = SetLocationDialogHiddenAlt(this@NewSearchFragment),
                        content = locationRequestDialogContent
                    )
                }

                val keyboard = LocalSoftwareKeyboardController.current
                val focus = LocalFocusManager.current
                // Starts as null, so no error is shown on the first composition.
                val error by viewModel.error.collectAsStateWithLifecycle(null)
                // Full screen height in dp, passed to SearchList to cap the result panel at half
                // the screen.
                val maxContentHeight = LocalConfiguration.current.screenHeightDp.dp
                // Keyed on the error value: each new error calls showGeneralError once, the same
                // value emitted again does not relaunch the effect, and a null error removes it.
                error?.let {
                    LaunchedEffect(it) {
                        showGeneralError()
                    }
                }
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Each collectAsStateWithLifecycle stops collecting while the view lifecycle
                    // is below STARTED and resumes with the latest value afterwards.
                    val mapLookAt by viewModel.mapLookAt.collectAsStateWithLifecycle()
                    val screenFocusState by viewModel.screenFocusState.collectAsStateWithLifecycle()
                    val pickerState by viewModel.pickerState.collectAsStateWithLifecycle()
                    // This single flag switches the two modes: map focus enables the map and shows
                    // the pin and the set-location row, and any other focus shows the map button
                    // bar.
                    val isFocusMap = screenFocusState is ScreenFocusState.FocusMap
                    // The map is composed only after the view model provides a location to look
                    // at; until then nothing is drawn behind the search UI.
                    mapLookAt?.let {
                        MapView(
                            lookAtLocation = it,
                            isEnabled = isFocusMap,
                            viewLifecycleOwner = this@NewSearchFragment.viewLifecycleOwner,
                            onMapDragged = OnPinDragged(viewModel)
                        )
                    }

                    pickerState.let {
                        // Scale animations use TransformOrigin(0.5, 1), so the pin grows from and
                        // shrinks towards the middle of its bottom edge.
                        AnimatedVisibility(
                            visible = isFocusMap,
                            modifier = Modifier
                                .align(Alignment.Center),
                            enter = scaleIn(transformOrigin = TransformOrigin(.5f, 1f)) + fadeIn(),
                            exit = scaleOut(transformOrigin = TransformOrigin(.5f, 1f)) + fadeOut(),
                        ) {
                            // A new PinViewContent holding the current pickerState is built on
                            // each recomposition; with makes it the receiver so that its invoke
                            // composes inside the animated scope.
                            with(PinViewContent(this@NewSearchFragment, it)) { invoke() }
                        }
                    }

                    // top search bar
                    AnimatedVisibility(
                        visible = !isFocusMap,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Row(
                            modifier = Modifier
                                .clip(defaultShape)
                                .zIndex(2f)
                                .width(IntrinsicSize.Max)
                                .background(colorResource(id = R.color.white))
                                .padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The map button vibrates, hides the keyboard and asks the view model
                            // to switch to map focus; defaultMinSize(M, M) keeps it at least 24 by
                            // 24 dp even with zero padding.
                            ComposeButton(
                                modifier = Modifier.defaultMinSize(M, M),
                                onClick = {
                                    defaultHapticFeedBack()
                                    keyboard?.hide()
                                    viewModel.onMapClicked()
                                },
                                buttonStyle = ButtonStyleNew.Outlined,
                                paddingValues = PaddingValues(0.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_map),
                                    contentDescription = null
                                )
                            }
                        }
                    }

                    // search list
                    val query by viewModel.query.collectAsStateWithLifecycle()
                    // Fills the Box inside 36 dp of vertical padding; the weighted Spacer further
                    // down pushes the set-location row to the bottom.
                    Column(
                        modifier = Modifier
                            .padding(vertical = 36.dp)
                            .fillMaxSize()
                    ) {

                        Spacer(Modifier.height(padding3))

                        // Search button aligned to the end; it calls the same onSearchSelected
                        // that focusing the text field triggers.
                        ComposeButton(
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(horizontal = padding),
                            onClick = viewModel::onSearchSelected,
                            buttonStyle = ButtonStyleNew.Outlined,
                            paddingValues = PaddingValues(padding2)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_magnifier),
                                contentDescription = null
                            )
                            Text(text = stringResource(id = R.string.new_search_search))
                        }

                        Spacer(Modifier.height(padding3))

                        // Reads false until the loading flow emits its first value.
                        val isLoading =
                            viewModel.isQueryloading.collectAsStateWithLifecycle(false).value

                        SearchAddressViewInner(
                            modifier = Modifier.padding(horizontal = padding),
                            query = query,
                            isLoading = isLoading,
                            isDestination = args.isDestination,
                            keyboardController = keyboard,
                        )

                        Box(modifier = Modifier.fillMaxWidth()) {

                            // The carousel appears only when searchMode is exactly "extended"; the
                            // default "default" or any other string hides it.
                            if (args.searchMode == "extended") {
                                val poiList by viewModel.poiLocations.collectAsStateWithLifecycle()
                                val selectedCategory by viewModel.selectedCategory.collectAsStateWithLifecycle()

                                // Nothing is shown until the view model emits a non-null category
                                // list.
                                poiList?.let { locations ->
                                    PointOfInterestCarouselView(
                                        modifier = Modifier.padding(top = padding4),
                                        category = selectedCategory,
                                        categories = locations,
                                        onCategorySelected = CategorySelectedHandler(this@NewSearchFragment, keyboard),
                                    )
                                }
                            }

                            val meLoading by viewModel.myLocationLoading.collectAsStateWithLifecycle()
                            // Icon-only chip with empty text; rememberUpdatedState lets the icon
                            // content read the latest myLocationLoading value without being
                            // rebuilt.
                            SearchChip(
                                modifier = Modifier
                                    .padding(
                                        top = 76.dp,
                                        end = padding,
                                    )
                                    .align(Alignment.BottomEnd),
                                shape = defaultShape,
                                isSelected = false,
                                leftIcon = {
                                    MyLocationIconContent(rememberUpdatedState(meLoading))()
                                },
                                paddingValues = PaddingValues(4.dp),
                                text = ""
                            ) {
                                keyboard?.hide()
                                // The checks run in order. If both permissions are already
                                // granted, the location is fetched at once. If a rationale is
                                // pending, the settings dialog opens. Otherwise the system request
                                // is launched. Example: the first tap on a fresh install has
                                // nothing granted and no rationale, so it falls through to
                                // checkPermissions.
                                when {
                                    checkIfPermissionsAlreadyGranted() -> viewModel.onMyLocationSelected()
                                    checkIfAlreadyAskedForPermission() -> showLocationDialog = true
                                    else -> checkPermissions()
                                }
                            }
                            // Composed after the carousel and chip in the same Box, so wherever
                            // they overlap the result list is drawn on top.
                            SearchList(
                                modifier = Modifier.padding(horizontal = padding),
                                screenFocusState = screenFocusState,
                                screenHeight = maxContentHeight,
                                focusManager = focus,
                                keyboardController = keyboard,
                            )
                        }
                        // weight(1f, fill = false) takes the leftover height of the full-size
                        // column, which pushes the set-location row to the bottom.
                        Spacer(
                            modifier = Modifier
                                .weight(1f, false)
                        )

                        // Set-location row, visible only in map focus; pressing its button
                        // vibrates and asks the view model to finalize the location.
                        AnimatedVisibility(
                            visible = isFocusMap,
                            modifier = Modifier.fillMaxWidth(),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End
                            ) {
                                ComposeButton(
                                    modifier = Modifier
                                        .padding(end = padding),
                                    onClick = {
                                        defaultHapticFeedBack()
                                        viewModel.onFinalizeLocation()
                                    },
                                    paddingValues = PaddingValues(
                                        horizontal = 40.dp,
                                        vertical = 12.dp,

                                        )
                                ) {
                                    Text(text = stringResource(id = R.string.new_search_set_location))
                                }
                            }
                        }
                    }
                    // Content and query stay as State holders rather than plain values, so
                    // PointOfInterestSearchContent reads them inside its own composition.
                    val poiState by viewModel.pointOfInterestListState.collectAsStateWithLifecycle()
                    val poiContent = viewModel.pointOfInterestListContentState.collectAsStateWithLifecycle()
                    val poiSearchQuery = viewModel.pointOfInterestSearchQuery.collectAsStateWithLifecycle()
                    // Remembered with no keys, so the same lambda is reused on every recomposition
                    // and keeps the focus manager and keyboard controller captured on the first
                    // composition.
                    val onCloseActions: () -> Unit = remember {
                        {
                            focus.clearFocus()
                            keyboard?.hide()
                        }
                    }

                    // Composed last in the Box, so the POI container is drawn above the map and
                    // the search UI and sits along the bottom edge.
                    PointOfInterestSearchContainer(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        state = poiState,
                        onDismiss = CloseActionsHandler(onCloseActions, this@NewSearchFragment)
                    ) {
                        // A fresh PointOfInterestSearchContent is built and invoked immediately to
                        // compose the container's content.
                        PointOfInterestSearchContent(poiContent, this@NewSearchFragment, poiSearchQuery, onCloseActions)()
                    }
                }
            }
        }
    }

    // Shows results only in search focus and animates their height in and out. Mixed results show
    // internet rows first, or a no-results message when there are none, followed by history that
    // cannot be deleted. OnlyHistory results show deletable history with a clear-all confirmation,
    // and show nothing when the history is empty. A null result state draws nothing.
    @Composable
    private fun SearchList(
        modifier: Modifier,
        screenFocusState: ScreenFocusState,
        screenHeight: Dp,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
    ) {
        val smallItemEnter = expandVertically()
        val smallItemExit = shrinkVertically()
        AnimatedVisibility(
            visible = screenFocusState is ScreenFocusState.FocusSearch,
            enter = smallItemEnter,
            exit = smallItemExit
        ) {
            val resultList by viewModel.resultList.collectAsStateWithLifecycle()
            resultList.let {
                when (it) {
                    is SearchResultState.Mixed -> {
                        val history = it.history
                        val internet = it.internet
                        // The rounded white panel is capped at screenHeight / 2 and scrolls
                        // anything taller; for example, an 800 dp tall screen caps it at 400 dp.
                        Column(
                            modifier = modifier
                                .padding(top = padding2)
                                .background(
                                    colorResource(id = R.color.white),
                                    defaultShape
                                )
                                .clip(defaultShape)
                                .fillMaxWidth()
                                .heightIn(max = screenHeight / 2)
                                .verticalScroll(rememberScrollState())
                        ) {
                            Spacer(Modifier.height(padding4))
                            // The internet header appears in both branches; an empty internet list
                            // shows a centred grey no-results text under it instead of rows.
                            if (internet.any()) {
                                InternetSearchResultsHeaderView()
                                internet.forEach {
                                    SeachResultView(result = it, onSelected = SearchListSelectLocation(this@NewSearchFragment, focusManager, keyboardController))
                                }
                            } else {
                                InternetSearchResultsHeaderView()
                                Spacer(Modifier.height(padding4))
                                Text(
                                    stringResource(id = R.string.new_search_list_no_results),
                                    modifier = Modifier
                                        .paddingValuesSearch()
                                        .align(Alignment.CenterHorizontally),
                                    color = colorResource(id = R.color.grey40),
                                    style = styleBigMedium()
                                )
                                Spacer(Modifier.height(padding4))
                            }
                            // In mixed results history cannot be deleted: the header's clear
                            // action does nothing and each row passes canDelete = false.
                            if (history.any()) {
                                HistorySearchResultsHeaderView(canDelete = false) {
                                    // no-op
                                }
                                history.forEach {
                                    SeachResultView(
                                        result = it,
                                        onDelete = SearchListDeleteEntry(this@NewSearchFragment, it),
                                        canDelete = false,
                                        onSelected = SearchListSelectLocationAlt(this@NewSearchFragment, focusManager, keyboardController)
                                    )
                                }
                            }
                            Spacer(Modifier.height(padding4))
                        }
                    }

                    is SearchResultState.OnlyHistory -> {
                        val history = it.history
                        // Under OnlyHistory, an empty history draws nothing at all, not even a
                        // header.
                        if (history.any()) {
                            Column(
                                modifier = modifier
                                    .padding(top = padding2)
                                    .background(
                                        colorResource(id = R.color.white),
                                        defaultShape
                                    )
                                    .clip(defaultShape)
                                    .fillMaxWidth()
                                    .heightIn(max = screenHeight / 2)
                                    .verticalScroll(rememberScrollState())
                            ) {
                                Spacer(Modifier.height(padding4))
                                // Dialog visibility is local state remembered in this column, so
                                // it resets to hidden whenever the column leaves composition.
                                val showClearDialog =
                                    remember { mutableStateOf(false) }
                                if (showClearDialog.value) {
                                    StyledTwoButtonDialog(
                                        onDismiss = SearchListCancelClear(showClearDialog),
                                        title = stringResource(
                                            id = R.string.new_search_clear_history_dialog_title
                                        ),
                                        primaryButtonText = stringResource(
                                            id = R.string.delete
                                        ),
                                        primaryButtonOnClick = SearchListClearHistory(viewModel),
                                        secondaryButtonText = stringResource(
                                            id = R.string.cancel
                                        ),
                                        secondaryButtonOnClick = SearchListCancelClear(showClearDialog),
                                        content = clearHistoryDialogContent
                                    )
                                }
                                // The header's clear action only sets showClearDialog through
                                // SearchListShowClearConfirmation; the dialog's Delete button is
                                // the one wired to SearchListClearHistory(viewModel).
                                HistorySearchResultsHeaderView(canDelete = true, onClear = SearchListShowClearConfirmation(showClearDialog))
                                history.forEach {
                                    SeachResultView(
                                        result = it,
                                        canDelete = true,
                                        onDelete = SearchListDeleteHistory(this@NewSearchFragment, it),
                                        onSelected = SearchListSelectLocationFromHistory(this@NewSearchFragment, focusManager, keyboardController)
                                    )
                                }
                                Spacer(Modifier.height(padding4))
                            }
                        }
                    }

                    null -> {}
                }
            }
        }
    }

    // Wraps the address text field. Gaining focus on the field or on a child calls
    // onSearchSelected, and the remembered isFocused flag chooses the trailing icon. The hint and
    // leading icon fall back to built-in resources when the args hold -1. Typing and the keyboard
    // search action are forwarded through helper objects built from the view model, the keyboard
    // controller and the fragment.
    @Composable
    private fun SearchAddressViewInner(
        modifier: Modifier,
        query: String,
        isLoading: Boolean,
        isDestination: Boolean,
        keyboardController: SoftwareKeyboardController?,
    ) {
        val isFocused = remember { mutableStateOf(false) }
        SearchAddressTextFieldView(
            modifier = modifier.onFocusChanged {
                if (it.isFocused || it.hasFocus) viewModel.onSearchSelected()
                isFocused.value = it.isFocused || it.hasFocus
            },
            text = query,
            hint = if (args.hint == -1) stringResource(id = R.string.address_search_hint_txt) else stringResource(
                id = args.hint
            ),
            isDestination = isDestination,
            icon = painterResource(id = if (args.iconRes == -1) R.drawable.icon_location_pin else args.iconRes),
            trailingIcon = {
                // clear button while there is text, otherwise the map marker when focused
                if (query.isNotEmpty() && !isLoading) {
                    // Example: the query "abc" with no load running shows the clear icon; the same
                    // query while loading falls through to the marker when focused, or to no icon
                    // at all.
                    Image(
                        painter = painterResource(id = com.elviren.base_ui.R.drawable.ic_clear),
                        contentDescription = null,
                        modifier = Modifier
                            .height(M)
                            .width(M)
                            .clickable {
                                // Tapping clear vibrates and asks the view model to empty the
                                // query.
                                defaultHapticFeedBack()
                                viewModel.onQueryClear()
                            }
                    )
                } else if (isFocused.value) {
                    Image(
                        painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_marker),
                        contentDescription = null
                    )
                }
            },
            onSearchClicked = SearchAddressKeyboardQuery(keyboardController, this@NewSearchFragment),
            onTextInput = SearchAddressQueryChanged(viewModel)
        )
    }
}
