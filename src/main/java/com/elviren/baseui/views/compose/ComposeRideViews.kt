/*
 * Builds the Compose pieces of a matched-ride card: a route view with a start/end dot-and-line
 * indicator, person rows with avatar, name, verified badge and company, an overlapping avatar
 * stack for several people, and a gradient header that states the user's role. MatchedRideView
 * puts them together, with the header on top, then a PersonsRoleRowView holding either one
 * PersonWithCompanyRow or a MultiplePersonAvatarView beside a role badge, then ListAddressView.
 * Domain Person values are mapped to PersonData by toPersonData before they reach the avatar
 * stack. Avatars are the view-based ProfilePicture hosted through AndroidView. Previews and sample
 * builders at the end show the combinations.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import com.elviren.baseui.views.ProfilePicture

/**
 * Edge length shared by every avatar here; the 42.dp step in MultiplePersonAvatarView is smaller,
 * so neighbouring 52.dp avatars overlap by 10.dp.
 */
val profilePictureSize = 52.dp

/**
 * Order matters: the shadow is applied before clip so it is not cut away, and clip comes after the
 * background so the click handling that follows is limited to defaultShape.
 */
fun Modifier.rideTileBackground(onClick: () -> Unit) = this
    .customShadow(blurRadius = 15.dp, offsetY = 3.dp, spread = 0.dp)
    .background(color = Color.White, shape = defaultShape)
    .clip(defaultShape)
    .clickableWithoutTheme(onClick = onClick)

@Composable
fun ListAddressView(
    modifier: Modifier = Modifier,
    startAddress: String,
    endAddress: String,
    startTime: String,
    endTime: String
) {
    // The Box only anchors the layout top-start; the ConstraintLayout does the real sizing.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ConstraintLayout() {
            val (lineIndicator, addresses) = createRefs()
            // A packed chain keeps the indicator and the address column next to each other instead
            // of spreading them across the width.
            createHorizontalChain(lineIndicator, addresses, chainStyle = ChainStyle.Packed)
            AddressStartEndLineIndicatorView(
                Modifier.constrainAs(lineIndicator) {
                    top.linkTo(addresses.top)
                    bottom.linkTo(addresses.bottom)
                    // The indicator is stretched to exactly the address column's height, so its
                    // line runs from the start address level to the end address level.
                    height = Dimension.fillToConstraints
                }
            )
            Column(Modifier.constrainAs(addresses) {
                // Only the start edge is linked; the column keeps its own wrap-content height,
                // which the indicator then copies.
                start.linkTo(lineIndicator.end)
            }) {
                AddressWithTimeView(address = startAddress, time = startTime)
                Spacer(modifier = Modifier.height(16.dp))
                AddressWithTimeView(address = endAddress, time = endTime)
            }
        }
    }
}

@Composable
fun AddressStartEndLineIndicatorView(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(start = 18.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start dot is neutral grey while the end dot uses the accent colour, marking the
            // direction of travel.
            Circle(size = 8.dp, color = R.color.grey100)
            // The line takes 80% of the height left inside the 10.dp top and bottom padding,
            // between the two 8.dp dots.
            Divider(
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .width(1.dp),
                color = colorResource(id = R.color.grey40),
                thickness = 1.dp,
            )
            Circle(size = 8.dp, color = accentColorOrDefault())
        }
    }
}

@Composable
fun AddressWithTimeView(modifier: Modifier = Modifier, address: String, time: String) {
    Column(modifier = modifier) {
        // Address in the larger style and time below it in grey60, both left-aligned so multi-line
        // addresses line up with the indicator.
        Text(address, style = styleBigMedium(textAlign = TextAlign.Start))
        Spacer(modifier = Modifier.height(4.dp))
        Text(time, style = styleMediumRegular(colorResource(id = R.color.grey60), TextAlign.Start))
    }
}

