package com.elviren.profile.myprofile.settings

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.styleBigRegular

@Composable
private fun ProfileGroupedItemArrow(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The fixed 58 dp height keeps these rows the same height whatever the label. The chevron
    // reuses the label as its content description, so screen readers announce the row text.
    GroupedItem(
        modifier = modifier.height(58.dp), label = {
            Text(text = text, style = styleBigRegular())
        }, trailingComposable = {
            Icon(
                painter = painterResource(id = R.drawable.icon_chevron_right_small),
                contentDescription = text
            )
        }, onClick = onClick
    )
}
