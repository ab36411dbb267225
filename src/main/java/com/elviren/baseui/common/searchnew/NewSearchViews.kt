/*
 * Compose building blocks for an address search screen: a hosted map that reports its center after
 * drags, pinches and double-tap zooms, a location pin card, a search text field, result rows and
 * section headers, point-of-interest category chips, a point-of-interest list and a sliding
 * container over a dimmed backdrop. Data enters each composable as parameters, and user actions
 * leave only through callback lambdas, so the caller owns query text, selection and container
 * state. Local state is limited to the text field's cursor, the point-of-interest search focus
 * flag and the container's remembered height. PointOfInterestSearchView builds on
 * SearchAddressTextFieldView and PointOfInterestAddressItem, which renders through
 * PointOfInterestEntryView.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.MapView
import com.elviren.util.misc.Event
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.toFirstLine
import com.elviren.basedomain.model.core.toSecondLine
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleSmallRegular
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.StreetAddress
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import com.elviren.basedomain.usecase.PointOfInterestCategory
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.baseFontFamily
import com.elviren.baseui.views.compose.chipShape
import com.elviren.baseui.views.compose.nonScaledSp
import com.elviren.baseui.views.compose.styleExtraSmallMedium
import com.elviren.baseui.views.compose.styleSmallMedium
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape

/**
 * Duration in milliseconds shared by the slide and the fade in PointOfInterestSearchContainer, so
 * the sheet and its backdrop finish animating together.
 */
private const val tweenDuration = 250
private val viewsPadding = 12.dp
private val viewsPadding2 = 16.dp
private val viewsPadding3 = 8.dp
private val viewsPadding4 = 28.dp
private val styledChipPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
/**
 * Outer inset of the point-of-interest views: the top gap above the header, the horizontal inset
 * of the header and search field, the vertical padding of each entry and the bottom padding of the
 * list.
 */
private val searchViewPadding = 16.dp
/**
 * Gap between the header and the search field, and between the icon and the text in
 * PointOfInterestEntryView.
 */
private val searchViewPadding2 = 12.dp

