package com.elviren.settings.ui.start.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.settings.ui.start.security.paddingModifier

private val dialogPadding = 24.dp

/**
 * item is a string resource id. onClick and the row padding both come from paddingModifier.
 */
@Composable fun ItemTitle(item: Int, onClick: () -> Unit) {
  Row(
      modifier =
          Modifier.paddingModifier(onClick),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
        text = stringResource(item),
        style = styleBigRegular()
    )
    // The weighted spacer takes the leftover width, which pins the chevron to the row's end.
    Spacer(
        Modifier.weight(1f)
    )
    Icon(painter = painterResource(id = R.drawable.icon_chevron_right_small), contentDescription = "")
  }
}

@Composable fun DeleteItem(item: Int, onClick:() -> Unit) {
  Row(
      modifier =
      Modifier.paddingModifier(onClick),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon's description reuses the label text. Both the icon and the text use the error color
    // to mark the action as destructive.
    Icon(painter = painterResource(id = R.drawable.icon_trash),
        contentDescription = stringResource(item),
        modifier = Modifier.padding(end = 12.dp),
        tint = colorResource(R.color.colorError))
    Text(text = stringResource(item), style = styleBigRegular(colorResource(id = R.color.colorError)))
    // The trailing spacer keeps the icon and label together at the start of the row.
    Spacer(Modifier.weight(1f))
  }
}
