/*
 * Builds the Compose views for choosing a vehicle: a selectable choice row, a promotional banner,
 * and an expandable strip of vehicle tiles. OwnVehicleChoiceView puts the others together. It
 * shows a BaseVehicleChoiceView header and, only while isSelected is true, animates in a
 * horizontally scrolling strip of BaseVehicleTile items followed by an AddVehicleTile. No
 * selection state is held here: callers pass isSelected and selectedVehicle, receive taps through
 * the onOwnVehicleButtonSelected, onVehicleSelected and onAdd lambdas, and recompose the views
 * with new values.
 */
package com.elviren.ridewizard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.GroupedItemStyle
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.imageloader.ImageLoader
import org.koin.compose.koinInject

/**
 * Public, so code outside this file can read it; defaultModifier gives every choice row this fixed
 * height.
 */
val vehicleItemHeight = 80.dp
private val bannerShape = RoundedCornerShape(8.dp)
/**
 * A private top-level value with the same name as the modifier; the .size(size) calls below pass
 * this DpSize, so each tile in the strip is 128 by 88 dp.
 */
private val size = DpSize(128.dp, 88.dp)
/**
 * Appended after the caller's modifier in BaseVehicleChoiceView, so the row gets a fixed height
 * and a white background drawn in defaultShape on top of whatever the caller supplies.
 */
@Composable
private fun Modifier.defaultModifier(): Modifier {
    return this
        .height(vehicleItemHeight)
        .background(Color.White, defaultShape)
}

/**
 * Shows a selected and an unselected row, then the banner, separated by 4 dp gaps.
 */
@Preview(showBackground = true)
@Composable
private fun BaseVehicleChoiceViewPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        BaseVehicleChoiceView(
            isSelected = true,
            isDisabled = false,
            text = "Own Vehicle",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(4.dp))
        BaseVehicleChoiceView(
            isSelected = false,
            isDisabled = false,
            text = "Pool Vehicle",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(4.dp))
        SixtBanner {}
    }
}

/**
 * The same row serves as a standalone choice and as the header of OwnVehicleChoiceView. isDisabled
 * only lowers alpha to 0.5. onClick is passed on unchanged, so blocking taps while disabled is up
 * to the caller.
 */
@Composable
fun BaseVehicleChoiceView(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isDisabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    GroupedItem(
        modifier = modifier
            .defaultModifier()
            .alpha(if (isDisabled) 0.5f else 1f),
        style = if (isSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
        onClick = onClick,
        left = {
            Text(
                text = text,
                style = styleBigRegular(),
                color = colorResource(id = com.elviren.base_ui.R.color.grey100)
            )
        },
        right = {
            if (isSelected) Image(
                modifier = Modifier.size(32.dp),
                painter = painterResource(id = com.elviren.base_ui.R.drawable.icon_check),
                contentDescription = stringResource(id = com.elviren.base_ui.R.string.vehicle)
            )
        }
    )
}

/**
 * A full-width banner with a two-stop horizontal gradient. In the Row's modifier chain, clip comes
 * before clickableWithoutTheme, which keeps the click area inside the rounded corners. Padding
 * comes after the click modifier, so the 16 dp vertical padding is also clickable.
 */
@Composable
fun SixtBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFFF9E67),
            Color(0xFFFF5F01)
        )
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .background(
                    brush,
                    bannerShape
                )
                .wrapContentHeight()
                .fillMaxWidth()
                .clip(bannerShape)
                .clickableWithoutTheme(onClick = onClick)
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = com.elviren.base_ui.R.string.sixt_discount_lbl_txt2),
                style = styleBigMedium(),
                color = colorResource(id = com.elviren.base_ui.R.color.white)
            )
            Spacer(modifier = Modifier.width(14.dp))
            // The logo has a fixed size of 18 by 43.9 dp. Its content description reuses the
            // banner's label string.
            Image(
                modifier = Modifier
                    .height(18.dp)
                    .width(43.9.dp),
                painter = painterResource(id = com.elviren.base_ui.R.drawable.sixt_logo),
                contentDescription = stringResource(id = com.elviren.base_ui.R.string.sixt_discount_lbl_txt2),
            )
        }
    }
}

