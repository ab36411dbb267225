/*
 * Draws leaderboard entries in Compose: a row for one ranked user, a white-text variant of that
 * row that takes points already as text, and a three-entry podium. Every view picks its rank
 * marker from position: 1, 2 and 3 get gold, silver and bronze medal images, and any other value
 * is printed as a number. TopRankingViewGroup reads the first three items of a list and lays them
 * out second, first, third, passing each to TopRankingView and ringing the one equal to the given
 * user ranking. The two previews only feed fixed sample values into the row and podium views.
 */
package com.elviren.profile.ranking

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.Ranking
import com.elviren.basedomain.util.formatLocalisedNumber
import com.elviren.baseui.views.compose.ProfilePictureCompose
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * Declared on RowScope because weight exists only there. Against the name's weight of 2, the rank
 * column gets 0.3 / 2.3, about 13 percent, of the width left after the unweighted children
 * (picture, spacers, points) are measured, so markers line up across rows.
 */
fun RowScope.weightModifier(): Modifier = Modifier.weight(0.3f)

@Composable
fun RankingView(
    modifier: Modifier = Modifier,
    pictureUrl: String,
    points: Int,
    position: Int,
    name: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero or negative positions fall through to the numeric branch, for example showing "0"
        // or "-1".
        when (position) {
            1 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_gold),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            2 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_silver),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            3 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_bronze),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            else -> Text(
                text = position.toString(),
                modifier = weightModifier(),
                textAlign = TextAlign.Center,
                style = styleBigMedium()
            )
        }
        Spacer(modifier = Modifier.width(14.dp))
        ProfilePictureCompose(
            modifier = Modifier
                .size(44.dp),
            url = pictureUrl,
            name = name
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The name takes the rest of the row through its weight, so a long name wraps inside that
        // slice instead of pushing the points off the end.
        Text(
            text = name,
            modifier = Modifier.weight(2f),
            textAlign = TextAlign.Start,
            style = styleBigRegular()
        )
        // Points has no weight, so it is measured at its own width first and the name shrinks to
        // fit around it.
        Text(
            text = points.formatLocalisedNumber(),
            textAlign = TextAlign.Center,
            style = styleBigMedium()
        )
    }
}

@Composable
@Preview
private fun RankingViewsPreview() {
    // Covers each medal, a one-digit and a two-digit plain position, and a name long enough to
    // wrap.
    Column {
        RankingView(pictureUrl = "", points = 230, position = 1, name = "Biggie Smalls")
        RankingView(
            pictureUrl = "",
            points = 1632,
            position = 2,
            name = "Some Longer Than Usual Name"
        )
        RankingView(pictureUrl = "", points = 1230, position = 3, name = "Short")
        RankingView(pictureUrl = "", points = 1230, position = 4, name = "Big")
        RankingView(pictureUrl = "", points = 1230, position = 59, name = "Smalls")
    }
}

/**
 * Lays out the same as RankingView, but points arrive as a ready string shown unchanged, and every
 * text is drawn white; the medal images keep their own colours.
 */
@Composable
fun StickyRankingView(
    modifier: Modifier = Modifier,
    pictureUrl: String,
    points: String,
    position: Int,
    name: String
) {
    val textColor = Color.White
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (position) {
            1 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_gold),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            2 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_silver),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            3 -> Image(
                painter = painterResource(id = R.drawable.icon_medal_bronze),
                contentDescription = stringResource(id = R.string.back),
                modifier = weightModifier()
            )

            else -> Text(
                text = position.toString(),
                modifier = weightModifier(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = styleBigMedium()
            )
        }
        Spacer(modifier = Modifier.width(14.dp))
        ProfilePictureCompose(
            modifier = Modifier
                .size(44.dp),
            url = pictureUrl,
            name = name
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = name,
            modifier = Modifier.weight(2f),
            color = textColor,
            textAlign = TextAlign.Start,
            style = styleBigRegular()
        )
        Text(
            text = points,
            color = textColor,
            textAlign = TextAlign.Center,
            style = styleBigMedium()
        )
    }
}

/**
 * Bottom-centre alignment puts the marker over the lower part of the picture; the 60 dp top
 * padding counts in the marker's own size, so the Box's height depends on it as well as on the 80
 * dp picture.
 */
