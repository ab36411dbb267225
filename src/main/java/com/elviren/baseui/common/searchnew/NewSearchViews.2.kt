package com.elviren.baseui.common.searchnew

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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

/**
 * Zero, so the padding calls on the loading animation and the address column add no space.
 */
private val padding3 = 0.dp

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
    // Horizontal centering keeps the short line below aligned with the middle of the card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Order matters. The clip comes after the background, so the colored icon box is cut to
        // the rounded shape. IntrinsicSize.Min makes the row as tall as its tallest child, whether
        // that is the animation or the two text lines.
        Row(
            modifier = Modifier
                .shadow(6.dp)
                .background(colorResource(id = R.color.white), defaultShape)
                .clip(defaultShape)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            val mainColor = if (isDestination) accentColorOrDefault() else colorResource(
                id = R.color.grey100
            )

            // fillMaxHeight only has a bounded height to fill because the row measures to its
            // intrinsic minimum. This stretches the colored strip over the whole card height.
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

            // Loading is compared by equality, while Loaded is matched by type because it carries
            // the address. Any other state shows only the icon box.
            if (pickerState == PickerState.Loading) {
                // The animation loops forever but runs only while the state is Loading. It leaves
                // composition as soon as the state changes.
                LottieAnimation(
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.loading_dots_lottie),
                    ).value,
                    modifier = Modifier
                        .padding(padding3)
                        .size(width = 130.dp, height = 24.dp),
                    iterations = LottieConstants.IterateForever
                )
            } else if (pickerState is PickerState.Loaded) {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.white))
                        .padding(padding3),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The address is the receiver, so toFirstLine and toSecondLine both read from
                    // it.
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
