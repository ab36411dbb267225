package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

@Preview(showBackground = true)
@Composable
private fun LinkButtonPreview() {
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start) {
        LinkButton(
            Modifier, painterResource(R.drawable.icon_paypal_greyscale),
            stringResource(R.string.matched_ride_payment_lbl)
        )
        // Passing selected = false makes this preview show the unselected state next to the first
        // button.
        LinkButton(
            Modifier,
            painterResource(R.drawable.icon_paypal_greyscale),
            stringResource(R.string.matched_ride_payment_lbl),
            selected = false
        )
    }
}

@Preview
@Composable
private fun NewButtonPreview() {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        ComposeButton(modifier = Modifier.width(80.dp), enabled = true, text = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        ComposeButton(modifier = Modifier.width(80.dp), ButtonStyleNew.Outlined, enabled = true, text = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        // Uses the content-lambda overload instead of text, in the disabled state.
        ComposeButton(enabled = false, onClick = { }) {
            Text(text = "RV")
        }
        Spacer(modifier = Modifier.height(5.dp))
        // Shown next to the following button so the accent-colored transparent style can be
        // compared with the style's default.
        ComposeButton(modifier = Modifier.width(80.dp), buttonStyle = buttonStyleTransparent(accentColorOrDefault()), enabled = true, text = "hello") {

        }
        Spacer(modifier = Modifier.height(5.dp))
        ComposeButton(modifier = Modifier.width(80.dp), buttonStyle = buttonStyleTransparent(), enabled = true, text = "hello") {

        }
    }
}

@Composable
fun ErrorBox(modifier: Modifier = Modifier, text: String) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the tinted rounded area, while the Row's 16 dp padding lies inside it.
    Box(
        modifier = modifier.background(
            colorResource(R.color.colorErrorLight),
            RoundedCornerShape(6.dp)
        ),
        Alignment.TopStart,
    ) {
        // Top alignment keeps the icon level with the first line when the text wraps.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Shared by the icon tint and the text color
            val errorColor = colorResource(
                R.color.colorError
            )
            // The icon needs its own description because it is an image, and accessibility
            // services read this text aloud.
            Icon(
                painter = painterResource(id = R.drawable.icon_warning), tint = errorColor,
                contentDescription = stringResource(R.string.warning_icon_lbl))
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text, color = errorColor, style = styleMediumRegular()
            )
        }
    }
}
