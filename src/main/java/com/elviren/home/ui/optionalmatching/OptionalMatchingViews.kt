/*
 * Builds the Compose screens for optional matching requests: section headers, person rows, request
 * lists and a scrollable detail view with accept and decline buttons. Headers and person rows all
 * go through BaseRow, so they share a minimum height and centred content. RequestPeopleList lays
 * out a header and clickable rows in a plain Column, while RequestPeopleList2 hands a mixed item
 * list to a LazyColumn. Every view takes its data and callbacks as parameters, and the only state
 * kept here is the detail view's scroll position.
 */
package com.elviren.home.ui.optionalmatching

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.elviren.base_ui.R
import com.elviren.basedomain.model.ProfileRating
import com.elviren.basedomain.model.RatingDetail
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails
import com.elviren.baseui.views.ProfilePicture
import com.elviren.baseui.views.compose.AllergiesView
import com.elviren.baseui.views.compose.RatingsView
import com.elviren.baseui.views.compose.SmokeFreeView
import com.elviren.baseui.views.compose.ListAddressView
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.buttonStyleTransparent
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.styleSmallRegular

/**
 * Shared horizontal inset for list rows and their dividers, so divider edges line up with row
 * content.
 */
internal val omItemRowModifier = Modifier.padding(horizontal = 16.dp)

/**
 * The caller's modifier comes before heightIn, so callers can add click handling or padding
 * outside the 68dp minimum height. wrapContentWidth lets the content measure at its own width, and
 * the Box centres it.
 */
@Composable
private fun BaseRow(modifier: Modifier = Modifier, content: @Composable () -> Unit) = Box(
    modifier = modifier
        .heightIn(min = 68.dp)
        .wrapContentWidth(),
    contentAlignment = Alignment.Center,
    content = { content() },
)

/**
 * The four section headers differ only in their hard-coded English text, all set in styleBigMedium
 * inside a BaseRow.
 */
@Composable
internal fun PendingHeader(modifier: Modifier = Modifier) =
    BaseRow(modifier, { Text(text = "Pending requests", style = styleBigMedium()) })

@Composable
internal fun ConfirmedHeader(modifier: Modifier = Modifier) =
    BaseRow(modifier, { Text(text = "My planned ride buddies", style = styleBigMedium()) })

@Composable
internal fun AcceptedHeader(modifier: Modifier = Modifier) =
    BaseRow(modifier, { Text(text = "Accepted requests", style = styleBigMedium()) })

@Composable
internal fun DeclinedHeader(modifier: Modifier = Modifier) =
    BaseRow(modifier, { Text(text = "Declined requests", style = styleBigMedium()) })

/**
 * The clickable modifier is applied before the caller's modifier, so padding passed in (such as
 * omItemRowModifier) is inside the clickable area. A tap on that padding still fires onClick with
 * the whole request.
 */
@Composable
internal fun PersonRowWithArrow(
    modifier: Modifier = Modifier,
    request: OptionalMatchingDetails,
    onClick: (OptionalMatchingDetails) -> Unit
) = BaseRow(Modifier.clickableWithoutTheme { onClick(request) }.then(modifier)) {
    val person = request.person
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the person block all width left over after the chevron, which keeps the
        // arrow pinned to the row's end however long the name is.
        PersonWithCompanyRow(
            modifier = Modifier.weight(1f),
            name = person.name.fullName,
            companyName = person.companyName,
            profilePictureUrl = person.profilePictureUrl,
            isVerified = person.isVerified
        )

        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = stringResource(id = R.string.navigation)
        )
    }
}

/**
 * Read-only variant with no click handling and no chevron, so PersonWithCompanyRow keeps its
 * natural width.
 */
@Composable
internal fun PersonRow(
    modifier: Modifier = Modifier,
    person: Person,
) = BaseRow(modifier) {
    PersonWithCompanyRow(
        name = person.name.fullName,
        companyName = person.companyName,
        profilePictureUrl = person.profilePictureUrl,
        isVerified = person.isVerified
    )
}

/**
 * With an empty list nothing is drawn, not even the header. Every row is composed at once because
 * this is a Column rather than a lazy list.
 */
@Composable
internal fun RequestPeopleList(
    modifier: Modifier = Modifier,
    requests: List<OptionalMatchingDetails>,
    onRequestClick: (OptionalMatchingDetails) -> Unit,
    headerComposable: @Composable () -> Unit,
) = Box(modifier, Alignment.TopStart) {
    if (requests.isNotEmpty()) Column {
        // This holds the last index, not the count: with 3 requests it is 2, so dividers follow
        // indexes 0 and 1 only.
        val size = requests.lastIndex
        headerComposable()
        requests.forEachIndexed { index, request ->
            PersonRowWithArrow(modifier = omItemRowModifier, request = request, onClick = onRequestClick)
            // No divider after the last row
            if (index != size) StyledDivider(modifier = omItemRowModifier)
        }
    }
}

/**
 * Item keys come from each item's key, so keys must be unique across headers and both request
 * kinds in one list, because LazyColumn rejects duplicate keys.
 */
@Composable
fun RequestPeopleList2(
    modifier: Modifier = Modifier,
    requests: List<OptionalMatchingItem>,
    onRequestClick: (OptionalMatchingDetails) -> Unit
) = Box(modifier, Alignment.TopStart) {
    // Only visible items are composed, so headers and rows come in through the single items call
    // as flat indexes rather than as separate Column children.
    LazyColumn {
        // The item count, used both as the LazyColumn count and passed to IndexedItemContent.
        val size = requests.size
        // Key and content type are each derived from the same requests list. Each item call builds
        // an IndexedItemContent and invokes it with the item's index.
        items(
            count = size,
            key = IndexedItemKey(RequestPeopleList2ItemKey, requests),
            contentType = IndexedItemContentType(requests),
            itemContent = { index -> with(IndexedItemContent(requests, onRequestClick, size)) { invoke(index) } }
        )
    }
}

