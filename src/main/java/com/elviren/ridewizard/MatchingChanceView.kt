/*
 * Renders the ride wizard's matching chance in two Compose layouts: a compact summary row and a
 * detailed explanation panel. The summary row shows a title and a clickable description link, plus
 * a chip or spinner for the current chance. The panel formats the trip duration and the additional
 * time from HoursMinutes values into localized text, then explains the high and low outcomes next
 * to their chips. Both layouts use the same chip strings and colors for High and Low, so the
 * summary and the detail match visually.
 */
package com.elviren.ridewizard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.ridewizard.MatchingChance
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.baseui.views.compose.StyledChipColored

/**
 * Horizontal 24dp and vertical 8dp insets, visible throughout the module.
 */
internal val textPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)

/**
 * Only the description text reacts to taps, through clickableWithoutTheme, so touches elsewhere in
 * the row do nothing and onClick is never called for them.
 */
@Composable
fun MatchingChance(
    modifier: Modifier = Modifier,
    chance: MatchingChance?, // null while the chance is still loading
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.matching_chance),
                style = styleBigRegular()
            )

            Text(
                modifier = Modifier.clickableWithoutTheme(onClick = onClick),
                text = stringResource(R.string.matching_chance_descr_lbl),
                style = styleMediumMedium(),
                color = accentColorOrDefault()
            )
        }

        // A weight of 1 takes all the width the texts leave unused, which pushes the chip or
        // spinner to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))

        // High gives a green chip, Low a warning-tinted chip and null a 24dp spinner while
        // loading; any other subtype leaves this slot empty.
        when (chance) {
            is MatchingChance.High -> StyledChipColored(text = AnnotatedString(stringResource(id = R.string.matching_chance_high)), bgColor = colorResource(R.color.tintedGreen), textColor = Color.White)
            is MatchingChance.Low -> StyledChipColored(text = AnnotatedString(stringResource(id = R.string.matching_chance_low)), bgColor = colorResource(R.color.colorTintedWarning), textColor = Color.White)
            null -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = accentColorOrDefault()
                )
            }
            else -> {}
        }
    }
}

/**
 * Needs a non-null chance, because it reads additionalTime and tripDuration directly from it.
 */
@Composable
fun MatchingChanceInfo(
    modifier: Modifier = Modifier,
    matchingChance: MatchingChance
) {
    // The context is captured once here because toFormattedString calls Context.getString, which
    // is a plain call rather than a composable one.
    val context = LocalContext.current
    // This one string fills the placeholder in both the high and low rows below.
    val additionalTime = matchingChance.additionalTime.toFormattedString(context)
    val tripDurationFormatted = matchingChance.tripDuration.toFormattedString(context)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.matching_chance),
            style = styleHeadline2()
        )

        // The same 14dp gap separates every block in the panel.
        val additionalOffset = 14.dp
        Spacer(Modifier.height(additionalOffset))

        Text(
            text = stringResource(R.string.matching_chance_detailed_descr_lbl_txt),
            style = styleSmallRegular()
        )

        Spacer(Modifier.height(additionalOffset))

        Text(
            text = stringResource(
                R.string.matching_chance_detailed_descr_lbl_txt_placeholder,
                tripDurationFormatted
            ),
            style = styleSmallRegular()
        )

        Spacer(Modifier.height(additionalOffset))

        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val descriptionText = stringResource(
                R.string.matching_chance_high_detailed_descr_lbl_txt_placeholder,
                additionalTime
            )

            // The text is the row's only weighted child, so it gets all the width left after the
            // chip is measured. Long text therefore wraps instead of pushing the chip off screen.
            Text(
                text = descriptionText,
                modifier = Modifier.weight(0.9f),
                style = styleSmallRegular()
            )
            StyledChipColored(text = AnnotatedString(stringResource(id = R.string.matching_chance_high)), bgColor = colorResource(R.color.tintedGreen), textColor = Color.White)
        }

        Spacer(Modifier.height(additionalOffset))

        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val descriptionText = stringResource(
                R.string.matching_chance_low_detailed_descr_lbl_txt_placeholder,
                additionalTime
            )

            Text(
                text = descriptionText,
                modifier = Modifier.weight(0.9f),
                style = styleSmallRegular()
            )
            // Uses the same string and color as the Low chip in the summary row.
            StyledChipColored(text = AnnotatedString(stringResource(id = R.string.matching_chance_low)), bgColor = colorResource(R.color.colorTintedWarning), textColor = Color.White)
        }
    }
}

/**
 * Builds "hours, space, hours_abrv" and "minutes, space, minutes_abrv" segments and skips any zero
 * part. For example, 1h30 gives "1 <hours_abrv> 30 <minutes_abrv>", 2h0 gives "2 <hours_abrv>" and
 * 0h45 gives "45 <minutes_abrv>".
 */
private fun HoursMinutes.toFormattedString(context: Context): String {
    return buildString {
        if (this@toFormattedString.hours != 0) {
            this@buildString.append(this@toFormattedString.hours)
                .append(" ")
                .append(context.getString(R.string.hours_abrv))
            // The separating space is added only when a minutes segment follows, so whole hours
            // get no trailing space.
            if (this@toFormattedString.minutes != 0) {
                this@buildString.append(" ")
            }
        }
        // Zero minutes are written only when hours are also zero. A 0h0 duration therefore gives
        // "0 <minutes_abrv>" rather than an empty string.
        if (this@toFormattedString.minutes == 0) {
            if (this@toFormattedString.hours == 0) {
                this@buildString.append(this@toFormattedString.minutes)
                    .append(" ")
                    .append(context.getString(R.string.minutes_abrv))
            }
        } else {
            this@buildString.append(this@toFormattedString.minutes)
                .append(" ")
                .append(context.getString(R.string.minutes_abrv))
        }
    }
}
