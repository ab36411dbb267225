package com.elviren.settings.ui.start.help

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * The whole row triggers onClick. The chevron icon's content description is the fixed text
 * "arrow".
 */
@Composable
private fun HelpGroupedItemArrow(
  modifier: Modifier = Modifier,
  text: String,
  onClick: () -> Unit,
) {
  GroupedItemCore(
    modifier = modifier,
    contentText = {
      Text(
        text = text,
        style = styleBigRegular(),
      )
    },
    trailingIcon = {
      Icon(
        painter = painterResource(id = R.drawable.icon_chevron_right_small),
        contentDescription = "arrow",
      )
    },
    onClickListener = onClick
  )
}
