/*
 * Builds the Compose sections of a profile screen: a gradient header card with picture, name,
 * badge, company and up to three stat columns, a rating section, a company card and a last shared
 * ride section. The foreign variants reuse the same composables and pass fixed values, such as no
 * points or stats and a non-clickable header, so only the header parts show. Data flows one way,
 * from parameters into the UI. The only local state is the measured label size inside
 * ProfileNumberLabelPair. The rating card turns the sealed ProfileRating into drawable, title and
 * subtitle resource ids through three private extension functions.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.RatingDetail
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.profile.LastSharedRide
import com.elviren.basedomain.util.formatLocalisedNumber
import com.elviren.imageloader.ImageLoader
import org.koin.compose.koinInject

/**
 * Shared 12.dp gap, used below each section header and between a picture or icon and its text
 * column in several composables here.
 */
private val profileHeaderPadding = 12.dp

/**
 * Renders the header card. The stats row shows points according to pointsState, then CO2 when co2
 * is non-null, then distance when distance is non-null. Each stat gets weight 1f, so the stats
 * that are shown share the row equally: three stats get a third each, and one stat gets the whole
 * share. A null co2 or distance hides that column entirely instead of showing zero.
 */
@Composable
fun ProfileCard(
    modifier: Modifier = Modifier,
    pointsState: PointsState,
    co2: Int?,
    distance: Pair<Int, DistanceUnit>?,
    imageUrl: String,
    name: String,
    company: String,
    isVerified: Boolean,
    onPictureClicked: () -> Unit
) {
    // Padding is applied after background, so the gradient, clipped to defaultShape, also covers
    // the 24.dp inner padding on every side.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    listOf(gradientAccentStartOrDefault(), gradientAccentEndOrDefault()),
                ),
                shape = defaultShape,
            )
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 80.dp picture is the only clickable part of the header and reports clicks
            // through onPictureClicked.
            ProfilePictureCompose(
                modifier = Modifier
                    .size(80.dp)
                    .clickableWithoutTheme(onClick = onPictureClicked),
                url = imageUrl,
                name = name
            )
            Spacer(Modifier.width(profileHeaderPadding))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight with fill = false lets the unweighted badge be measured first. The
                    // name then gets only the width that is left, so a long name wraps or shrinks
                    // while the badge stays visible, and a short name does not stretch.
                    Text(
                        modifier = Modifier.weight(weight = 1f, fill = false),
                        text = name,
                        color = colorResource(R.color.white),
                        fontSize = 20.sp,
                        style = styleHeadline3()
                    )
                    // The badge and its 4.dp gap are emitted only for verified profiles, so an
                    // unverified name sits flush against the row end.
                    if (isVerified) {
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.icon_verified_badge_transparent),
                            contentDescription = stringResource(R.string.verified2),
                            tint = colorResource(R.color.white),
                            modifier = Modifier
                        )
                    }
                }
                // An empty company string drops the whole company row together with its 4.dp
                // spacer, instead of showing an icon with no text.
                if (company.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_company),
                            contentDescription = stringResource(R.string.company),
                            tint = colorResource(R.color.white),
                            modifier = Modifier
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = company,
                            color = colorResource(R.color.white),
                            style = styleMediumMedium(),
                        )
                    }
                }
            }
        }

        // The 20.dp gap is added only when at least one stat will render. ForeignProfileCard
        // passes NoPoints with null co2 and distance, so the gap is skipped and the empty Row
        // below adds no height.
        if (co2 != null || pointsState !is PointsState.NoPoints || distance != null) {
            Spacer(Modifier.height(20.dp))
        }

        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only WithLeaderboard shows the chevron and forwards its click handler.
            // WithoutLeaderboard shows the same number with no arrow and no handler, and NoPoints
            // emits nothing.
            when (pointsState) {
                PointsState.NoPoints -> {}
                is PointsState.WithLeaderboard -> {
                    ProfileNumberLabelPair(
                        modifier = Modifier.weight(1f),
                        number = pointsState.points,
                        label = stringResource(R.string.points),
                        showArrow = true,
                        onClickListener = pointsState.onLeaderboardClicked
                    )
                }

                is PointsState.WithoutLeaderboard -> {
                    ProfileNumberLabelPair(
                        modifier = Modifier.weight(1f),
                        number = pointsState.points,
                        label = stringResource(R.string.points),
                        showArrow = false,
                        onClickListener = null
                    )
                }
            }

            if (co2 != null) {
                ProfileNumberLabelPair(
                    modifier = Modifier.weight(1f),
                    number = co2,
                    label = stringResource(R.string.kg_co2),
                    showArrow = false,
                    onClickListener = null
                )
            }

            // The distance pair supplies the number in first, and the unit in second is turned
            // into its localized label.
            if (distance != null) {
                ProfileNumberLabelPair(
                    modifier = Modifier.weight(1f),
                    number = distance.first,
                    label = distance.second.toComposeString(),
                    showArrow = false,
                    onClickListener = null
                )
            }
        }
    }
}