// Hosts a map view; touches follow isEnabled and a pending look-at event moves the map.
@Composable
fun MapView(
    modifier: Modifier = Modifier,
    lookAtLocation : Event<Location>,
    isEnabled: Boolean,
    viewLifecycleOwner: LifecycleOwner,
    onMapDragged: (Location) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once, when the view is first created, so listener setup and the initial
        // zoom happen only then. The update block runs after creation and again on recomposition,
        // where it re-applies the touch flag and checks the look-at event.
        AndroidView(
            factory = { context ->
                MapView(context).apply {
                    init(savedInstanceState = null, lifecycleOwner = viewLifecycleOwner)
                    // Drag end, pinch and double-tap zoom each get a handler built from this view
                    // and onMapDragged, so all three gestures report through the same callback.
                    // These handlers capture the onMapDragged of the first composition, and a
                    // different lambda passed later does not reach them because the factory does
                    // not run again.
                    setOnMapDragListener(
                        onDragEnd = MapCenterDragHandler(this, onMapDragged)
                    )
                    setMapPinchListener(MapCenterPinchHandler(this, onMapDragged))
                    setMapDoubleTapZoomListener(MapCenterDoubleTapHandler(this, onMapDragged))
                    // Applied once in the factory. Because update is invoked after the factory, a
                    // pending look-at event on the first pass can still move the camera after this
                    // zoom.
                    zoomOutWithPercentageFromCenter(0.4)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { mapView ->
                if (isEnabled) {
                    // Touch handling is set on every update pass, so flipping isEnabled takes
                    // effect on the existing view without recreating it.
                    mapView.enableTouches()
                } else {
                    mapView.disableTouches()
                }

                lookAtLocation.getContentIfNotHandled()?.let {
                    // getContentIfNotHandled gates the camera move. Only when it yields a location
                    // is that location converted with toMapLocation and shown; a null result
                    // leaves the camera where the user put it.
                    mapView.lookAtLocation(it.toMapLocation())
                }
            }
        )
    }
}

/**
 * Zero, so the loading animation and the address column get no extra inset inside the card.
 */
private val pinPadding3 = 0.dp

/**
 * Location pin: an icon card that shows a loading animation or the selected address,
 * with a short line below it.
 */
@Composable
fun PinView(
    modifier: Modifier = Modifier,
    isDestination: Boolean,
    pickerState: PickerState,
    @DrawableRes iconRes: Int,
) {
    // The column centers its children horizontally, so the stem drawn below the card starts under
    // the card's middle.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shadow comes before the background and clip, so it is drawn outside the rounded
        // card. height(IntrinsicSize.Min) gives the row a definite height taken from its tallest
        // child, which lets the icon strip's fillMaxHeight match the address text or the
        // animation.
        Row(
            modifier = Modifier
                .shadow(6.dp)
                .background(colorResource(id = R.color.white), defaultShape)
                .clip(defaultShape)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Destination pins use the accent color for the icon strip, and other pins use grey.
            val mainColor = if (isDestination) accentColorOrDefault() else colorResource(
                id = R.color.grey100
            )

            Box(
                modifier = Modifier
                    .background(mainColor)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = stringResource(id = R.string.location),
                    modifier = Modifier
                        .padding(16.dp)
                        .size(24.dp),
                    tint = colorResource(id = R.color.white)
                )
            }

            // Loading shows the dots animation and Loaded shows the two address lines; any other
            // picker state leaves only the icon strip in the card.
            if (pickerState == PickerState.Loading) {
                // The composition is loaded from a raw resource and remembered. Its value is null
                // until loading finishes; after that the animation loops at a fixed 130 by 24 dp
                // for as long as the state stays Loading.
                LottieAnimation(
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.loading_dots_lottie),
                    ).value,
                    modifier = Modifier
                        .padding(pinPadding3)
                        .size(width = 130.dp, height = 24.dp),
                    iterations = LottieConstants.IterateForever
                )
            } else if (pickerState is PickerState.Loaded) {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.white))
                        .padding(pinPadding3),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The is-check above smart-casts pickerState, so its address is read directly;
                    // both text lines come from the same StreetAddress.
                    with(pickerState.addressWithLocation.address) {
                        Text(text = toFirstLine(), style = styleBigMedium())
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(text = toSecondLine(), style = styleSmallRegular())
                    }
                }
            }
        }
        // Add a line below the card starting from the center and going below the card
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(18.dp)
                .background(
                    colorResource(id = R.color.grey80),
                    RoundedCornerShape(
                        topStart = 0f.dp,
                        topEnd = 0f.dp,
                        bottomEnd = 10f.dp,
                        bottomStart = 10f.dp,
                    )
                )
        )
    }
}

/**
 * Stacks a loaded destination pin, a loaded non-destination pin and a loading pin on a white
 * background.
 */
@Composable
private fun PinViewPreview() {
    Column(modifier = Modifier.background(colorResource(R.color.white))) {
        PinView(isDestination = true, pickerState = PickerState.Loaded(addressWithLocationPreview2()), iconRes = R.drawable.icon_location_pin)
        PinView(isDestination = false, pickerState = PickerState.Loaded(addressWithLocationPreview()), iconRes = R.drawable.icon_location_pin)
        Spacer(modifier = Modifier.height(10.dp))
        Spacer(modifier = Modifier.height(10.dp))
        PinView(isDestination = true, pickerState = PickerState.Loading, iconRes = R.drawable.icon_location_pin)
    }
}

/**
 * Zero, so neither the row's horizontal padding nor the spacer between the round icon and the text
 * adds any space.
 */
private val textFieldPadding = 0.dp

/**
 * Single-line address field where the caller owns the text: each recomposition shows the text
 * parameter, while the cursor and selection live in local state. Typing reports the new text
 * through onTextInput, and the field shows it once the caller passes it back. The IME search
 * action reports the last typed text through onSearchClicked. Tapping anywhere in the outer box
 * focuses the field.
 */
