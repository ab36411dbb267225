/*
 * Provides a tappable, rounded container for seat-count controls, with a preview showing both of
 * its states. SeatsButton builds one modifier chain from isEnabled, which picks the colours,
 * border, opacity and click handling. It then places the caller's content at the top start of a
 * Box. When disabled, onClick is never attached, so taps do nothing.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.baseui.views.compose.accentColor10OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape

@Composable
fun SeatsButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Enabled gives full opacity, the light accent background and a 1 dp accent border; disabled
    // gives 60% opacity over a grey background with no border. Clipping comes before the click
    // modifier, so any touch feedback it draws stays within defaultShape. Padding comes last, so
    // the 12 dp inset sits inside the clickable area and the whole padded box responds to taps.
    val buttonModifier = modifier
        .alpha(if (isEnabled) 1f else 0.6f)
        .then(if (isEnabled) Modifier
            .background(
                accentColor10OrDefault(),
                shape = defaultShape
            )
            .border(1.dp, accentColorOrDefault(), shape = defaultShape)
        else Modifier
            .background(
                colorResource(id = com.elviren.base_ui.R.color.grey10),
                shape = defaultShape
            ))
        .clip(defaultShape)
        .then(if (isEnabled) Modifier.clickableWithoutTheme(onClick = onClick) else Modifier)
        .padding(12.dp)

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Renders an enabled plus button above a disabled minus button, 6 dp apart, to compare the two
 * looks side by side.
 */
@Preview
@Composable
private fun SeatsButtonPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SeatsButton(
            isEnabled = true,
            onClick = { },
            content = {
                Image(
                    painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_plus),
                    contentDescription = "description",
                    Modifier.size(48.dp)
                )
            })

        Spacer(modifier = Modifier.height(6.dp))

        SeatsButton(
            isEnabled = false,
            onClick = { },
            content = {
                Image(
                    painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_minus),
                    contentDescription = "description",
                    Modifier.size(48.dp)
                )
            })
    }
}
