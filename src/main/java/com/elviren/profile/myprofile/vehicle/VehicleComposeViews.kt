/*
 * Stateless Compose building blocks for a vehicle profile screen: a circular vehicle picture with
 * an "add picture" button, and a minus/count/plus counter. Neither view holds state. Callers pass
 * the image URL or count in and get user taps back through callbacks, so the caller decides what
 * each tap changes. The picture view stacks layers in one Box: a grey placeholder, then the loaded
 * image if there is one, then the camera button on top.
 */
package com.elviren.profile.myprofile.vehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleHeadline3
import com.elviren.imageloader.ImageLoader
import org.koin.compose.koinInject

/**
 * Shared by the placeholder and the loaded image, so both fill the same 192dp circle and the image
 * covers the placeholder exactly.
 */
private val innerModifier = Modifier.size(192.dp).clip(CircleShape)

@Composable
fun VehicleAddPictureView(
        modifier: Modifier = Modifier,
        imageUrl: String,
        onAddImageClicked: () -> Unit
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // The placeholder is always drawn. Later Box children draw over earlier ones, so a loaded
        // image hides it.
        Box(innerModifier.background(colorResource(id = R.color.grey10)), contentAlignment = Alignment.Center) {
            Image(
                    painter = painterResource(id = R.drawable.icon_car_front_1),
                    contentDescription = stringResource(id = R.string.vehicle_selection),
                    modifier = Modifier.size(48.dp)
            )
        }
        // With an empty URL only the placeholder shows. The ImageLoader is taken from Koin only in
        // this branch.
        if (imageUrl.isNotEmpty()) {
            Image(
                    painter = koinInject<ImageLoader>().painterResource(imageUrl),
                    contentDescription = stringResource(id = R.string.vehicle_selection),
                    modifier = innerModifier
            )
        }
        // Drawn last so it sits above the image, aligned to the bottom-end corner and inset 10dp.
        // The 2dp white border applies before the accent background, giving a ring around the
        // button.
        Box(
                Modifier.padding(end = 10.dp, bottom = 10.dp)
                        .border(2.dp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .background(accentColorOrDefault())
                        .clickableWithoutTheme { onAddImageClicked.invoke() }
                        .align(Alignment.BottomEnd),
                contentAlignment = Alignment.Center
        ) {
            // SrcAtop tinting recolours only the icon's opaque pixels white.
            Image(
                    painter = painterResource(id = R.drawable.icon_camera_plus),
                    contentDescription = stringResource(id = R.string.vehicle),
                    modifier = Modifier.padding(8.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white), BlendMode.SrcAtop)
            )
        }
    }
}

/**
 * The counter sets no range on count. Both callbacks fire on every tap, so the caller must enforce
 * any minimum or maximum.
 */
@Composable
fun Counter(
        modifier: Modifier = Modifier,
        count: Int,
        onPlus: () -> Unit,
        onMinus: () -> Unit
) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween pushes the two icons to the row's edges when the modifier makes the row
        // wider than its content.
        Icon(painter = painterResource(id = R.drawable.icon_circle_minus), stringResource(id = R.string.counter_minus_lbl), Modifier.clickableWithoutTheme { onMinus.invoke() }, tint = colorResource(id = R.color.grey80))
        Text(text = count.toString(), modifier = Modifier.padding(start = 16.dp, end = 16.dp), style = styleHeadline3())
        Icon(painter = painterResource(id = R.drawable.icon_circle_plus), stringResource(id = R.string.counter_plus_lbl), Modifier.clickableWithoutTheme { onPlus.invoke() }, tint = colorResource(id = R.color.grey80))
    }
}

@Preview
@Composable
private fun VehicleAddPictureViewPreview() {
    // An empty URL keeps the preview on the placeholder-only path, so no ImageLoader is requested.
    VehicleAddPictureView(imageUrl = "", onAddImageClicked = {})
}