@Composable
fun SearchAddressTextFieldView(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    isDestination: Boolean,
    icon: Painter = painterResource(id = R.drawable.icon_location_pin),
    trailingIcon: @Composable () -> Unit,
    onSearchClicked: (String) -> Unit,
    onTextInput: (String) -> Unit
) {

    // Remembered so the tap detector and the text field share one requester across recompositions.
    // The tap detector calls it, so taps on the icon or the padding also focus the field.
    val focusRequester = remember { FocusRequester() }
    val color = if (isDestination) accentColorOrDefault() else colorResource(id = R.color.grey100)

    // Only the initial text seeds this state; later text changes come from the parameter through
    // modTextFieldValue.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text)) }
    // Place the cursor at the end of the initial text
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the field enters composition and collapses the
        // selection after the last character. For an initial text of 12 characters, the cursor
        // lands at offset 12 instead of 0.
        textFieldValue = textFieldValue.copy(selection = TextRange(text.length))
    }

    // Combines the caller's text with the locally kept selection; this is the value the text field
    // actually displays.
    val modTextFieldValue = textFieldValue.copy(text = text)

    // The Unit key installs the gesture detector once, which is enough because the remembered
    // focusRequester never changes.
    Box(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusRequester.requestFocus() })
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Border, clip and background share defaultShape, so the outline and the fill follow the
        // same rounded corners.
        Row(
            modifier = Modifier
                .border(1.dp, colorResource(id = R.color.grey20), defaultShape)
                .clip(defaultShape)
                .background(colorResource(id = R.color.white), defaultShape)
                .padding(horizontal = textFieldPadding, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Round badge behind the icon, accent-colored for destinations and grey otherwise.
            Box(
                modifier = Modifier
                    .background(color, RoundedCornerShape(20.dp))
                    .size(30.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = stringResource(id = R.string.search),
                    tint = colorResource(id = R.color.white),
                )
            }

            Spacer(modifier = Modifier.width(textFieldPadding))

            // onValueChange stores the new text and selection locally and forwards the text, so
            // the search action and the cursor use what was typed even before the caller updates
            // text. weight(0.9f) is the only weight in the row, so the field takes all the width
            // left after the badge, the spacer and the trailing icon. The decoration draws the
            // hint under the input only while the caller's text is empty.
            BasicTextField(
                value = modTextFieldValue,
                onValueChange = {
                    textFieldValue = textFieldValue.copy(text = it.text, selection = it.selection)
                    onTextInput(it.text)
                },
                modifier = Modifier
                    .weight(0.9f)
                    .focusRequester(focusRequester),
                textStyle = styleBigMedium(textAlign = TextAlign.Start),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearchClicked(textFieldValue.text)
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (text.isEmpty()) {
                        // The hint is lighter grey and start-aligned like the input, so both
                        // occupy the same spot.
                        Text(
                            text = hint,
                            style = styleBigMedium(
                                color = colorResource(id = R.color.grey40),
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                    innerTextField()
                }
            )

            // Called inside the row, so whatever the lambda emits is laid out as further row items
            // after the text field.
            trailingIcon()
        }



    }
}

/**
 * Shows a filled destination field without a hint and an empty start field with a hint.
 */
@Preview
@Composable
private fun SearchBarViewPreview() {
  Column {
    SearchAddressTextFieldView(
      Modifier,
      "Beispielweg 1, Musterstadt",
      "",
      true,
      painterResource(R.drawable.icon_location_pin),
      {},
      {},
      {}
    )
    Spacer(modifier = Modifier.height(8.dp))
    SearchAddressTextFieldView(
      Modifier,
      "",
      "Startpunkt eingeben",
      false,
      painterResource(R.drawable.icon_location_pin),
      {},
      {},
      {}
    )
  }
}

// Both result kinds carry the address the user can pick.
private fun SearchLocationResult.address(): AddressWithComment = when (this) {
  is SearchLocationResult.History -> addressWithComment
  is SearchLocationResult.Internet -> addressWithComment
}

/**
 * Tappable row for one search result: the whole row hands the result's AddressWithComment to
 * onSelected. The first address line is cut to one line and the second to two, both with an
 * ellipsis. The delete icon appears only when canDelete is true and calls onDelete.
 */
@Composable
fun SeachResultView(
  modifier: Modifier = Modifier,
  result: SearchLocationResult,
  onDelete: () -> Unit = {},
  canDelete: Boolean = false,
  onSelected: (AddressWithComment) -> Unit
) {
  // Both result kinds map to the same drawable, so history rows and internet rows carry the same
  // icon.
  val icon = painterResource(
    when (result) {
      is SearchLocationResult.History -> R.drawable.icon_location_pin
      is SearchLocationResult.Internet -> R.drawable.icon_location_pin
    }
  )
  // Holds the AddressWithComment passed to onSelected; its nested StreetAddress supplies the two
  // text lines.
  val addressWithLocation = result.address()
  val address = addressWithLocation.addressWithLocation.address
  val (firstLine, secondLine) = address.toFirstLine() to address.toSecondLine()
  // The click modifier comes before the padding, so the padded margins around the content are also
  // part of the tap area.
  Row(
    modifier = modifier.clickableWithoutTheme { onSelected(addressWithLocation) }.fillMaxWidth()
      .paddingValuesSearchResult(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)
  ) {
    Icon(painter = icon,
      contentDescription = stringResource(R.string.location),
      tint = colorResource(R.color.grey100)
    )
    // weight(1f) gives the text all the remaining width. That keeps the delete icon at the end and
    // lets the ellipsis apply instead of pushing the icon out.
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.weight(1f)
    ) {
      Text(
        text = firstLine,
        style = styleMediumMedium(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = secondLine,
        style = styleMediumRegular(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        lineHeight = 18.sp
      )
    }
    // The delete icon has its own click handler calling onDelete, separate from the row's
    // onSelected.
    if (canDelete) {
      Icon(
        painterResource(R.drawable.icon_x_small),
        contentDescription = stringResource(R.string.delete),
        modifier = Modifier.clickableWithoutTheme(bounded = false) { onDelete() },
        tint = colorResource(R.color.grey100)
      )
    }
  }
}

/**
 * resultPadding2 and resultPadding4 are the horizontal insets of headers and result rows, both 16
 * dp; resultPadding3 is the vertical inset of both.
 */
private val resultPadding2 = 16.dp
private val resultPadding3 = 6.dp
private val resultPadding4 = 16.dp

/**
 * Preview sample addresses: a plain one, one with a long street, one with a very long street and
 * place label, and one with a short place label. The long ones exercise the ellipsis in result
 * rows.
 */
private fun addressWithLocationPreview() = AddressWithLocation(
    address = StreetAddress(
        label = "one",
        street = "Stiftsbergstraße",
        postCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        placeLabel = ""
    ),
    location = Location(1.0, 2.1)
)

private fun longAddressWithLocationPreview() = AddressWithLocation(
    address = StreetAddress(
        label = "one",
        street = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-",
        postCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        placeLabel = ""
    ),
    location = Location(1.0, 2.1)
)

private fun longAddressWithLocationPreview2() = AddressWithLocation(
    address = StreetAddress(
        label = "one",
        street = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße",
        postCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        placeLabel = "Stiftsbergstraße-Stiftsbergstraße-Stiftsbergstraße"
    ),
    location = Location(1.0, 2.1)
)

private fun addressWithLocationPreview2() = AddressWithLocation(
    address = StreetAddress(
        label = "one",
        street = "Stiftsbergstraße",
        postCode = "1234",
        city = "Sofia",
        country = "Bulgaria",
        houseNumber = "12",
        placeLabel = "Allianz Arena"
    ),
    location = Location(1.0, 2.1)
)

/**
 * Three internet results of increasing text length and one history result, spaced 16 dp apart.
 */
@Preview
@Composable
private fun SearchResultPreview() {
    Column(Modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {

        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    addressWithLocationPreview(),
                    ""
                )
            ),
            onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    longAddressWithLocationPreview(),
                    ""
                )
            ),
            onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.Internet(
                AddressWithComment(
                    longAddressWithLocationPreview2(),
                    ""
                )
            ),
            onSelected = {}
        )
        SeachResultView(
            result = SearchLocationResult.History(
                AddressWithComment(
                    addressWithLocationPreview2(),
                    ""
                )
            ),
            onSelected = {}
        )
    }
}

