/*
 * Composables that draw the "about" part of a profile: one version for the user's own profile, one
 * for another user's profile, some icon-and-label rows, and a pair of follower and following
 * counters. ProfileHeader is the title row for both about views. Its right side is either a
 * tappable action text or nothing, depending on ProfileHeaderState. Each about view stacks
 * optional rows below the text, and each row's spacer sits inside the same condition as the row.
 * FollowFollowingView builds two equal tappable boxes through boxModifier and shows a spinner
 * while a count is still null. Nothing here holds state; all content comes from parameters and
 * resources.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.ProfileRating

/**
 * Gap between rows, used only by AboutYouForeignProfileView; AboutYouView uses a literal 12.dp, so
 * the two views space their rows differently.
 */
private val aboutYouPadding = 14.dp

/**
 * Draws a title row. A trailing action is shown only for the Clickable state, and its label and
 * callback come from that state object.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    text: String,
    profileHeaderState: ProfileHeaderState
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = text,
            style = styleBigMedium()
        )
        // This weighted spacer takes all leftover width, which pushes the action text against the
        // right edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        // NotClickable draws nothing, so the row then holds only the title and the spacer.
        when (profileHeaderState) {
            is ProfileHeaderState.Clickable -> {
                // The click modifier comes before padding, so the 8.dp padding lies inside the
                // touch area and enlarges the tap target.
                Text(
                    text = profileHeaderState.text,
                    style = styleMediumMedium(),
                    color = accentColorOrDefault(),
                    modifier = Modifier
                        .clickableWithoutTheme(bounded = true, onClick = profileHeaderState.onClick)
                        .padding(8.dp)
                )
            }

            ProfileHeaderState.NotClickable -> {}
        }

    }
}

/**
 * Own-profile about section: a header with a modify action, then either the user's text or a
 * two-line grey placeholder, then optional allergies and smoke-free rows.
 */
@Composable
fun AboutYouView(
    modifier: Modifier = Modifier,
    text: String,
    allergiesText: String,
    isSmoker: Boolean?,
    onModifyClicked: () -> Unit = { }
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The header is always clickable with the modify label. Because onModifyClicked defaults
        // to an empty lambda, a tap does nothing unless a callback is passed in.
        ProfileHeader(
            text = stringResource(id = R.string.about_you_lbl_txt),
            profileHeaderState = ProfileHeaderState.Clickable(
                text = stringResource(id = R.string.modify),
                onClick = onModifyClicked
            )
        )
        Spacer(Modifier.height(12.dp))
        // Only an exactly empty string shows the placeholder; whitespace-only text such as " " is
        // drawn as it is.
        if (text == "") {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.about_you_empty_title_txt),
                    style = styleBigRegular(colorResource(id = R.color.grey40))
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.about_you_empty_subtitle_txt),
                    style = styleMediumRegular(colorResource(id = R.color.grey40))
                )
            }
        } else {
            Text(text = text, style = styleMediumRegular())
        }
        // The spacer sits inside the condition so that a hidden row leaves no extra 12.dp gap.
        if (allergiesText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            AllergiesView(allergiesText = allergiesText)
        }
        // Both null and true hide the badge; only an explicit false shows the smoke-free row.
        if (isSmoker == false) {
            Spacer(modifier = Modifier.height(12.dp))
            SmokeFreeView()
        }

    }
}

/**
 * The same section as seen on someone else's profile. The header is not clickable, the placeholder
 * has only a title, and an extra electric-car row can be shown.
 */
@Composable
fun AboutYouForeignProfileView(
    modifier: Modifier = Modifier,
    name: String,
    aboutText: String,
    allergiesText: String,
    isElectricCar: Boolean = false,
    isSmoker: Boolean?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The other user's name is inserted into a formatted string resource to build the header
        // title.
        ProfileHeader(
            text = stringResource(id = R.string.about_you_foreign_user_placeholder_lbl, name),
            profileHeaderState = ProfileHeaderState.NotClickable
        )
        Spacer(modifier = Modifier.height(aboutYouPadding))
        // Unlike AboutYouView, the empty case shows only a title and no subtitle.
        if (aboutText == "") {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.about_you_foreign_profile_no_data_title_lbl),
                    style = styleBigRegular(colorResource(id = R.color.grey40))
                )

            }
        } else {
            Text(text = aboutText, style = styleMediumRegular())
        }
        if (allergiesText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(aboutYouPadding))
            AllergiesView(allergiesText = allergiesText)
        }
        if (isSmoker == false) {
            Spacer(modifier = Modifier.height(aboutYouPadding))
            SmokeFreeView()
        }
        // isElectricCar defaults to false, so this row appears only when a caller sets it to true.
        if (isElectricCar) {
            Spacer(modifier = Modifier.height(aboutYouPadding))
            ElectricCarView()
        }
    }
}