@Composable
@Preview
private fun ListAddressViewPreview() {
    ListAddressView(
        startAddress = "Sampletown, Example Road 1",
        endAddress = "Sample Tower, Main Street 5",
        startTime = "um 11:18 Uhr",
        endTime = "um 12:31 Uhr"
    )
}

@Composable
fun PersonWithCompanyRow(
    modifier: Modifier = Modifier,
    name: String,
    profilePictureUrl: String,
    companyName: String,
    isVerified: Boolean,
    textColor: Color = colorResource(id = R.color.grey100),
    companyTextColor: Color = colorResource(id = R.color.grey80),
    onClick: (() -> Unit)? = null
) {
    // Click handling is attached only when a callback is given, so display-only rows stay
    // non-interactive.
    Row(
        modifier = if (onClick == null) modifier else modifier.clickableWithoutTheme(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfilePictureCompose(
            modifier = Modifier.size(profilePictureSize),
            url = profilePictureUrl,
            name = name
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Arguments are positional and must follow PersonNameCompany's order: name, textColor,
        // companyTextColor, isVerified, companyName.
        PersonNameCompany(name, textColor, companyTextColor, isVerified, companyName)
    }
}

@Composable
fun PersonNameCompany(
    name: String,
    textColor: Color = colorResource(id = R.color.grey100),
    companyTextColor: Color = colorResource(id = R.color.grey80),
    isVerified: Boolean,
    companyName: String
) {
    Column(horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(name, color = textColor, style = styleMediumRegular())
            // The verified icon and its 2.dp gap appear only for verified people, tinted with the
            // accent colour.
            if (isVerified) {
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    painter = painterResource(id = R.drawable.icon_verified_badge_transparent),
                    contentDescription = stringResource(
                        id = R.string.verified2
                    ),
                    tint = accentColorOrDefault()
                )
            }
        }
        // An empty company name drops both the text and its spacer, so the block shrinks to the
        // name line alone.
        if (companyName.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = companyName,
                color = companyTextColor,
                style = styleSmallRegular()
            )
        }
    }
}

@Composable
fun VehiclePreviewRow(
    modifier: Modifier = Modifier,
    name: String,
    picture: String,
    licensePlate: String
) {
    // Reuses the role-row layout: avatar and name on the left, license plate badge pushed to the
    // far end by the weighted spacer.
    PersonsRoleRowView(modifier = modifier, left = {
        ProfilePictureCompose(
            modifier = Modifier.size(profilePictureSize),
            url = picture,
            name = name
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(name, style = styleMediumRegular())
    }, right = {
        StyledBadge(text = licensePlate)
    })
}

@Composable
@Preview
private fun PersonWithCompanyRowPreview() {
    PersonWithCompanyRow(
        name = "Big Papa",
        profilePictureUrl = "",
        companyName = "Big Poppa Solutions Inc.",
        isVerified = true,
        onClick = {}
    )
}

@Composable
fun ProfilePictureCompose(modifier: Modifier = Modifier, url: String, name: String) {
    // factory creates the ProfilePicture view; update passes the current name and url to
    // loadImage, so the view can be reused while the image follows the arguments.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ProfilePicture(context)
        },
        update = {
            it.loadImage(name, url)
        }
    )
}

@Composable
fun PendingOptionalMatching(modifier: Modifier = Modifier, people: List<Person>) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the avatars all width the chip does not need, keeping the chip at its
        // natural size at the row's end.
        MultiplePersonAvatarView(
            modifier = Modifier.weight(1f),
            people = people.map(Person::toPersonData)
        )
        // The plural form is chosen from people.size and the same count is passed as a string
        // argument, e.g. three people select the plural form for 3 and show "3".
        StyledChipColored(
            text = pluralStringResource(R.plurals.requests, people.size, people.size.toString()),
            bgColor = colorResource(id = R.color.colorTintedWarning),
            textColor = colorResource(R.color.colorWarning),
        )
    }
}

/**
 * Maps a domain Person to PersonData, using the full name and taking the profile picture URL as
 * picture.
 */
