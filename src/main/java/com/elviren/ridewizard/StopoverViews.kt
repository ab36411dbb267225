/*
 * Composables for the address rows of a trip: a stopover row with a circled label, its address and
 * a delete icon, dimmed start and end rows, and an add button built on the shared search-address
 * field. Every row renders its address through StartEndAddressView. The views hold no state and
 * only pass clicks to caller-supplied callbacks.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.util.px

private val spacerWidth = 12.dp
private val padding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)

@Composable
fun StopoverView(
    modifier: Modifier = Modifier,
    label: String,
    addressWithLocation: AddressWithLocation,
    onClicked: (AddressWithLocation) -> Unit,
    onDelete: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Border comes before clip so the outline follows the shape. Clickable sits before
        // padding, so taps on the padded area also count. weight(1f) gives this box all the width
        // the trash icon leaves free.
        Row(
            modifier = Modifier
                .border(1.dp, colorResource(R.color.grey10), defaultShape)
                .clip(defaultShape)
                .clickableWithoutTheme { onClicked(addressWithLocation) }
                .padding(horizontal = 23.dp, vertical = 6.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StopoverCircleLabelView(label)
            Spacer(modifier = Modifier.width(16.dp))
            StartEndAddressView(addressWithLocation = addressWithLocation)
        }
        Spacer(modifier = Modifier.width(spacerWidth))
        Icon(
            painter = painterResource(id = R.drawable.icon_trash),
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier.clickableWithoutTheme(bounded = false, onClick = onDelete)
        )
    }
}

@Composable
internal fun StopoverCircleLabelView(label: String) {
    // colorResource is composable and cannot be called inside the drawBehind lambda, so the colour
    // is read here first.
    val color = colorResource(R.color.grey100)
    Text(
        text = label,
        modifier = Modifier
            .drawBehind {
                // The radius equals the shorter side, so the circle's diameter is twice that side.
                // A 20×24 px label gets a 20 px radius ring centred on the label, reaching past
                // its bounds. drawBehind does not clip, so the whole ring shows.
                drawCircle(
                    color = color,
                    radius = size.minDimension,
                    style = Stroke(width = 2.px.toFloat())
                )
            }
            .padding(bottom = 2.dp),
        color = colorResource(id = R.color.grey100),
        textAlign = TextAlign.Center,
        style = styleBigRegular()
    )
}

@Composable
fun StartAddressView(
    modifier: Modifier = Modifier,
    addressWithLocation: AddressWithLocation
) {
    Row(
        modifier = modifier
            .alpha(0.5f)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_location_pin),
            contentDescription = stringResource(R.string.start)
        )
        Spacer(modifier = Modifier.width(spacerWidth))
        StartEndAddressView(addressWithLocation = addressWithLocation)
    }
}

@Composable
fun EndAddressView(
    modifier: Modifier = Modifier,
    addressWithLocation: AddressWithLocation
) {
    Row(
        modifier = modifier
            .alpha(0.5f)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_flag_1),
            contentDescription = stringResource(R.string.end),
            colorFilter = ColorFilter.tint(accentColorOrDefault())
        )

        Spacer(modifier = Modifier.width(spacerWidth))
        StartEndAddressView(addressWithLocation = addressWithLocation)
    }
}

@Preview
@Composable
private fun StopoverViewPreview() {
    // A 100 dp column leaves the weighted address box very little room beside the trash icon.
    Column(modifier = Modifier.width(100.dp)) {
        StopoverView(
            label = "A",
            addressWithLocation = AddressWithLocation(
                StreetAddress("One", "Two", "1223", "Berlin", "", "123", ""),
                Location(1.0, 2.0)
            ),
            onClicked = { },
            onDelete = {}
        )

        AddButton(onClick = {})
    }
}

@Composable
fun AddButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    SearchAddressFieldView(
        modifier = modifier,
        searchAddressViewContent = SearchAddressViewContent.Content { Text(text = stringResource(id = R.string.add_sth)) },
        icon = painterResource(R.drawable.icon_plus),
        onClick = onClick
    )
}