/**
 * Header padding. With the present values it equals the result row padding below, so headers and
 * result rows share the same start inset.
 */
fun Modifier.paddingValuesSearch() = this
    .padding(horizontal = resultPadding2, vertical = resultPadding3)

fun Modifier.paddingValuesSearchResult() = this
    .padding(horizontal = resultPadding4, vertical = resultPadding3)

/**
 * Full-width header showing the search results label with the header padding.
 */
@Composable
fun InternetSearchResultsHeaderView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .paddingValuesSearch(),
        contentAlignment = Alignment.CenterStart
    ) {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.search_results),
            style = styleBigMedium()

        )
    }
}

/**
 * Header above the search history results. When entries can be deleted it shows
 * a history icon and a delete-all action that calls [onClear].
 */
@Composable
internal fun HistorySearchResultsHeaderView(modifier: Modifier = Modifier, canDelete: Boolean, onClear: () -> Unit) {
    // The row sits inside a full-width box. When canDelete is true, the weighted spacer makes the
    // row fill the box width and pushes the delete-all label to the end edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .paddingValuesSearch(),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (canDelete) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.icon_history,
                    ),
                    contentDescription = stringResource(id = R.string.history)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The label switches between the deletable-entries text and the plain history text
            // depending on canDelete.
            Text(
                text = stringResource(
                    id = if (canDelete) {
                        R.string.new_search_deletable_entries_lbl
                    } else {
                        R.string.search_history_lbl_txt
                    }
                ),
                style = styleBigMedium(),
            )
            if (canDelete) {
                Spacer(modifier = Modifier.weight(1f))
                // Delete-all label drawn in the error color. Tapping it only calls onClear, so any
                // change to the shown entries is up to the caller.
                Text(
                    text = stringResource(R.string.new_search_delete_all_history_lbl),
                    modifier = Modifier.clickableWithoutTheme { onClear() },
                    style = styleBigMedium(),
                    color = colorResource(R.color.colorError)
                )
            }
        }
    }
}