fun Person.toPersonData(): PersonData {
    return PersonData(name = name.fullName, picture = profilePictureUrl, companyName = companyName)
}

/**
 * Horizontal step between stacked avatars; avatar i starts i times this far from the left edge.
 */
private val secondaryProfilePicMargin = 42.dp

@Composable
fun MultiplePersonAvatarView(
    modifier: Modifier = Modifier,
    people: List<PersonData>,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = if (onClick == null) modifier else modifier.clickableWithoutTheme(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Exactly one person gets the full row with name and company; every other count, including
        // zero, takes the stacked path, where an empty list draws nothing, and first() is only
        // reached when one element exists.
        if (people.size == 1) {
            val person = people.first()
            PersonWithCompanyRow(
                name = person.name,
                profilePictureUrl = person.picture,
                companyName = person.companyName,
                isVerified = false,
            )
        } else {
            // Overlapping avatars, each shifted by a fixed margin
            Box(
                modifier = Modifier.wrapContentSize(unbounded = true),
                contentAlignment = Alignment.CenterStart
            ) {
                // Box draws children in order, so each later avatar sits on top of the one before
                // it.
                people.forEachIndexed { i, personData ->
                    ProfilePictureCompose(
                        modifier = Modifier
                            .padding(start = secondaryProfilePicMargin * i)
                            .size(profilePictureSize),
                        url = personData.picture,
                        name = personData.name,
                    )
                }
            }
        }
    }
}

@Composable
fun PersonsRoleRowView(
    modifier: Modifier = Modifier,
    left: @Composable () -> Unit,
    right: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        left.invoke()
        // The weighted spacer takes all leftover width, pushing right to the end while left keeps
        // its natural size.
        Spacer(modifier = Modifier.weight(1f))
        right.invoke()
    }
}

@Composable
fun MatchedRideView(
    modifier: Modifier = Modifier,
    startAddress: String,
    endAddress: String,
    startTime: String,
    endTime: String,
    isPast: Boolean,
    appUserRole: Role,
    people: List<Person>
) {
    // The shadow comes before background and clip so it stays visible outside the rounded shape,
    // while the clip keeps the header gradient inside the corners.
    Column(
        modifier = modifier
            .shadow(3.dp, defaultShape)
            .background(color = colorResource(id = R.color.white), shape = defaultShape)
            .clip(defaultShape)
    ) {
        // The header gets the user's role unchanged; only the badge on the right uses the role
        // derived by soughtRoleToWantedRole.
        MatchedRideHeader(isPast = isPast, role = appUserRole)
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PersonsRoleRowView(
                    left = {
                        if (people.size == 1) {
                            val person = people.first()
                            PersonWithCompanyRow(
                                modifier = Modifier.weight(5f),
                                name = person.name.fullName,
                                profilePictureUrl = person.profilePictureUrl,
                                companyName = person.companyName,
                                isVerified = false,
                            )
                        } else {
                            MultiplePersonAvatarView(people = people.map(Person::toPersonData))
                        }
                    },
                    right = {
                        PersonsRowRoleView(
                            peopleCount = people.size,
                            role = appUserRole.soughtRoleToWantedRole()
                        )
                    },
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            ListAddressView(
                startAddress = startAddress,
                endAddress = endAddress,
                startTime = startTime,
                endTime = endTime
            )
        }
    }
}

@Composable
fun PersonsRowRoleView(peopleCount: Int, role: Role) {
    // One person shows the role label; any other count shows the count string, e.g. 3 gives
    // passengers_plural_with_count formatted with 3.
    if (peopleCount == 1) {
        StyledBadge(text = role.roleToComposeStringResource())
    } else {
        StyledBadge(text = stringResource(id = R.string.passengers_plural_with_count, peopleCount))
    }
}

/**
 * Grey gradient used for rides in the past.
 */
@Composable
fun pastGradient() =
    Brush.horizontalGradient(listOf(colorResource(R.color.grey60), colorResource(R.color.grey80)))

