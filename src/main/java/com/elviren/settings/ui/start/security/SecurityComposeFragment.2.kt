package com.elviren.settings.ui.start.security

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.SettingItemDivider
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigRegular

@Composable
fun ItemTitle(item: SecurityViewModel.SecurityItem, onClick: () -> Unit) {
  Row(
    Modifier
      .paddingModifier(onClick),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(text = stringResource(id = item.title), style = styleBigRegular())
    // The weighted spacer takes the free width, pushing the chevron to the row's end.
    Spacer(Modifier.weight(1.0f))
    Icon(
      painter = painterResource(id = R.drawable.icon_chevron_right_small),
      contentDescription = ""
    )
  }
  // The divider sits outside the Row, so it is not clickable.
  SettingItemDivider()
}


/**
 * Clickable comes before padding, so the 16dp/12dp padded area is part of the full-width tap
 * target.
 */
fun Modifier.paddingModifier(onClick: () -> Unit): Modifier {
  return this
    .fillMaxWidth()
    .clickableWithoutTheme { onClick() }
    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)

}
