/*
 * Renders notification-settings rows with Compose. RenderOptions passes every medium of a
 * NotificationSubscriptionType to OutlineListWithDivider and draws a SwitchWithIcon for each SMS
 * or Email medium. Each switch's enabled and checked states come from whether the medium is in
 * lockedMediums and selectedMediums. Toggling holds no local state: it only reports the medium and
 * the new value through onCheckedChange, so the switch moves only when the caller supplies an
 * updated NotificationSubscriptionType. TitleText and DescriptionText fix the font size, line
 * height and colour of the row text.
 */
package com.elviren.settings.ui.start.notifications

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType
import com.elviren.baseui.views.compose.OutlineListWithDivider

/**
 * Shows an icon, a title and a switch in one horizontal row. When isEnabled is false, the whole
 * row is drawn at half opacity and the switch ignores touches. The title resource doubles as the
 * icon's content description, so screen readers announce the same text twice.
 */
@Composable
fun SwitchWithIcon(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isChecked: Boolean,
    @StringRes title: Int,
    @DrawableRes icon: Int,
    onCheckedChange: ((Boolean) -> Unit),
) {
    Row(
        modifier = modifier
            .alpha(if (isEnabled) 1f else 0.5f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = title),
        )
        Spacer(modifier = modifier.width(16.dp))
        // weight(1f) gives the title all remaining width, which pushes the switch to the row's
        // end; long titles wrap instead of squeezing the switch.
        TitleText(modifier = Modifier.weight(1f), text = stringResource(id = title))
        // Thumb and track use the same colour for each state, so checked and unchecked differ only
        // as grey100 versus grey40.
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            enabled = isEnabled,
            colors = SwitchDefaults.colors(

                checkedThumbColor = colorResource(id = R.color.grey100),
                checkedTrackColor = colorResource(id = R.color.grey100),
                uncheckedThumbColor = colorResource(id = R.color.grey40),
                uncheckedTrackColor = colorResource(id = R.color.grey40),

            )

        )
    }
}

private val descrTextFontSize = 14.sp
private val descrTextLineHeight = 23.sp

private val titleTextSize = 16.sp
private val titleTextLineHeight = 26.sp

/**
 * Takes a string resource id and resolves it here, unlike TitleText, which expects an already
 * resolved string.
 */
@Composable
fun DescriptionText(modifier: Modifier = Modifier, text: Int) {
    Text(
        text = stringResource(id = text),
        modifier = modifier,
        color = colorResource(id = R.color.grey80),
        fontSize = descrTextFontSize,
        lineHeight = descrTextLineHeight,
    )
}

@Composable
fun TitleText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.grey100),
        fontSize = titleTextSize,
        lineHeight = titleTextLineHeight,
    )
}

/**
 * The Column's SpaceBetween arrangement has only one child, the list, so it places that list at
 * the top.
 */
@Composable
fun RenderOptions(
    modifier: Modifier = Modifier,
    availableOptions: NotificationSubscriptionType,
    onCheckedChange: (NotificationMedium, Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Mediums other than SMS and Email reach the empty else branch and produce no row content.
        OutlineListWithDivider(
            Modifier.padding(top = 16.dp),
            PaddingValues(0.dp),
            availableOptions.allMediums
        ) { medium ->
            when (medium) {
                is NotificationMedium.SMS -> {
                    // Locked and selected are checked separately. For example, SMS that is both
                    // locked and selected shows as a dimmed switch that is on and cannot be turned
                    // off.
                    SwitchWithIcon(
                        isEnabled = medium !in availableOptions.lockedMediums,
                        isChecked = medium in availableOptions.selectedMediums,
                        title = R.string.sms,
                        icon = R.drawable.icon_phone_message,
                        onCheckedChange = { checked ->
                            onCheckedChange(medium, checked)
                        },
                    )
                }
                is NotificationMedium.Email -> {
                    // Follows the same rules as the SMS row and forwards the medium instance from
                    // the list, not a new Email value.
                    SwitchWithIcon(
                        isEnabled = medium !in availableOptions.lockedMediums,
                        isChecked = medium in availableOptions.selectedMediums,
                        title = R.string.e_mail,
                        icon = R.drawable.icon_email,
                        onCheckedChange = { checked ->
                            onCheckedChange(medium, checked)
                        },
                    )
                }
                else -> {}
            }
        }
    }
}