/**
 * Accent gradient for current rides, falling back to defaults when no accent is set.
 */
@Composable
fun presentGradient() =
    Brush.horizontalGradient(listOf(gradientAccentStartOrDefault(), gradientAccentEndOrDefault()))

@Composable
fun MatchedRideHeader(modifier: Modifier = Modifier, isPast: Boolean, role: Role) {
    // isPast alone chooses the gradient; the role only affects the text.
    val gradient = if (isPast) pastGradient() else presentGradient()

    Row(
        modifier = modifier
            .background(gradient)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            roleText(isPast, role),
            color = colorResource(id = R.color.white),
            style = styleBigRegular()
        )

        // The weighted spacer splits the header, with the role text on the left and the match
        // label and icon on the right.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = R.string.match),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold,
            style = styleBigRegular()
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The icon's content description reuses the match string.
        Image(
            painter = painterResource(id = R.drawable.icon_checklist),
            contentDescription = stringResource(id = R.string.match),
        )
    }
}

@Composable
fun roleText(isPast: Boolean, role: Role) = if (isPast) {
    if (role == Role.Driver) annotatedStringResource(id = R.string.you_were_a_driver)
    else annotatedStringResource(id = R.string.you_were_a_passenger)
} else {
    if (role == Role.Driver) annotatedStringResource(id = R.string.you_are_a_driver)
    else annotatedStringResource(id = R.string.you_are_a_passenger)
}

/**
 * Shows all four past/present and driver/passenger header combinations.
 */
@Preview
@Composable
private fun MatchedRideHeaderPreview() {
    Column(horizontalAlignment = Alignment.Start) {
        MatchedRideHeader(isPast = true, role = Role.Driver)
        MatchedRideHeader(isPast = false, role = Role.Driver)
        MatchedRideHeader(isPast = false, role = Role.Passenger)
        MatchedRideHeader(isPast = true, role = Role.Passenger)
    }
}

@Preview
@Composable
private fun MatchedRideViewPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The long repeated first name checks how a single-person row handles text wider than its
        // share of the row.
        MatchedRideView(
            startAddress = "Sampletown Junction 235, Example Road 1",
            endAddress = "Sample Tower, Main Street 5",
            startTime = "um 11:18 Uhr",
            endTime = "um 12:31 Uhr",
            isPast = false,
            appUserRole = Role.Driver,
            people = listOf(person(name = Name("Jane Jane Jane Jane Jane Jane Jane Jane", "Doe"))),
        )
        MatchedRideView(
            startAddress = "Sampletown, Example Road 1",
            endAddress = "Sample Tower, Main Street 5",
            startTime = "um 11:18 Uhr",
            endTime = "um 12:31 Uhr",
            isPast = true,
            appUserRole = Role.Passenger,
            people = listOf(person())
        )
        // Three people exercise the stacked-avatar path and the count badge.
        MatchedRideView(
            startAddress = "Sampletown, Example Road 1",
            endAddress = "Sample Tower, Main Street 5",
            startTime = "um 11:18 Uhr",
            endTime = "um 12:31 Uhr",
            isPast = true,
            appUserRole = Role.Driver,
            people = listOf(person(), person(), person())
        )
    }
}

/**
 * Sample name for previews; includes a nickName, which these views do not display.
 */
private fun name() = Name(firstName = "Jane", lastName = "Doe", nickName = "Doey")

/**
 * Sample person builder; defaults let previews override only the fields they vary, such as the
 * name.
 */
private fun person(
    name: Name = name(),
    id: String = "123",
    isFreeUser: Boolean = true,
    companyName: String = "Best company ever",
    companyId: String = "123",
    gender: Gender = Gender.Diverse
) = Person(
    id = id,
    name = name,
    companyName = companyName,
    companyId = companyId,
    profilePictureUrl = "",
    gender = gender,
    telephoneNumber = "",
    isFreeUser = isFreeUser,
    isSmoker = null,
    isVerified = false,
    profileText = "",
    allergies = ""
)