/**
 * Wraps ProfileCard with NoPoints and null co2 and distance, so only the picture, name, badge and
 * company render and the stats spacer is skipped.
 */
@Composable
fun ForeignProfileCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    name: String,
    company: String,
    isVerified: Boolean,
    onPictureClicked: () -> Unit
) {
    ProfileCard(
        modifier = modifier,
        pointsState = PointsState.NoPoints,
        co2 = null,
        distance = null,
        imageUrl = imageUrl,
        name = name,
        company = company,
        isVerified = isVerified,
        onPictureClicked = onPictureClicked
    )
}

/**
 * Shows a localized number above a centered label, with an optional chevron after the label. The
 * chevron is positioned from the label width measured during layout, so the layout adjusts itself
 * after the first measurement.
 */
@Composable
fun ProfileNumberLabelPair(
    modifier: Modifier = Modifier,
    number: Int,
    label: String,
    showArrow: Boolean,
    onClickListener: (() -> Unit)?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = number.formatLocalisedNumber(),
            color = colorResource(R.color.white),
            style = styleHeadline3()
        )
        Box(contentAlignment = Alignment.Center) {
            val density = LocalDensity.current
            // This size is remembered per call site and starts at DpSize.Zero. In the first frame
            // the arrow therefore sits at the bare 25.dp offset, and it moves once onSizeChanged
            // writes the real size and triggers recomposition.
            var sizeInDp by remember { mutableStateOf(DpSize.Zero) }
            Text(
                modifier = Modifier.onSizeChanged {
                    // onSizeChanged reports an IntSize in pixels, and the current density converts
                    // it. For example, 120 px at density 3 becomes 40.dp, which makes the arrow's
                    // start padding 65.dp.
                    sizeInDp = with(density) { DpSize(it.width.toDp(), it.height.toDp()) }
                },
                text = label,
                color = accentColor20OrDefault(),
                style = styleMediumRegular(textAlign = TextAlign.Center)
            )
            if (showArrow) {
                // The arrow sits right of the centered label, offset by the measured label width
                Image(
                    modifier = Modifier
                        .padding(start = sizeInDp.width + 25.dp)
                        .clickableWithoutTheme { onClickListener?.invoke() },
                    painter = painterResource(R.drawable.icon_chevron_right_small),
                    contentDescription = stringResource(R.string.leaderboard_cta_text),
                    colorFilter = ColorFilter.tint(accentColor20OrDefault())
                )
            } else {
                // With no arrow, this spacer gives the Box a minimum height of 24.dp. When
                // onClickListener is null, a shown arrow is still drawn but its click does
                // nothing, because of the safe call.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Must be composable because stringResource reads resources from the composition. The when covers
 * both DistanceUnit values, so adding a unit forces a new branch here.
 */
@Composable
private fun DistanceUnit.toComposeString(): String {
    return when (this) {
        DistanceUnit.Imperial -> stringResource(R.string.miles)
        DistanceUnit.Metric -> stringResource(R.string.kilometers)
    }
}

/**
 * Long and short names exercise the name weight against the verified badge, for both the full card
 * and the foreign card. The empty imageUrl only tests the picture's fallback path.
 */
@Preview(showBackground = true, device = Devices.PIXEL_6)
@Composable
private fun ProfileCardPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileCard(
            pointsState = PointsState.WithLeaderboard(123, {}),
            co2 = 441,
            distance = Pair(123, DistanceUnit.Metric),
            imageUrl = "",
            name = "Big Man With A Looooong Long Name",
            company = "Acme Transit Company",
            isVerified = true,
            onPictureClicked = {}
        )
        ProfileCard(
            pointsState = PointsState.WithLeaderboard(123, {}),
            co2 = 441,
            distance = Pair(123, DistanceUnit.Metric),
            imageUrl = "",
            name = "Big Man",
            company = "Acme Transit Company",
            isVerified = true,
            onPictureClicked = {}
        )
        Spacer(Modifier.height(5.dp))
        ForeignProfileCard(
            imageUrl = "",
            name = "Big Man With A Looooong Long Name",
            company = "Acme Transit Company",
            isVerified = true,
            onPictureClicked = {}
        )
        Spacer(Modifier.height(5.dp))
        ForeignProfileCard(
            imageUrl = "",
            name = "Big Man",
            company = "Acme Transit Company",
            isVerified = true,
            onPictureClicked = {}
        )
    }
}

