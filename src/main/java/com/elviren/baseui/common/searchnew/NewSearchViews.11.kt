package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.core.toFirstLine
import com.elviren.basedomain.model.core.toSecondLine
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * The when has no else branch, so any new PointOfInterestListCategory value fails to compile until
 * it is given an icon here.
 */
@Composable
private fun PointOfInterestListCategory.toIcon(): Painter = painterResource(
    when (this) {
        PointOfInterestListCategory.Company -> R.drawable.icon_company
        PointOfInterestListCategory.Favorites -> R.drawable.icon_heart
    }
)

@Composable
fun PointOfInterestEntryView(
    modifier: Modifier = Modifier,
    address: StreetAddress,
    icon: Painter,
    onClick: () -> Unit
) {
    // Clickable is applied before padding, so the padded area also receives taps, not just the
    // icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutTheme {
                onClick.invoke()
            }
            .padding(horizontal = 28.dp, vertical = searchViewPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every entry uses the same content description, whichever icon is passed in.
        Icon(
            painter = icon,
            contentDescription = stringResource(id = R.string.search_results)
        )
        Spacer(modifier = Modifier.width(searchViewPadding2))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The first and second lines both come from the same address.
            Text(
                text = address.toFirstLine(),
                style = styleMediumMedium()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = address.toSecondLine(),
                style = styleMediumRegular()
            )
        }
    }
}