// Carousel view that lays out the point-of-interest category chips in a scrollable row.
@Composable
fun PointOfInterestCarouselView( modifier: Modifier = Modifier,
                                 category: PointOfInterestCategory?,
                                 categories: List<PointOfInterestCategory>,
                                 onCategorySelected: (category: PointOfInterestCategory) -> Unit,) {

    // The favorites chip shows no text, only its icon.
    @Composable
    fun PointOfInterestCategory.title(): String {
        return when (this) {
                    is PointOfInterestCategory.Favorites -> ""
                    is PointOfInterestCategory.Company -> stringResource(R.string.company_locations)
                    is PointOfInterestCategory.Home -> stringResource(R.string.home2)
                    is PointOfInterestCategory.Work -> stringResource(R.string.work2)
                }
    }
    // Maps each category to its drawable id. Unlike title, it needs no composable context, because
    // painterResource resolves the id later.
    fun PointOfInterestCategory.icon(): Int {
        return when (this) {
                    is PointOfInterestCategory.Favorites -> R.drawable.icon_heart
                    is PointOfInterestCategory.Company -> R.drawable.icon_company
                    is PointOfInterestCategory.Home -> R.drawable.icon_home
                    is PointOfInterestCategory.Work -> R.drawable.icon_suitcase
                }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The horizontal scroll is applied before the padding, so the 16 dp inset is part of the
        // scrolled content and the first and last chips keep it at either end.
        Row(
            modifier = Modifier
                .horizontalScroll(state = rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)

        ) {
            // A chip is selected when its category equals category, so with a null category none
            // is selected. The favorites chip has an empty title and shows only its icon, so that
            // icon gets the favorites string as its content description instead of the empty text.
            categories.forEach { option ->
                val text = option.title()
                SearchChip(
                    isSelected = category == option,
                    text = text,
                    leftIcon = { Icon(painter = painterResource(id = option.icon()), contentDescription = if (option is PointOfInterestCategory.Favorites) stringResource(
                        R.string.favorites) else text)},
                    onClick = {
                        onCategorySelected(option)
                    },
                )
            }
        }
    }
}

/**
 * Zero padding, so chips without their own paddingValues hug their content.
 */
private val chipPadding = 0.dp
private val chipStyledChipPadding = PaddingValues(horizontal = chipPadding, vertical = chipPadding)

/**
 * Pill-shaped toggle chip: selected chips get the light accent fill and an accent border, and
 * others get a white fill, both over a 6 dp shadow. The whole chip, padding included, is the tap
 * target and calls onClick; the icon and the text are both optional.
 */
