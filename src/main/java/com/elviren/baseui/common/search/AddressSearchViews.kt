/*
 * Compose pieces for an address search screen: a scrolling row of category chips, a search bar
 * with back and clear buttons, rows for a search result and for the current GPS location, and an
 * empty-results view. The views keep no search state of their own apart from scroll position. The
 * selected category and the query text come in as parameters, and every change goes back out
 * through callbacks, so the caller must store each new value and pass it back before the screen
 * reflects it. Two previews draw the chip row and an empty search bar.
 */
package com.elviren.baseui.common.search

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ridewizard.SearchCategory
import com.elviren.basedomain.model.ridewizard.SearchCategory.All
import com.elviren.basedomain.model.ridewizard.SearchCategory.Favorites
import com.elviren.basedomain.model.ridewizard.SearchCategory.History
import com.elviren.basedomain.model.ridewizard.SearchCategory.Locations
import com.elviren.baseui.views.compose.BaseAddressView
import com.elviren.baseui.views.compose.StyledChipWithSelection
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.lottieWithAppColors
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Sets the fixed left-to-right order of the chips, and a category missing from this list gets no
 * chip.
 */
private val allCategories = listOf(All, Favorites, History, Locations)

/**
 * Draws one chip per entry in allCategories, and only the chip equal to selected is shown as
 * selected. A tap reports that chip's category but does not move the highlight itself; for
 * example, with selected = History only the third chip is highlighted until the caller passes a
 * new value.
 */
@Composable
fun CategoryRowView(
    modifier: Modifier = Modifier,
    selected: SearchCategory,
    onCategorySelected: (SearchCategory) -> Unit
) {

    Box(modifier = modifier) {
        // horizontalScroll lets the chips run past the screen edge instead of being squeezed, and
        // the 16 dp row padding plus each chip's 4 dp gives 20 dp before the first chip.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            allCategories.forEach { category ->
                val isSelected = category == selected
                StyledChipWithSelection(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    isSelected = isSelected,
                    onClick = {
                        onCategorySelected(category)
                    },
                    text = stringResource(
                        when (category) {
                            All -> R.string.everything
                            Favorites -> R.string.favorites
                            History -> R.string.history
                            Locations -> R.string.locations
                        }
                    ),
                )
            }
        }
    }
}

/**
 * Shows text exactly as passed in and forwards each edit through onTextInput, so if the caller
 * does not pass the new string back, the field keeps showing the old text. A grey hint appears
 * while the field is empty.
 */
@Composable
fun SearchBarView(
    modifier: Modifier = Modifier,
    text: String,
    onClear: () -> Unit,
    onBackPressed: () -> Unit,
    onTextInput: (String) -> Unit
) {
    // Latest typed value, read by the hint in the decoration box
    var value = text
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.1, 0.9 and 0.1 share the width left after the two 8 dp spacers in a
            // total of 1.1, so the text field gets about 82% of it and each button about 9%.
            IconButton(modifier = Modifier.weight(0.1f), onClick = onBackPressed) {
                Icon(
                    modifier = Modifier.defaultMinSize(minWidth = 24.dp, minHeight = 24.dp),
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            BasicTextField(
                modifier = Modifier.weight(0.9f),
                value = text,
                singleLine = true,
                onValueChange = {
                    value = it
                    onTextInput(value)
                },
                textStyle = styleBigRegular(textAlign = TextAlign.Start),
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.address_search_hint_txt),
                            style = styleBigRegular(
                                color = colorResource(id = R.color.grey40),
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                    innerTextField()
                }
            )

            Spacer(modifier = Modifier.width(8.dp))

            // onClear only notifies the caller, and the field empties only once the caller passes
            // "" as text.
            IconButton(
                modifier = Modifier.weight(0.1f),
                onClick = onClear
            ) {
                Icon(
                    modifier = Modifier.defaultMinSize(minWidth = 24.dp, minHeight = 24.dp),
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Renders the chip row with All selected, in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun CategoryRowViewPreview() {
    CategoryRowView(selected = All, onCategorySelected = {})
}

@PreviewLightDark
@Composable
private fun SearchBarViewPreview() {
    // Puts a white background behind the bar so it is visible in the preview.
    Box(modifier = Modifier.background(Color.White)) {
        SearchBarView(
            text = "",
            onClear = {},
            onBackPressed = {},
            onTextInput = {}
        )
    }
}

/**
 * Shows one search result with its title, subtitle and a leading icon taken from info. The row and
 * the trailing map icon each have their own click handler: tapping the row calls onClick, and
 * tapping the icon calls onLocationPicker. An optional bottom slot is passed through unchanged.
 */
@Composable
fun ResultAddressView(
    modifier: Modifier = Modifier,
    info: TitleSubtitleIconDescription,
    bottom: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    onLocationPicker: () -> Unit
) {
    Box(modifier = modifier) {
        Box(modifier = Modifier) {
            BaseAddressView(
                modifier = Modifier.clickableWithoutTheme(onClick = onClick),
                title = info.title,
                subtitle = info.subtitle,
                bottom = bottom,
                leadingIcon = { Icon(info.icon, info.iconDescription) },
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_map_search),
                        contentDescription = stringResource(R.string.location),
                        modifier = Modifier.clickableWithoutTheme(
                            bounded = false,
                            onClick = onLocationPicker
                        )
                    )
                }
            )
        }
    }
}

/**
 * Shows a fixed "my location" entry with a GPS icon in the bottom slot and no trailing icon, and
 * the whole row calls onClick.
 */
@Composable
fun GPSAddressView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        Box(modifier = Modifier) {
            BaseAddressView(
                modifier = Modifier.clickableWithoutTheme(onClick = onClick),
                title = AnnotatedString(stringResource(id = R.string.my_location)),
                bottom = { Icon(painterResource(id = R.drawable.icon_gps_light), null) },
                trailingIcon = null
            )
        }
    }
}

/**
 * Empty-results view that stacks an animation, a bold title and an explanation line, all centred
 * horizontally.
 */
@Composable
fun NoResultsView(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The composition loads asynchronously and is null until it is ready, so the animation
        // appears only after loading while the texts below show at once.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.searchresult))
        LottieAnimation(
            composition = composition,
            modifier = Modifier,
            dynamicProperties = lottieWithAppColors()
        )

        Text(
            text = stringResource(id = R.string.no_result_found),
            style = styleBigMedium(textAlign = TextAlign.Center)
        )

        // Adds a 12 dp gap between the title and the explanation line.
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.no_result_found_within_category_lbl2),
            style = styleMediumRegular(textAlign = TextAlign.Center)
        )
    }
}
