/*
 * Builds list-row composables from optional slot lambdas. GroupedItem turns a GroupedItemStyle
 * into border, background and alpha modifiers and hands them to GroupedItemCore. GroupedItemCore
 * lays out one row (leftIcon, left, then center or a spacer, then right) with an optional block
 * underneath. GroupedItemText reuses the core without any style. The switch and title views build
 * their own Column and Row layouts with the shared text styles.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Default contentPadding for both GroupedItem and GroupedItemCore: 16dp left and right, 12dp top
 * and bottom.
 */
val defaultPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
val defaultBottomSheetPadding = PaddingValues(vertical = 24.dp)

@Composable
fun Modifier.borderModifier2() = this
    .border(1.dp, colorResource(R.color.grey10), defaultShape)
    .clip(defaultShape)

@Composable
fun GroupedItem(
    modifier: Modifier = Modifier,
    style: GroupedItemStyle = GroupedItemStyle.Default,
    fill: Boolean = true,
    contentPadding: PaddingValues = defaultPadding,
    leftIcon: @Composable (() -> Unit)? = null,
    left: @Composable (() -> Unit)? = null,
    right: @Composable (() -> Unit)? = null,
    center: @Composable (() -> Unit)? = null,
    below: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Style changes only appearance. onClick is forwarded for every style, so a Disabled item is
    // drawn at half opacity but still receives clicks when onClick is set.
    val modifier2 = when(style) {
        GroupedItemStyle.Default -> modifier.borderModifier2()
        GroupedItemStyle.Disabled -> modifier.borderModifier2().alpha(0.5f)
        // The caller's modifier comes first, so a caller background (as in the preview) is drawn
        // beneath the accent tint and border added here.
        GroupedItemStyle.Selected ->
            modifier
                .background(accentColor10OrDefault(), defaultShape)
                .border(1.dp, accentColorOrDefault(), defaultShape)
                .clip(defaultShape)
    }

    // bottomAlignment is not passed, so the below slot of a GroupedItem always uses the core
    // default, Alignment.Start.
    GroupedItemCore(
        modifier2,
        fill = fill,
        contentPadding = contentPadding,
        leftIcon = leftIcon,
        left = left,
        right = right,
        center = center,
        below = below,
        onClick = onClick
    )
}

@Composable
fun GroupedItemCore(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = defaultPadding,
    leftIcon: @Composable (() -> Unit)? = null,
    left: @Composable (() -> Unit)? = null,
    fill: Boolean = true,
    right: @Composable (() -> Unit)? = null,
    center: @Composable (() -> Unit)? = null,
    below: @Composable (() -> Unit)? = null,
    bottomAlignment: Alignment.Horizontal = Alignment.Start,
    onClick: (() -> Unit)? = null
) {
    // The click modifier is added before padding, so the touch area covers the padded region and
    // not just the slot content.
    val modifier2 = if (onClick != null) modifier.clickableWithoutTheme { onClick() } else modifier

    return Column(
        modifier = modifier2.padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row gets no width modifier. With fill true and no center, the weighted spacer takes
        // the leftover width, which pushes right to the far end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 12dp gap is added only when an icon exists, so rows without icons start flush at
            // the padding.
            leftIcon?.let {
                it()
                Spacer(Modifier.width(12.dp))
            }

            left?.invoke()

            // Without a center slot, an optional spacer pushes the right slot to the end
            if (center != null) {
                // center gets no weight because its lambda has no RowScope receiver, so right
                // follows it directly instead of being pushed to the end.
                center()
            } else if (fill) {
                Spacer(Modifier.weight(1f))
            }

            right?.invoke()
        }

        // The 8dp gap lives inside this branch, so an item without a below slot gets no extra
        // height.
        if (below != null) {
            // bottomAlignment positions children within this nested column. The nested column
            // itself is centred by the outer column's CenterHorizontally.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = bottomAlignment,
            ) {
                Spacer(Modifier.height(8.dp))
                below()
            }
        }
    }
}

/**
 * Shows all three styles, then Selected and Default again with caller modifiers stacked under the
 * style layers.
 */
@Preview
@Composable
private fun GroupedItemPreview() = Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    GroupedItem(
        leftIcon = { Icon(painterResource(id = R.drawable.icon_suitcase), "description") },
        left = { Text(text = "One two three") },
    )
    GroupedItem(
        style = GroupedItemStyle.Disabled,
        leftIcon = { Icon(painterResource(id = R.drawable.icon_suitcase), "description") },
        left = { Text(text = "One two three") },
    )
    GroupedItem(
        style = GroupedItemStyle.Selected,
        leftIcon = { Icon(painterResource(id = R.drawable.icon_suitcase), "description") },
        left = { Text(text = "One two three") },
    )
    GroupedItem(
        modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp)),
        style = GroupedItemStyle.Selected,
        leftIcon = { Icon(painterResource(id = R.drawable.icon_suitcase), "description") },
        left = { Text(text = "One two three") },
    )
    GroupedItem(
        modifier = Modifier.border(1.dp, colorResource(id = R.color.grey10), RoundedCornerShape(8.dp)),
        style = GroupedItemStyle.Default,
        leftIcon = { Icon(painterResource(id = R.drawable.icon_suitcase), "description") },
        left = { Text(text = "One two three") },
    )
}

/**
 * Calls GroupedItemCore directly, so there is no border or style. The default fill of true pushes
 * the subtitle to the row's end, and onClick is required.
 */
@Composable
fun GroupedItemText(
    text: String,
    subtitle: @Composable () -> Unit,
    onClick: () -> Unit
) {
    GroupedItemCore(
        left = { Text(text = text, style = styleBigRegular()) },
        right = { subtitle() },
        onClick = onClick,
    )
}

/**
 * The weighted spacer takes the width left over after the title and switch, which puts the switch
 * at the end. The title itself gets no weight.
 */
@Composable
fun SwitchTitle(modifier: Modifier = Modifier, title: String, checked: Boolean, onCheckedChange: (checked: Boolean) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, style = styleBigRegular(textAlign = TextAlign.Start))
            Spacer(Modifier.weight(1f))
            BaseSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}
/**
 * Unlike SwitchTitle, the weight goes on the title, so a long title wraps in whatever width the
 * switch leaves.
 */
@Composable
fun SwitchTitleSubtitle(modifier: Modifier = Modifier, title: String, subtitle: String, checked: Boolean, onCheckedChange: (checked: Boolean) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, modifier = Modifier.weight(1f), style = styleBigRegular(textAlign = TextAlign.Start))

            BaseSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
        // An 8dp gap separates the title row from the grey80 subtitle, matching the gap
        // GroupedItemCore puts above its below slot.
        Spacer(Modifier.height(8.dp))
        Row (
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(subtitle, style = styleMediumRegular(colorResource(R.color.grey80), textAlign = TextAlign.Start))
        }
    }
}
@Composable
fun TitleSubtitleView(modifier: Modifier = Modifier, title: String, subtitle: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Inside a Column, weight is vertical, so the title takes whatever height is left after
        // the spacer and the subtitle.
        Text(title, modifier = Modifier.weight(1f), style = styleBigRegular(textAlign = TextAlign.Start))
        Spacer(Modifier.height(8.dp))
        Text(subtitle, style = styleMediumRegular(colorResource(R.color.grey80), textAlign = TextAlign.Start))
    }
}
