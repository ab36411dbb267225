/*
 * Draws one clickable info row: the title, a weighted spacer, a chevron for the gender note and
 * licenses entries, then a divider under the row. The click handler reaches the row only through
 * paddingModifier.
 */
package com.elviren.settings.ui.start.info

import androidx.annotation.StringRes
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
fun ItemTitle(@StringRes title: Int, onClick: () -> Unit) {
    Row(modifier = Modifier.paddingModifier(onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(id = title), style = styleBigRegular())
        // Weight 1f takes all leftover width, which pushes the chevron to the far end.
        Spacer(Modifier.weight(1f))
        // Only entries that open another screen show a chevron
        when {
            // This compares raw resource ids from base_ui R. Any other title matches no branch,
            // and because the when has no else, nothing is drawn.
            title == R.string.gender_note || title == R.string.licenses -> {
                Icon(painter = painterResource(id = R.drawable.icon_chevron_right_small),
                    contentDescription = "")
            }
        }
    }
    SettingItemDivider()

}