/**
 * An icon plus a label; one string resource serves as both the accessibility description and the
 * visible text.
 */
@Composable
fun SmokeFreeView(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_smokefree),
            contentDescription = stringResource(R.string.smoke_free_lbl_txt),
            tint = colorResource(R.color.grey80)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.smoke_free_lbl_txt),
            style = styleSmallRegular(colorResource(id = R.color.grey80)),
        )
    }
}

/**
 * An icon plus a label, where the content description and the visible text come from two different
 * string resources.
 */
@Composable
fun ElectricCarView(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_electric_car),
            contentDescription = stringResource(R.string.electric_vehicle),
            tint = colorResource(R.color.grey80)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.profile_about_e_auto),
            style = styleSmallRegular(colorResource(id = R.color.grey80))
        )
    }
}


/**
 * An icon plus the caller's allergies text, drawn small and grey; the icon's description is the
 * allergies field title.
 */
@Composable
fun AllergiesView(
    modifier: Modifier = Modifier,
    allergiesText: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_virus),
            contentDescription = stringResource(R.string.allergies_input_field_title_lbl),
            tint = colorResource(R.color.grey80)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = allergiesText,
            style = styleSmallRegular(colorResource(id = R.color.grey80)),
        )
    }
}

/**
 * Shows an icon and one sentence that describes the rating.
 */
@Composable
fun RatingsView(
    modifier: Modifier = Modifier,
    rating: ProfileRating
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_emoji_happy_2),
            contentDescription = stringResource(R.string.rating),
            tint = colorResource(R.color.grey80),
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Each rating type picks a word resource. For example, Positive selects R.string.great,
        // and that word is then passed as the argument of about_you_rating_placeholder below.
        val textResource: Int = when (rating) {
            is ProfileRating.Positive -> R.string.great
            is ProfileRating.Negative -> R.string.well_colloquial
            is ProfileRating.Neutral -> R.string.okay
        }
        Text(
            text = stringResource(id = R.string.about_you_rating_placeholder, stringResource(id = textResource)),
            style = styleSmallRegular(colorResource(id = R.color.grey80)),
        )
    }

}

/**
 * Preview with sample data. Because isSmoker is true, the first view hides the smoke-free row,
 * while the foreign view passes false and so shows it.
 */
@ThemePreviews
@Composable
private fun AboutYouViewPreview() {
    AboutYouView(
        text = "I love cheddar cheese",
        allergiesText = "gouda cheese",
        isSmoker = true
    )
    AboutYouForeignProfileView(
        name = "Jane Cooper",
        aboutText = "I HATE cheddar cheese!",
        allergiesText = "cheddar cheese",
        isElectricCar = false,
        isSmoker = false,
    )
}

/**
 * Adds a border, full width, wrapped height and inner padding after the caller's modifier. The
 * caller's clip and click therefore apply first, and the border and padding are drawn inside the
 * clipped, tappable area.
 */
@Composable
private fun boxModifier(modifier: Modifier): Modifier =
    modifier
        .borderModifier()
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 5.dp, vertical = 13.dp)

@Composable
fun FollowFollowingView(
    modifier: Modifier = Modifier,
    following: Int?,
    followers: Int?,
    onFollowersClicked: () -> Unit,
    onFollowingClicked: () -> Unit,
) {
    // The row has a fixed height of 71.dp. Its two boxes are separated by a fixed 12.dp spacer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(71.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because both boxes use weight(1f), they split the width left after the spacer. For
        // example, a 360.dp row gives each box (360 - 12) / 2 = 174.dp.
        Column(
            modifier = boxModifier(
                Modifier
                    .clip(defaultShape)
                    .clickableWithoutTheme(onClick = onFollowersClicked)
            ).weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null count means the number is not there yet, so a 21.dp spinner is shown instead;
            // a zero is shown as "0".
            if (followers == null) CircularProgressIndicator(
                modifier = Modifier.size(21.dp),
                color = accentColorOrDefault()
            ) else Text(
                text = followers.toString(),
                style = styleHeadline3()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.followers),
                color = colorResource(R.color.grey60),
                style = styleMediumRegular()
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = boxModifier(
                Modifier
                    .clip(defaultShape)
                    .clickableWithoutTheme(onClick = onFollowingClicked)
            ).weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same loading rule as the followers box, applied to the following count.
            if (following == null) CircularProgressIndicator(
                modifier = Modifier.size(21.dp),
                color = accentColorOrDefault()
            ) else Text(
                text = following.toString(),
                style = styleHeadline3()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.followed_by_me),
                color = colorResource(R.color.grey60),
                style = styleMediumRegular()
            )
        }
    }
}
