package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.toFirstLine
import com.elviren.basedomain.model.core.toSecondLine
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.usecase.SearchLocationResult
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Shows the field twice, once with text and once empty, to compare both states.
 */
@Preview
@Composable
private fun SearchBarViewPreview() {
  Column {
    SearchAddressTextFieldView(
      Modifier,
      "Beispielweg 1, Musterstadt",
      "",
      true,
      painterResource(R.drawable.icon_location_pin),
      {},
      {},
      {}
    )
    Spacer(modifier = Modifier.height(8.dp))
    SearchAddressTextFieldView(
      Modifier,
      "",
      "Startpunkt eingeben",
      false,
      painterResource(R.drawable.icon_location_pin),
      {},
      {},
      {}
    )
  }
}

// Both result kinds carry the address the user can pick.
private fun SearchLocationResult.address(): AddressWithComment = when (this) {
  is SearchLocationResult.History -> addressWithComment
  is SearchLocationResult.Internet -> addressWithComment
}

@Composable
fun SeachResultView(
  modifier: Modifier = Modifier,
  result: SearchLocationResult,
  onDelete: () -> Unit = {},
  canDelete: Boolean = false,
  onSelected: (AddressWithComment) -> Unit
) {
  // Both result kinds use the same pin, but the exhaustive when forces any new kind to pick an
  // icon here.
  val icon = painterResource(
    when (result) {
      is SearchLocationResult.History -> R.drawable.icon_location_pin
      is SearchLocationResult.Internet -> R.drawable.icon_location_pin
    }
  )
  // The whole AddressWithComment is passed to onSelected, while only its address is shown.
  val addressWithLocation = result.address()
  val address = addressWithLocation.addressWithLocation.address
  val (firstLine, secondLine) = address.toFirstLine() to address.toSecondLine()
  // Clickable comes before the padding, so the whole padded, full-width row reacts to taps; moving
  // the padding earlier would shrink the tap area.
  Row(
    modifier = modifier.clickableWithoutTheme { onSelected(addressWithLocation) }.fillMaxWidth()
      .paddingValuesSearchResult(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)
  ) {
    Icon(painter = icon,
      contentDescription = stringResource(R.string.location),
      tint = colorResource(R.color.grey100)
    )
    // Weight gives the text the remaining width, so long addresses are ellipsized instead of
    // pushing the delete icon out of the row.
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.weight(1f)
    ) {
      Text(
        text = firstLine,
        style = styleMediumMedium(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = secondLine,
        style = styleMediumRegular(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        lineHeight = 18.sp
      )
    }
    // Deletion is opt-in: without canDelete the row shows no delete icon, and onDelete defaults to
    // a no-op.
    if (canDelete) {
      Icon(
        painterResource(R.drawable.icon_x_small),
        contentDescription = stringResource(R.string.delete),
        modifier = Modifier.clickableWithoutTheme(bounded = false) { onDelete() },
        tint = colorResource(R.color.grey100)
      )
    }
  }
}