/**
 * The caller supplies the header state, so the header can be clickable. A null rating shows two
 * centered placeholder texts in grey, and any other value shows the rating card.
 */
@Composable
fun ProfileRatingView(
    modifier: Modifier = Modifier,
    rating: ProfileRating?,
    profileHeaderState: ProfileHeaderState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileHeader(
            text = stringResource(R.string.rating),
            profileHeaderState = profileHeaderState
        )
        Spacer(Modifier.height(profileHeaderPadding))
        if (rating == null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.no_rating_received_yet),
                    style = styleBigRegular(color = colorResource(R.color.grey40)),
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.no_rating_description_lbl),
                    style = styleMediumRegular(color = colorResource(R.color.grey40))
                )
            }
        } else {
            ProfileRatingCard(rating)
        }
    }
}

/**
 * Same layout as ProfileRatingView, but the header is always NotClickable. The first placeholder
 * text formats name into its string resource. Both placeholder texts also set TextAlign.Center, so
 * wrapped lines stay centered, not only the text block.
 */
@Composable
fun ForeignProfileRatingView(
    modifier: Modifier = Modifier,
    name: String,
    rating: ProfileRating?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileHeader(
            text = stringResource(R.string.rating),
            profileHeaderState = ProfileHeaderState.NotClickable
        )
        Spacer(Modifier.height(profileHeaderPadding))
        if (rating == null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.placeholder_more_ratings, name),
                    style = styleBigRegular(color = colorResource(R.color.grey40), textAlign = TextAlign.Center)
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.no_rating_description_lbl),
                    style = styleMediumRegular(color = colorResource(R.color.grey40), textAlign = TextAlign.Center)
                )
            }
        } else {
            ProfileRatingCard(rating)
        }
    }
}

/**
 * The 8.dp spacer is emitted into the caller's Column, so together with profileHeaderPadding the
 * card sits 20.dp below the header. The three resource ids are resolved once and then used inside
 * BaseCard.
 */
@Composable
private fun ProfileRatingCard(rating: ProfileRating) {
    Spacer(Modifier.height(8.dp))
    val smiley = rating.toSmiley()
    val title = rating.toRatingTitle()
    val subtitle = rating.toRatingSubtitle()
    BaseCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 48.dp grey circle, with the 24.dp smiley centered inside it.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = colorResource(R.color.grey6),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(smiley),
                    contentDescription = stringResource(R.string.rating),
                )
            }
            Spacer(Modifier.width(profileHeaderPadding))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(title),
                    style = styleBigRegular(),
                )
                // The subtitle id is resolved to text first, so the text and its 6.dp spacer can
                // be left out whenever the resolved string is empty.
                val subtitleText = stringResource(subtitle)
                if (subtitleText.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = subtitleText,
                        color = colorResource(R.color.grey80),
                        style = styleSmallRegular(),
                    )
                }
            }
        }
    }
}

/**
 * Returns a drawable resource id, with one fixed smiley for each ProfileRating subtype.
 * ratingDetail plays no part here.
 */
private fun ProfileRating.toSmiley(): Int {
    return when (this) {
        is ProfileRating.Negative -> R.drawable.ic_emoji_sad_outline
        is ProfileRating.Neutral -> R.drawable.ic_emoji_neutral_outline
        is ProfileRating.Positive -> R.drawable.ic_emoji_laughing_outline
    }
}

/**
 * Returns a string resource id for the title. Like the smiley, it depends only on the rating
 * subtype.
 */
private fun ProfileRating.toRatingTitle(): Int {
    return when (this) {
        is ProfileRating.Negative -> R.string.well_colloquial
        is ProfileRating.Neutral -> R.string.okay
        is ProfileRating.Positive -> R.string.great
    }
}

/**
 * Returns a string resource id. Negative and Positive pick their text from ratingDetail, while
 * Neutral always returns the same id whatever its detail holds. For example,
 * Positive(Consideration) gives extraordinary_consideration, Negative(DrivingQuality) gives
 * driving_quality_negative, and Neutral(Communication) gives there_is_room_for_improvement.
 */