/**
 * A header row plus a vehicle strip. Tapping the header calls onOwnVehicleButtonSelected. The
 * strip is visible only while isSelected is true. isDisabled dims both the header and the strip to
 * 0.5 alpha, but the tiles still get their click handlers.
 */
@Composable
fun OwnVehicleChoiceView(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isDisabled: Boolean,
    text: String,
    allVehicles: List<Vehicle>,
    selectedVehicle: Vehicle?,
    onVehicleSelected: (Vehicle) -> Unit,
    onOwnVehicleButtonSelected: () -> Unit,
    onAdd: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BaseVehicleChoiceView(
            isSelected = isSelected,
            isDisabled = isDisabled,
            text = text,
            onClick = { onOwnVehicleButtonSelected() }
        )
        AnimatedVisibility(
            visible = isSelected,
            modifier = Modifier.alpha(if (isDisabled) 0.5f else 1f)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 8 dp gap below the header. The strip below uses requiredWidth with the screen
                // width, which ignores the parent's width limit. When the parent is narrower,
                // Compose centres the oversized row, so it overhangs both sides by the same
                // amount.
                Spacer(modifier = Modifier.height(8.dp))
                // Horizontally scrollable strip of vehicle tiles spanning the screen width
                Row(
                    modifier = Modifier
                        .requiredWidth(LocalConfiguration.current.screenWidthDp.dp)
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The edge spacers add to the spacedBy(8.dp) gaps. The first tile therefore
                    // starts 16 dp from the strip's edge (an 8 dp spacer plus an 8 dp gap), and
                    // the add tile ends 16 dp from the far edge.
                    Spacer(modifier = Modifier.width(8.dp))
                    // Tiles are matched to the selection by id, not by object equality. A null
                    // selectedVehicle highlights no tile, and vehicles that share an id are all
                    // highlighted. An empty list leaves only the add tile.
                    allVehicles.forEach { vehicle ->
                        BaseVehicleTile(
                            isSelected = selectedVehicle?.id == vehicle.id,
                            vehicle = vehicle,
                            onVehicleSelected = onVehicleSelected
                        )
                    }
                    // The add tile always comes last and is shown even when there are no vehicles.
                    AddVehicleTile(onAdd = onAdd)
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

/**
 * The ImageLoader is injected through Koin for each tile. Tapping anywhere on the tile reports
 * this tile's vehicle to onVehicleSelected.
 */
@Composable
fun BaseVehicleTile(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    vehicle: Vehicle,
    onVehicleSelected: (Vehicle) -> Unit
) {
    val imageLoader = koinInject<ImageLoader>()
    GroupedItem(
        modifier = modifier
            .size(size),
        style = if (isSelected) GroupedItemStyle.Selected else GroupedItemStyle.Default,
        left = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The final image size is 44 by 44 dp, clipped to a circle. The painter comes from
                // the injected loader using vehicle.image.
                Image(
                    modifier = Modifier
                        .sizeIn(minWidth = 44.dp)
                        .size(44.dp)
                        .clip(CircleShape),
                    painter = imageLoader.painterResource(vehicle.image),
                    contentDescription = stringResource(id = com.elviren.base_ui.R.string.vehicle)
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The licence plate sits 2 dp below the image, centred horizontally by the
                // enclosing Column.
                Text(text = vehicle.licensePlate, style = styleMediumRegular())
            }
        },
        onClick = { onVehicleSelected(vehicle) }
    )
}

/**
 * Uses the same fixed size as the vehicle tiles but always the default style, since it has no
 * selected state. The whole tile triggers onAdd.
 */
@Composable
fun AddVehicleTile(modifier: Modifier = Modifier, onAdd: () -> Unit) {
    GroupedItem(
        modifier = modifier
            .size(size),
        left = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = com.elviren.base_ui.R.drawable.add),
                    contentDescription = stringResource(id = com.elviren.base_ui.R.string.vehicle)
                )
                Text(text = stringResource(id = com.elviren.base_ui.R.string.add_item), style = styleMediumRegular())
            }
        },
        onClick = onAdd
    )
}
