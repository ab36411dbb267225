/*
 * Builds Compose rows for displaying an address and a bordered, clickable search field that can
 * host one. Both BaseAddressView overloads lay out a title with an optional subtitle, flanked by
 * optional leading and trailing slots, using the same outer padding and icon gap. The
 * AnnotatedString overload also stacks an optional bottom slot under that row.
 * SearchAddressFieldView draws an accent-coloured pin badge, then either placeholder text or
 * caller content chosen by SearchAddressViewContent, then a grey search icon. The preview nests a
 * BaseAddressView inside the field as Content.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Shared by both BaseAddressView overloads: 16dp on the left and right, 12dp on the top and
 * bottom, applied before fillMaxWidth so the padding sits inside the full width.
 */
private val baseAddressViewPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
/**
 * Gap between an icon slot and the text column; it is added only when that slot is non-null, so a
 * missing icon leaves no empty space.
 */
private val iconPadding = 12.dp

@Composable
fun BaseAddressView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(baseAddressViewPadding)
            .fillMaxWidth()
    ) {
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(modifier = Modifier.width(iconPadding))
        }

        // weight(1f) makes the Row measure the icons first and give this column the remaining
        // width, so a long title wraps instead of pushing the trailing icon out.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                color = colorResource(R.color.grey100),
                style = styleBigRegular()
            )

            // The spacer sits inside the null check, so without a subtitle the title gets no
            // trailing 4dp gap.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = colorResource(R.color.grey80),
                    style = styleMediumRegular()
                )
            }
        }

        if (trailingIcon != null) {
            Spacer(modifier = Modifier.width(iconPadding))
            trailingIcon()
        }
    }
}

/**
 * Same layout as the String overload, but accepts styled text and takes an extra bottom slot.
 */
@Composable
fun BaseAddressView(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString? = null,
    bottom: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The outer Column lets bottom span the full padded width below the row rather than being
    // indented between the icons.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .padding(baseAddressViewPadding)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (leadingIcon != null) {
                leadingIcon()
                Spacer(modifier = Modifier.width(iconPadding))
            }

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    color = colorResource(R.color.grey100),
                    style = styleBigRegular()
                )

                if (subtitle != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = subtitle,
                        color = colorResource(R.color.grey80),
                        style = styleMediumRegular()
                    )
                }
            }

            if (trailingIcon != null) {
                Spacer(modifier = Modifier.width(iconPadding))
                trailingIcon()
            }
        }

        // When bottom is null, nothing follows the row, so the view matches the String overload
        // apart from text styling.
        if (bottom != null) {
            bottom.invoke()
        }
    }
}

/**
 * addressPadding is also reused as the horizontal gap between the badge, the middle content and
 * the search icon.
 */
private val addressPadding = 12.dp
private val verticalPadding = 16.dp

@Composable
fun SearchAddressFieldView(
    modifier: Modifier = Modifier,
    searchAddressViewContent: SearchAddressViewContent,
    icon: Painter = painterResource(R.drawable.icon_location_pin),
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // Padding comes last in the chain, so the border, the defaultShape clip and the click
        // handler all cover the padded area, and taps on the padding count.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .border(1.dp, colorResource(R.color.grey20), defaultShape)
                .clip(defaultShape)
                .clickableWithoutTheme(onClick = onClick)
                .padding(
                    horizontal = addressPadding,
                    vertical = verticalPadding
                )
        ) {
            // The corner radius is 20dp, which is more than half of the 30dp size, so the rounded
            // rectangle is clamped into a circle behind the pin.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .background(
                        color = accentColorOrDefault(),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .size(30.dp)
            ) {
                Icon(
                    painter = icon,
                    contentDescription = stringResource(R.string.search),
                    tint = colorResource(R.color.white)
                )
            }

            Spacer(modifier = Modifier.width(addressPadding))

            // Empty shows grey placeholder text and Content runs the caller's composable. In both
            // cases weight(1f) fills the space between the two spacers; any other case draws
            // nothing there.
            when (searchAddressViewContent) {
                is SearchAddressViewContent.Empty ->
                    Text(
                        text = searchAddressViewContent.text,
                        color = colorResource(R.color.grey80),
                        textAlign = TextAlign.Start,
                        style = styleBigMedium(),
                        modifier = Modifier.weight(1f)
                    )

                is SearchAddressViewContent.Content ->
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.weight(1f)
                    ) {
                        // The content is aligned top-start inside a weighted Box, so a taller
                        // composable, such as a two-line BaseAddressView, grows the whole field's
                        // height.
                        searchAddressViewContent.content()
                    }

                else -> {}
            }

            Spacer(modifier = Modifier.width(addressPadding))

            // This icon has no click handler of its own; taps on it reach the row's onClick, like
            // the rest of the field.
            Icon(
                painter = painterResource(R.drawable.icon_search),
                contentDescription = stringResource(R.string.search),
                tint = colorResource(R.color.grey40)
            )
        }
    }
}

/**
 * Shows both content cases stacked 4dp apart: placeholder text, and a BaseAddressView with a title
 * and a subtitle.
 */
@Preview
@Composable
private fun SearchAddressFieldViewPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchAddressFieldView(
            searchAddressViewContent = SearchAddressViewContent.Empty(text = "Startpunkt suchen")
        )
        Spacer(modifier = Modifier.height(4.dp))
        SearchAddressFieldView(
            searchAddressViewContent = SearchAddressViewContent.Content(
                content = {
                    BaseAddressView(
                        title = "Beispielweg 1",
                        subtitle = "00000 Beispielstadt"
                    )
                }
            )
        )
    }
}
