package com.elviren.settings.ui.start.ridesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.SettingItemDivider
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.settings.ui.start.security.paddingModifier

@Composable
fun ItemTitle(
    item: RideSettingsRedirectViewModel.RideSettingsRedirectItem,
    onClick: () -> Unit
) {
    Row(
        modifier = paddingModifier(Modifier, onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = item.title),
            style = styleBigRegular(),
        )
        // Fills the width the title leaves, keeping the chevron at the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = ""
        )
    }

    // Outside the Row, so the divider is laid out below the clickable row rather than beside it,
    // once per item.
    SettingItemDivider()
}
