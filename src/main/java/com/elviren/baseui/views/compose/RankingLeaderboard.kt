/*
 * Compose building blocks for a leaderboard: a row that pairs a large text with a badge, and an
 * info dialog that shows fixed string resources and reports closing through a single callback.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun RankingRow(modifier: Modifier = Modifier, mainText: String, badgeText: String) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text = mainText,
            style = styleBigRegular()
        )
        // The weighted spacer takes all leftover width, so the badge sits at the row's end however
        // short mainText is.
        Spacer(Modifier.weight(1f))
        StyledBadge(text = badgeText)
    }
}

@Composable
fun LeaderboardInfoDialog(onDismiss: () -> Unit) {
    // The primary button and dismissal both call onDismiss, so the caller gets the same close
    // event either way.
    StyledOneButtonDialog(
        title = stringResource(R.string.leaderboard_info_title),
        primaryButtonText = stringResource(R.string.understood),
        primaryButtonOnClick = onDismiss,
        onDismiss = onDismiss,
        content = {
            Text(
                text = stringResource(R.string.leaderboard_info_text),
                style = styleTopMediumSmall12GreyS()
            )
        },
    )
}