@Composable
fun SearchChip(
    modifier: Modifier = Modifier,
    shape: Shape = chipShape,
    isSelected: Boolean,
    leftIcon: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = chipStyledChipPadding,
    text: String,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        // clip = false keeps the shadow from clipping what follows. The shadow comes first, so it
        // is drawn outside the later clip.
        val shadowModifier = Modifier
            .shadow(
                elevation = 6.dp,
                shape = shape,
                clip = false
            )

        val chipBackground = if (isSelected) {
            shadowModifier
                .background(
                    color = accentColor10OrDefault(), shape = shape
                )
                .border(
                    width = 1.dp, color = accentColorOrDefault(), shape = shape
                )
        } else {
            shadowModifier.background(
                color = colorResource(R.color.white), shape = shape
            )
        }

        // The clip comes after the background and border, so it only shapes the click feedback and
        // the content. The click handler precedes the padding, so the padded area also reacts to
        // taps.
        val boxContent = chipBackground
            .clip(shape)
            .clickableWithoutTheme { onClick() }
            .padding(paddingValues)

        Box(modifier = boxContent, contentAlignment = Alignment.Center) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leftIcon != null) {
                    leftIcon()
                }
                // Empty text omits the label entirely, leaving an icon-only chip as used for the
                // favorites category.
                if (text.isNotEmpty()) {
                    Text(
                        text = text,
                        style = styleSmallMedium(),
                    )
                }
            }
        }
    }
}

@Composable
fun DeleteRecentSearchEntryButton(
    modifier: Modifier = Modifier,

    onClick: () -> Unit,
) {

}

/**
 * Stacks two optional slots, each in its own row with vertically centered items. A null slot still
 * leaves an empty row, and the 2 dp gap is placed between the rows either way. Alignment.Bottom
 * puts both rows at the bottom when the column is taller than its content.
 */
@Composable
fun TwoLineRow(
    modifier: Modifier = Modifier,
    firstLine: (@Composable () -> Unit)? = null,
    secondLine: (@Composable () -> Unit)? = null,
) {
    val spaceBy = 2.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spaceBy, Alignment.Bottom)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            firstLine?.invoke()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            secondLine?.invoke()
        }
    }
}

/**
 * Small cyan badge whose text is built by the given lambda on an AnnotatedString builder, so
 * callers can mix span styles. A null lambda yields an empty string, and the badge then shows only
 * its padding and color.
 */
@Composable
fun FormattedRatingBadge(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    text: (AnnotatedString.Builder.() -> Unit)? = null
) {
    val paddingHorizontal = 5.dp
    val paddingVertical = 3.dp
    // The clip precedes the background, so the fill follows the rounded shape.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.cyan_70))
            .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
    ) {
        Text(
            text = buildAnnotatedString(builder = text ?: {  }),
            style = styleExtraSmallMedium(textColor = colorResource(R.color.cyan_90))
        )
    }
}

@Preview
@Composable
fun FormattedRatingBadgePreview() {
    val fontSize = 11.sp.nonScaledSp
    FormattedRatingBadge(text = {
        withStyle(
            style = SpanStyle(
                fontFamily = baseFontFamily(),
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = fontSize
            )
        ) {
            append("6/10 Bewertungen")
        }
    })
}

@Preview
@Composable
fun TwoLineRowPreview() {
    TwoLineRow(
        firstLine = { Text(text = "números basados en sabores") },
        secondLine = { Text(text = "2º") }
    )
}

@Preview
@Composable
fun SearchChipPreview() {
    SearchChip(isSelected = true, text = "20cm") {}
}

@Preview
@Composable
fun SearchChipSelectedPreview() {
    SearchChip(isSelected = false, text = "Peri-peri", leftIcon = {
        Image(
            painter = painterResource(R.drawable.icon_chili),
            contentDescription = "",
            modifier = Modifier.size(12.dp)
        )
    }) {}
}

/**
 * Point-of-interest search view: a header with the category title and a close button,
 * an optional search field and the list of addresses for the chosen category.
 */
