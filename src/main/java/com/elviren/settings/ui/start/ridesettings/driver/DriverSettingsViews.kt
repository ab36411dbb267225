package com.elviren.settings.ui.start.ridesettings.driver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.secondaryColorOrDefault
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem

/**
 * The app's theme for the driver settings screen: Material colours with the app's accent as
 * primary and its secondary colour, so switches and the slider follow the branding.
 */
@Composable
fun ElvirenTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = accentColorOrDefault(),
            secondary = secondaryColorOrDefault(),
        ),
        content = content
    )
}

/**
 * The scrolling settings column: the call to action (add a vehicle) on top while it is visible,
 * then the settings content.
 */
@Composable
fun SettingsList(
    callToActionVisible: Boolean,
    callToAction: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (callToActionVisible) callToAction()
        content()
    }
}

/**
 * The carpool chance card: the smiley and text of the current level above the level slider.
 */
@Composable
fun CarpoolCard(driverSettings: DriverSettings, onSliderChanged: (Float) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SliderImage(
            painter = painterResource(id = driverSettings.smiley),
            text = stringResource(id = driverSettings.smileyDescr),
        )
        Slider(sliderValue = driverSettings.carpoolLevel.toFloat(), onValueChange = onSliderChanged)
    }
}

/**
 * A group of settings rows in one outlined card, each row drawn by [renderItem].
 */
@Composable
fun SettingCard(settingGroup: List<StyledListItem>, renderItem: @Composable (StyledListItem) -> Unit) {
    OutlineListWithDivider(
        itemPadding = switchInListPadding,
        items = settingGroup,
        renderItem = renderItem,
    )
}
