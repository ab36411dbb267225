/*
 * Shows a message banner with a background colour, an icon and a text, all picked from the kind of
 * Message it is given. The banner slides in and then slides out again after a fixed time. The
 * three private helpers map each Message kind to its colour, icon and text resource, and they are
 * called during composition. Every new message value starts the timer again.
 */
package com.elviren.baseui.views.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.Message
import kotlinx.coroutines.delay

/**
 * Horizontal gap between the icon and the text.
 */
private val messagePadding: Dp = 12.dp
/**
 * How long each message stays visible before it slides out.
 */
private const val DEFAULT_CLOSE_TIME_MILLIS = 5000L

@Composable
fun MessageView(
    modifier: Modifier = Modifier,
    message: Message
) {
    // Starts as true so the first message shows at once, without waiting for the effect to run.
    var showAnimated by remember { mutableStateOf(true) }

    // Show the message for each new value, then hide it after a fixed time
    LaunchedEffect(key1 = message) {
        // When a new key arrives, Compose cancels the running delay and restarts this block.
        // Setting the state to true brings back a banner that had already hidden. A key equal to
        // the previous one does not restart the timer.
        showAnimated = true
        delay(DEFAULT_CLOSE_TIME_MILLIS)
        showAnimated = false
    }

    // The offset lambdas return the full height, so the banner rises in from below its slot and
    // sinks back down on exit.
    AnimatedVisibility(
        visible = showAnimated,
        enter = slideInVertically(
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            targetOffsetY = { it }
        )
    ) {
        // The caller's modifier goes on the outer Box, so it sizes and places the banner without
        // changing the Row's inner background and padding.
        Box(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getBackgroundColor(message), shape = defaultShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same string serves as the visible text and as the icon's accessibility
                // description.
                val text = getText(message)
                // White is used both as the icon tint and as the text colour.
                val iconPropertyColor = colorResource(id = R.color.white)
                Image(
                    painter = getIcon(message),
                    contentDescription = text,
                    colorFilter = ColorFilter.tint(iconPropertyColor)
                )
                Spacer(modifier = Modifier.width(messagePadding))
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = iconPropertyColor,
                    style = styleMediumRegular(),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

@Composable
private fun getBackgroundColor(message: Message): Color {
    // The when is used as an expression, so it must cover every Message kind. The branches without
    // is match their cases by equality.
    val colorId: Int = when (message) {
        is Message.Error,
        Message.ErrorGPS,
        Message.ErrorGeneral,
        Message.ErrorNoInternet -> R.color.colorError

        is Message.Information,
        is Message.Success -> {
            // Information and Success share this grey background and the check icon, so only their
            // text tells them apart.
            R.color.grey100
        }

        is Message.Warning -> R.color.colorWarning
    }
    return colorResource(id = colorId)
}

@Composable
private fun getIcon(message: Message): Painter {
    val iconId: Int = when (message) {
        is Message.Error,
        Message.ErrorGPS,
        Message.ErrorGeneral,
        Message.ErrorNoInternet -> R.drawable.icon_circle_attention

        is Message.Information,
        is Message.Success -> R.drawable.icon_circle_check

        is Message.Warning -> R.drawable.icon_warning
    }

    return painterResource(id = iconId)
}

@Composable
private fun getText(message: Message): String {
    return when (message) {
        is Message.Error -> message.text
        // These error cases carry no text of their own and take it from string resources. The
        // other kinds supply it through message.text.
        Message.ErrorGPS -> stringResource(id = R.string.no_gps)
        Message.ErrorGeneral -> stringResource(id = R.string.something_went_wrong)
        Message.ErrorNoInternet -> stringResource(id = R.string.no_internet)

        is Message.Information -> message.text
        is Message.Success -> message.text

        is Message.Warning -> message.text
    }
}