@Composable
fun PointOfInterestSearchView(
    modifier: Modifier = Modifier,
    pointOfInterestListCategory: PointOfInterestListCategory,
    list: List<AddressWithComment>,
    query: String,
    showSearch: Boolean,
    isDestination: Boolean,
    onAddressSelected: (AddressWithComment) -> Unit,
    onClear: () -> Unit,
    onClose: () -> Unit,
    onInput: (String) -> Unit
) {
    // Tracks whether the search field or a child of it has focus; together with the query, it
    // chooses the trailing icon. When focused with query "ab", the field shows the clear icon,
    // which calls onClear. When unfocused, or when the query is empty, it shows the search glass,
    // which has no click handler.
    var isSearchFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Close button Row.
        Spacer(modifier = Modifier.height(searchViewPadding))
        Row(
            modifier = Modifier.padding(horizontal = searchViewPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = when (pointOfInterestListCategory) {
                    PointOfInterestListCategory.Company -> stringResource(id = R.string.company_locations)
                    PointOfInterestListCategory.Favorites -> stringResource(id = R.string.favorites)
                },
                style = styleBigMedium()
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.icon_x),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickableWithoutTheme(bounded = false, onClick = onClose)
            )
        }

        // Search Row.
        Spacer(modifier = Modifier.height(searchViewPadding2))
        if (showSearch) {
            // The lambda is remembered so the same instance reaches onFocusChanged on each
            // recomposition. hasFocus is also accepted, so the flag is set whether the observed
            // focus target itself or one of its children holds focus.
            val onFocusChanged = remember {
                { focusState: FocusState ->
                    isSearchFocused = focusState.isFocused || focusState.hasFocus
                }
            }
            // onSearchClicked is a no-op here, so the keyboard search action changes nothing;
            // filtering depends on onInput, which is called on every text change.
            SearchAddressTextFieldView(
                modifier = Modifier
                    .onFocusChanged(onFocusChanged)
                    .padding(horizontal = searchViewPadding),
                text = query,
                hint = when (pointOfInterestListCategory) {
                    PointOfInterestListCategory.Company -> stringResource(id = R.string.new_search_company_search_pois_hint_lbl)
                    PointOfInterestListCategory.Favorites -> stringResource(id = R.string.new_search_favorites_search_pois_hint_lbl)
                },
                isDestination = isDestination,
                icon = pointOfInterestListCategory.toIcon(),
                trailingIcon = {
                    Spacer(modifier = Modifier.width(padding3))
                    if (isSearchFocused && query.isNotEmpty()) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_x_small),
                            contentDescription = stringResource(id = R.string.search_results),
                            modifier = Modifier.clickableWithoutTheme(bounded = false, onClick = onClear),
                            tint = colorResource(id = R.color.grey40)
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_search),
                            contentDescription = stringResource(id = R.string.search),
                            tint = colorResource(id = R.color.grey40)
                        )
                    }
                },
                onSearchClicked = {},
                onTextInput = onInput
            )
        }
        // verticalScroll passes an unbounded height to what follows, and heightIn(max = 1000.dp)
        // gives the lazy list the finite height bound it needs there. Items have no key, so each
        // row is identified by its position in list.
        LazyColumn(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .heightIn(max = 1000.dp)
                .padding(bottom = searchViewPadding)
        ) {
            items(list) { address ->
                PointOfInterestAddressItem(
                    address = address,
                    pointOfInterestListCategory = pointOfInterestListCategory,
                    onAddressSelected = onAddressSelected
                )
            }
        }
    }
}

/**
 * Uses the same drawables as the matching carousel chips, so the icon matches the chosen category.
 * It is shared by the search field badge and each list entry.
 */
@Composable
internal fun PointOfInterestListCategory.toIcon(): Painter = painterResource(
    when (this) {
        PointOfInterestListCategory.Company -> R.drawable.icon_company
        PointOfInterestListCategory.Favorites -> R.drawable.icon_heart
    }
)

/**
 * Full-width tappable row with an icon and two address lines. The click handler precedes the
 * padding, so the 28 dp side margins and the vertical margins are tappable too. Unlike
 * SeachResultView, neither line has a line limit or an ellipsis.
 */
@Composable
fun PointOfInterestEntryView(
    modifier: Modifier = Modifier,
    address: StreetAddress,
    icon: Painter,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutTheme {
                onClick.invoke()
            }
            .padding(horizontal = 28.dp, vertical = searchViewPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = stringResource(id = R.string.search_results)
        )
        Spacer(modifier = Modifier.width(searchViewPadding2))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = address.toFirstLine(),
                style = styleMediumMedium()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = address.toSecondLine(),
                style = styleMediumRegular()
            )
        }
    }
}

/**
 * Sliding sheet over a dimmed backdrop. Its height derives from the available height minus 45 dp:
 * half of that when HalfExpanded, all of it when FullExpanded. Collapsed keeps the last height and
 * slides the sheet down by that height while the backdrop fades out. Tapping the backdrop calls
 * onDismiss unless the sheet is collapsed.
 */