/**
 * The rating shown comes from the rating parameter, not from the request. Accept, decline and
 * close only report through their callbacks, and the view changes no state itself.
 */
@Composable
fun PersonRequestDetailsView(
    modifier: Modifier = Modifier,
    request: OptionalMatchingDetails,
    rating: ProfileRating?,
    onClose: () -> Unit,
    onAcceptClicked: () -> Unit,
    onDeclineClicked: () -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, and vertical scrolling
    // lets the full detail stack fit on short screens.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(16.dp))

        // Close icon
        Icon(
            modifier = Modifier
                .clickableWithoutTheme { onClose() }
                .align(Alignment.End),
            painter = painterResource(R.drawable.icon_x),
            contentDescription = "errors"
        )

        // Person fields are read once into locals that the sections below share.
        val person = request.person
        val name = person.name.fullName
        val pictureUrl = person.profilePictureUrl
        val verified = person.isVerified
        val company = person.companyName
        val allergies = person.allergies
        val isSmoker = person.isSmoker

        // Picture & Name Section
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Picture
            AndroidView(
                modifier = Modifier.size(80.dp),
                factory = { ProfilePicture(it) },
                update = { it.loadImage(name, pictureUrl) }
            )
            // Gap after the 80dp picture. Its AndroidView creates ProfilePicture only in factory,
            // and update calls loadImage with the current name and URL when it is reapplied.
            Spacer(modifier = Modifier.width(12.dp))

            // Name, Verified Badge & Company
            column@ Column(modifier = Modifier.weight(1f)) {
                // Name & Verified Badge
                badge@ Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text(text = name, style = styleBigMedium()) // Text

                    if (verified) { // Checks if we render the check mark based on verification property
                        // The 4dp gap is added only together with the badge, so unverified names
                        // get no trailing space.
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.icon_verified_badge_transparent),
                            contentDescription = "verified badge",
                            tint = accentColorOrDefault(),
                        )
                    }
                }

                if (company.isNotEmpty()) { // Renders the row when there is a company name
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The company icon is fixed at 20dp and tinted grey80 so it sits beside
                        // the small-style company text.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_company),
                            contentDescription = "company icon",
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.grey80),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = company, style = styleSmallRegular())
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The section heading inserts the person's name into a placeholder string resource.
        Text(text = stringResource(id = R.string.about_you_foreign_user_placeholder_lbl, name), style = styleBigMedium())
        Spacer(modifier = Modifier.height(12.dp))

        // Description
        description@ if (person.profileText.isNotEmpty()) {
            // The text and its 16dp spacer appear only together, so an empty profile text leaves
            // no gap.
            Text(text = person.profileText, style = styleMediumRegular())
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Rating
        rating@ if (rating != null) {
            // A null rating hides the ratings block and its spacer.
            RatingsView(rating = rating)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Allergies
        allergies@ if (allergies.isNotEmpty()) {
            // Allergies are passed on as text and shown only when that text is non-empty.
            AllergiesView(allergiesText = allergies)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Smoker
        if (isSmoker != null && !isSmoker) SmokeFreeView()

        // In the line above, the smoke-free badge appears only when isSmoker is explicitly false,
        // so both true and null show nothing.
        Spacer(modifier = Modifier.height(24.dp))

        // Divider
        StyledDivider()

        // The let only scopes the request as details for the date and address block; the request
        // is non-nullable, so this is no null check.
        Spacer(modifier = Modifier.height(24.dp))
        // start Address & end Address & Date
        request.let { details: OptionalMatchingDetails ->
            Text(text = details.date, style = styleBigMedium())

            Spacer(modifier = Modifier.height(24.dp))

            // Both times are wrapped in the same at_placeholder_time string before they reach
            // ListAddressView.
            ListAddressView(
                startAddress = details.startAddress,
                endAddress = details.endAddress,
                startTime = stringResource(id = R.string.at_placeholder_time, details.startTime),
                endTime = stringResource(id = R.string.at_placeholder_time, details.endTime)
            )
        }


        // Extra space separates the trip details from the action buttons.
        Spacer(modifier = Modifier.height(50.dp))

        // Accept Button
        ComposeButton(modifier = Modifier.fillMaxWidth(), buttonText = stringResource(id = R.string.accept3), onClick = onAcceptClicked)
        // The decline button differs from accept only in its transparent style and label, and both
        // take the full width.
        Spacer(modifier = Modifier.height(16.dp))

        // Decline Button
        ComposeButton(modifier = Modifier.fillMaxWidth(), buttonStyle = buttonStyleTransparent(), buttonText = stringResource(id = R.string.decline), onClick = onDeclineClicked)

    }
}

/**
 * Preview with fixed sample data. The same negative rating is passed both as the view's rating
 * parameter and inside the details, and the view draws only the parameter.
 */
@Preview
@Composable
private fun PersonRequestDetailsViewPreview() = PersonRequestDetailsView(
    rating = ProfileRating.Negative(RatingDetail.Navigation),
    request = OptionalMatchingDetails(
        "123",
        "Sample Street 1, Example City",
        "12.12.2024",
        "12:12",
        "Sample Street 1, Example City",
        "15:23",
        Person(
            "12",
            Name("Jane", "Cooper"),
            "Big Poppa Welding",
            "123",
            "",
            Gender.Male,
            "12345",
            true,
            true,
            true,
            "hello",
            "None",
        ),
        ProfileRating.Negative(RatingDetail.Navigation),
    ),
    onClose = {},
    onAcceptClicked = {},
    onDeclineClicked = {}
)