fun BoxScope.topRankingViewMedalModifier(): Modifier =
    Modifier.align(Alignment.BottomCenter).padding(top = 60.dp)

@Composable
fun TopRankingView(
    modifier: Modifier = Modifier,
    pictureUrl: String,
    points: Int,
    position: Int,
    name: String,
    isHighlighted: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children stack in call order, so the marker, added after the picture, is drawn on top of
        // it.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            ProfilePictureCompose(
                modifier = if (isHighlighted) {
                    Modifier
                        .border(5.dp, accentColorOrDefault(), CircleShape)
                } else {
                    Modifier
                }
                    .size(80.dp),
                url = pictureUrl,
                name = name
            )
            // The same medal or number choice as the row views, placed with the Box-specific
            // modifier instead of a row weight.
            when (position) {
                1 -> Image(
                    painter = painterResource(id = R.drawable.icon_medal_gold),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = topRankingViewMedalModifier()
                )

                2 -> Image(
                    painter = painterResource(id = R.drawable.icon_medal_silver),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = topRankingViewMedalModifier()
                )

                3 -> Image(
                    painter = painterResource(id = R.drawable.icon_medal_bronze),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = topRankingViewMedalModifier()
                )

                else -> Text(
                    text = position.toString(),
                    modifier = topRankingViewMedalModifier(),
                    textAlign = TextAlign.Center,
                    style = styleBigMedium()
                )
            }
        }
        // Small gap between the picture stack and the name and points texts beneath it.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = name,
            textAlign = TextAlign.Center,
            style = styleBigRegular()
        )
        Text(
            text = points.formatLocalisedNumber(),
            textAlign = TextAlign.Center,
            style = styleBigMedium()
        )
    }
}

@Composable
@Preview
private fun TopRankingViewPreview() {
    // Shows one highlighted and one plain entry to compare the accent ring.
    Column {
        TopRankingView(
            pictureUrl = "",
            points = 1230,
            position = 1,
            name = "Smalls",
            isHighlighted = true
        )
        TopRankingView(
            pictureUrl = "",
            points = 1230,
            position = 2,
            name = "Smalls",
            isHighlighted = false
        )
    }
}

/**
 * The podium's layout depends only on the order of top3; userRanking is used only for
 * highlighting, not for picking entries.
 */
@Composable
fun TopRankingViewGroup(
    modifier: Modifier = Modifier,
    userRanking: Ranking,
    top3: List<Ranking>,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // Index lookups never throw: a list shorter than three leaves gaps, and items past the
        // third are ignored. For a one-item list only ranking1 is set, so left and right become
        // spacers.
        val ranking1 = top3.firstOrNull()
        val ranking2 = top3.getOrNull(1)
        val ranking3 = top3.getOrNull(2)

        // Podium order: second place left, first place centre, third place right
        if (ranking2 == null) {
            // A spacer with the same weight of 1 keeps the first-place column in the centre third
            // even when second place is missing.
            Spacer(modifier = Modifier
                .weight(1f)
                .padding(top = 38.dp))
        } else {
            // The 38 dp top padding on the side columns drops second and third below first, giving
            // the stepped podium look.
            TopRankingView(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 38.dp),
                pictureUrl = ranking2.picture,
                points = ranking2.points,
                position = ranking2.position,
                name = ranking2.name,
                isHighlighted = ranking2 == userRanking
            )
        }
        // Position shown comes from each entry's own position field, not from its index in top3.
        if (ranking1 == null) {
            Spacer(modifier = Modifier.weight(1f))
        } else {
            TopRankingView(
                modifier = Modifier
                    .weight(1f),
                pictureUrl = ranking1.picture,
                points = ranking1.points,
                position = ranking1.position,
                name = ranking1.name,
                isHighlighted = ranking1 == userRanking
            )
        }
        // Mirrors the left slot so the three columns keep equal thirds of the row.
        if (ranking3 == null) {
            Spacer(modifier = Modifier.weight(1f))
        } else {
            TopRankingView(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 38.dp),
                pictureUrl = ranking3.picture,
                points = ranking3.points,
                position = ranking3.position,
                name = ranking3.name,
                isHighlighted = ranking3 == userRanking
            )
        }
    }
}