@Composable
public fun PointOfInterestSearchContainer(
    modifier: Modifier = Modifier,
    state: PointOfInterestSearchContainerState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    BoxWithConstraints {
        // For a maxHeight of 845 dp this is 800 dp; the variable is reused below to hold the
        // sheet's height.
        var safeScreenHeight = this.maxHeight - 45.dp
        // region Calculate search container offset
        var currentOffset = remember { mutableStateOf((safeScreenHeight) / 2) }

        // determine current offset and container height; collapsed keeps the last one
        safeScreenHeight = when (state) {
            // HalfExpanded: with 800 dp available, the sheet is 400 dp tall, and that height is
            // stored for a later collapse.
            PointOfInterestSearchContainerState.HalfExpanded -> {
                currentOffset.value = (safeScreenHeight) / 2
                (safeScreenHeight) / 2
            }
            PointOfInterestSearchContainerState.FullExpanded -> {
                // FullExpanded stores and uses the whole 800 dp.
                currentOffset.value = (safeScreenHeight)
                (safeScreenHeight)
            }
            else -> {
                // Any other state, Collapsed included, reuses the last stored height. A sheet
                // collapsing from 400 dp therefore keeps 400 dp while it slides away instead of
                // changing size mid-animation. Before any expansion, the stored value is the
                // remembered initial half height.
                currentOffset.value
            }
        }

        // Both expanded states rest at offset 0; otherwise the target is the kept height.
        // Collapsing from HalfExpanded thus animates the offset from 0 to 400 dp over 250 ms,
        // moving the sheet down by its own height.
        val animatedOffset by animateDpAsState(
            targetValue =
            when (state) {
                PointOfInterestSearchContainerState.FullExpanded -> {
                    0.dp
                }
                PointOfInterestSearchContainerState.HalfExpanded -> {
                    0.dp
                }
                else -> {
                    safeScreenHeight
                }
            },
            label = "OffsetAnimation",
            animationSpec = tween(durationMillis = tweenDuration)
        )

        // Backdrop opacity is 0 when Collapsed and 1 otherwise, animated over the same duration as
        // the offset.
        val alphaAnimatedValue by animateFloatAsState(
            label = "",
            targetValue = when (state) {
                PointOfInterestSearchContainerState.Collapsed -> 0f
                else -> 1f
            },
            animationSpec = tween(tweenDuration)
        )
        // endregion
        // region Rgb backdrop

        Box(modifier = Modifier.fillMaxSize()) {
            // A black layer at 30 percent alpha, further scaled by the animated alpha.
            Box(
                modifier = Modifier
                    .alpha(alphaAnimatedValue)
                    .fillMaxSize()
                    .background(colorResource(R.color.black).copy(alpha = 0.3f))
                    .then(
                        if (state != PointOfInterestSearchContainerState.Collapsed) {
                            // The tap handler exists only while the sheet is not collapsed, so
                            // once collapsed, the faded backdrop no longer calls onDismiss.
                            Modifier.pointerInput(Unit) {
                                detectTapGestures { onDismiss() }
                            }
                        } else {
                            Modifier
                        }
                    )
            )

            // endregion
            Box(
                modifier = modifier
                    .imePadding()
                    .height(safeScreenHeight)
                    .offset(y = animatedOffset)
                    .background(
                        shape = RectangleShape,
                        color = colorResource(R.color.white)
                    ),
                contentAlignment = Alignment.BottomCenter
            ) {

                // imePadding is applied before the fixed height, so the keyboard inset is added
                // below the sheet's height rather than taken from it. The content is aligned to
                // the sheet's bottom center.
                content()
            }
        }
    }
}

/**
 * One point of interest of the list: its address under the list category's icon; a tap selects it.
 */
@Composable
internal fun PointOfInterestAddressItem(
    address: AddressWithComment,
    pointOfInterestListCategory: PointOfInterestListCategory,
    onAddressSelected: (AddressWithComment) -> Unit,
) = PointOfInterestEntryView(
    address = address.addressWithLocation.address,
    icon = pointOfInterestListCategory.toIcon(),
    onClick = { onAddressSelected(address) },
)