private fun ProfileRating.toRatingSubtitle(): Int {
    return when (this) {
        is ProfileRating.Negative -> {
            when (this.ratingDetail) {
                RatingDetail.Cleanliness -> R.string.cleanliness_negative
                RatingDetail.Punctuality -> R.string.punctuality_negative
                RatingDetail.Communication -> R.string.communication_negative
                RatingDetail.Consideration -> R.string.consideration_negative
                RatingDetail.Navigation -> R.string.navigation_negative
                RatingDetail.DrivingQuality -> R.string.driving_quality_negative
                // RatingDetail.None maps to empty_string in both branches, and ProfileRatingCard
                // hides the subtitle when the text it resolves to is empty.
                RatingDetail.None -> R.string.empty_string
            }
        }

        is ProfileRating.Neutral -> {
            R.string.there_is_room_for_improvement
        }

        is ProfileRating.Positive -> {
            when (this.ratingDetail) {
                RatingDetail.Cleanliness -> R.string.exceptional_cleanliness_in_car
                RatingDetail.Punctuality -> R.string.very_punctual
                RatingDetail.Communication -> R.string.very_communicative
                RatingDetail.Consideration -> R.string.extraordinary_consideration
                RatingDetail.Navigation -> R.string.navigation_expert
                RatingDetail.DrivingQuality -> R.string.perfect_driving
                RatingDetail.None -> R.string.empty_string
            }
        }
    }
}

/**
 * Covers all three rating subtypes and the null case for the own view, plus a rated and an unrated
 * foreign view.
 */
@Preview(showBackground = true)
@Composable
private fun RatingLayoutPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileRatingView(
            rating = ProfileRating.Positive(RatingDetail.Consideration),
            profileHeaderState = ProfileHeaderState.Clickable("More") {}
        )
        ProfileRatingView(
            rating = null,
            profileHeaderState = ProfileHeaderState.Clickable("More") {}
        )
        ProfileRatingView(
            rating = ProfileRating.Negative(RatingDetail.DrivingQuality),
            profileHeaderState = ProfileHeaderState.Clickable("More") {}
        )
        ProfileRatingView(
            rating = ProfileRating.Neutral(RatingDetail.Communication),
            profileHeaderState = ProfileHeaderState.Clickable("More") {}
        )
        ForeignProfileRatingView(
            name = "Big Poppa",
            rating = ProfileRating.Neutral(RatingDetail.Communication)
        )
        ForeignProfileRatingView(
            name = "Big Poppa",
            rating = null
        )
    }
}

/**
 * Shows a non-clickable company header above a card with a 48.dp image loaded from imageUrl, a
 * title and an optional subtitle. Only a null subtitle hides the subtitle line; an empty string
 * still adds its 6.dp gap.
 */
@Composable
fun CompanyView(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    subtitle: String?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileHeader(
            text = stringResource(R.string.company),
            profileHeaderState = ProfileHeaderState.NotClickable
        )
        Spacer(Modifier.height(profileHeaderPadding))
        // The ImageLoader is resolved from Koin during composition, and the card image comes from
        // its painterResource for imageUrl.
        val imageLoader = koinInject<ImageLoader>()
        BaseCard {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = imageLoader.painterResource(imageUrl),
                    contentDescription = stringResource(R.string.company),
                    modifier = Modifier.size(48.dp),
                )
                Spacer(Modifier.width(profileHeaderPadding))
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = title, style = styleBigRegular())
                    if (subtitle != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = subtitle,
                            color = colorResource(R.color.grey80),
                            style = styleSmallRegular()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the last shared ride as a past MatchedRideView. The header becomes clickable, labelled
 * with R.string.more, only when onClickListener is given. The app user's role and the people shown
 * depend on the LastSharedRide subtype.
 */
@Composable
fun LastSharedRideView(ride: LastSharedRide, onClickListener: (() -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProfileHeader(
            text = stringResource(R.string.last_shared_ride),
            profileHeaderState = if (onClickListener == null) ProfileHeaderState.NotClickable else ProfileHeaderState.Clickable(
                text = stringResource(R.string.more),
                onClick = onClickListener
            )
        )
        Spacer(Modifier.height(12.dp))
        val startingPoint = ride.startingPoint
        val endPoint = ride.endPoint
        // Both ride times are formatted with toFormattedStopAddressTime before they are passed on,
        // so MatchedRideView receives display strings rather than raw times.
        val startTime = ride.startTime.toFormattedStopAddressTime()
        val endTime = ride.endTime.toFormattedStopAddressTime()
        // isPast is always true here. A Driver ride shows the app user as driver and lists the
        // person of every passenger. A Passenger ride shows the app user as passenger and a
        // one-element list holding the driver's person.
        MatchedRideView(
            startAddress = startingPoint,
            endAddress = endPoint,
            startTime = startTime,
            endTime = endTime,
            isPast = true,
            appUserRole = when (ride) {
                is LastSharedRide.Driver -> Role.Driver
                is LastSharedRide.Passenger -> Role.Passenger
            },
            people = when (ride) {
                is LastSharedRide.Driver -> ride.passengers.map { it.person }
                is LastSharedRide.Passenger -> listOf(ride.driver.person)
            },
        )
    }
}
